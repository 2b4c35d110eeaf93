/*
 * Lists drawable resource ids as thumbnails using the background row's ViewHolder, so both rows
 * share one layout, and sends the tapped position to the editor's setShape.
 */
package ronny.redmond.transparentphotoframes.magic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * The editor's row of shape thumbnails; a tap cuts the selected photo layer to that shape.
 */
public class Ronny_Redmond_ShapAdapter extends RecyclerView.Adapter<Ronny_Redmond_HLVAdapter.ViewHolder> {
    Ronny_Redmond_ImageEditor editor;
    /**
     * Drawable resource ids; their positions are what setShape receives.
     */
    int[] shapes;

    public Ronny_Redmond_ShapAdapter(Ronny_Redmond_ImageEditor editor, int[] shapes) {
        this.editor = editor;
        this.shapes = shapes;
    }

    @Override
    public Ronny_Redmond_HLVAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Ronny_Redmond_HLVAdapter.ViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(final Ronny_Redmond_HLVAdapter.ViewHolder holder, int position) {
        holder.image.setImageResource(shapes[position]);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reading the position at tap time keeps it right if items have shifted since
                // binding.
                editor.setShape(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return shapes.length;
    }
}
