/*
 * Adapts an array of font file names for a list or grid, one card per name. Each card's text is
 * drawn in that font, loaded from assets/FontStyle.
 */
package ronny.redmond.transparentphotoframes.magic;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class Ronny_Redmond_FontStyleAdapter extends BaseAdapter {

    Bitmap bit = null;
    LayoutInflater inflater = null;
    Context context;
    String[] fontimg;
    ArrayList<String>font_images;
    public Ronny_Redmond_FontStyleAdapter(Context context, String[]fontimg)
    {
        this.context=context;
        this.fontimg=fontimg;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    public int getCount()
    {
        return fontimg.length;
    }
    public Object getItem(int position)
    {
        // Returns the position, not the file name; callers that need the name must index the array
        // themselves.
        return position;
    }
    public long getItemId(int position)
    {
        return position;
    }
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View vi = convertView;
        if (convertView == null)
            vi = inflater.inflate(R.layout.ronny_redmond_fontstyle_card, null);
        TextView txtname=(TextView)vi.findViewById(R.id.txtfont);
        AssetManager asset = context.getApplicationContext().getAssets();
        // The typeface is created from assets on every getView call, even for recycled rows. A
        // name absent from assets/FontStyle makes createFromAsset throw.
        Typeface custom_font = Typeface.createFromAsset(asset, "FontStyle/"+fontimg[position]);
        txtname.setTypeface(custom_font);
        return vi;
    }
}
