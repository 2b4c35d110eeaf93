/*
 * Feeds a grid from a list of file paths. Each cell gets a fixed-size, centre-cropped ImageView,
 * and convertView is reused when the grid offers one.
 */
package ronny.redmond.transparentphotoframes.magic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid cells for the saved images: each path's picture, decoded scaled down to the cell.
 */
public class Ronny_Redmond_ImageAdapter extends BaseAdapter {
    /**
     * Cell side in pixels, also passed to decodeFile as the minimum decode size.
     */
    static final int SIZE = 200;
    Context context;
    ArrayList<String> paths;

    public Ronny_Redmond_ImageAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    public int getCount() {
        return paths.size();
    }

    public Object getItem(int position) {
        return paths.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = (ImageView) convertView;
        if (image == null) {
            image = new ImageView(context);
            image.setLayoutParams(new AbsListView.LayoutParams(SIZE, SIZE));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Decoded on every call, with the largest halving that still covers 200 by 200, so a
        // reused cell always gets the picture for its new path.
        image.setImageBitmap(Ronny_Redmond_AdjustBitmap.decodeFile(new File(paths.get(position)), SIZE, SIZE));
        return image;
    }
}
