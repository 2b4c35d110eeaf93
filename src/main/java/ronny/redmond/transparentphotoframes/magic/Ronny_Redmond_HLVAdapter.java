/*
 * Binds one ImageView per asset name, decoding folder plus name from the editor's assets on every
 * bind. A tap is routed through pick, which subclasses override. The ViewHolder is shared with the
 * shape row.
 */
package ronny.redmond.transparentphotoframes.magic;

import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * The editor's row of backgrounds from assets/Images; a tap makes that picture the background.
 */
public class Ronny_Redmond_HLVAdapter extends RecyclerView.Adapter<Ronny_Redmond_HLVAdapter.ViewHolder> {
    Ronny_Redmond_ImageEditor editor;
    String[] names;
    /**
     * This prefix is joined straight to each name, so it must end with a slash.
     */
    String folder;

    public Ronny_Redmond_HLVAdapter(Ronny_Redmond_ImageEditor editor, String[] names) {
        this(editor, names, "Images/");
    }

    Ronny_Redmond_HLVAdapter(Ronny_Redmond_ImageEditor editor, String[] names, String folder) {
        this.editor = editor;
        this.names = names;
        this.folder = folder;
    }

    /** What a tap on the row at position does. */
    void pick(int position) {
        editor.setBackgroundImage(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        try {
            // On an IOException no bitmap is set, so a recycled holder keeps showing its previous
            // picture.
            InputStream is = editor.getAssets().open(folder + names[position]);
            holder.image.setImageBitmap(BitmapFactory.decodeStream(is));
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at bind, so it stays right
                // after items shift.
                pick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    /** One row: just its picture. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        ViewHolder(ViewGroup parent) {
            // The row layout's root must be an ImageView, since itemView is cast to one below.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.ronny_redmond_row_image, parent, false));
            image = (ImageView) itemView;
        }
    }
}
