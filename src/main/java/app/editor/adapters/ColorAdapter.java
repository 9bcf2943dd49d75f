/*
 * Shows colour swatches built from hex strings and marks the one equal to a stored value. Each
 * holder wires its tap handler once, when it is created, and reports getAdapterPosition, so the
 * index is read at tap time rather than at bind time. The caller stores a choice through
 * setSelected, which rebinds every row. bind then fills each swatch and paints its indicator pale
 * yellow on a match and white otherwise.
 */
package app.editor.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import renmeza.photo.editor.dogphotoeditor.R;

public class ColorAdapter extends RecyclerView.Adapter {
    View currentView;
    /**
     * Each entry must be a string Color.parseColor accepts, such as #RRGGBB or #AARRGGBB, or bind
     * throws IllegalArgumentException.
     */
    String[] colors;
    Context context;
    LayoutInflater inflater;
    ColorSelectListener listener;
    /**
     * While this is null, no swatch is marked.
     */
    private String selectedValue;
    public interface ColorSelectListener {
        void onItemClick(int position);
    }

    public ColorAdapter(Context context, String[] colors, ColorSelectListener listener) {
        this.context = context;
        this.colors = colors;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.colors.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bind((ColorViewHolder) holder, position);
    }

    class ColorViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        View selectedIndicator;

        public ColorViewHolder(final View itemView) {
            super(itemView);
            this.thumbnail = itemView.findViewById(R.id.iv_textcolortitem);
            this.selectedIndicator = itemView.findViewById(R.id.selectedcolor);
            this.thumbnail.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ColorAdapter.this.listener.onItemClick(getAdapterPosition());
                }
            });
        }
    }

    public void bind(ColorViewHolder holder, int position) {
        holder.thumbnail.setBackgroundColor(Color.parseColor(this.colors[position]));

        // Highlight selected color
        if (this.selectedValue != null && this.selectedValue.equals(this.colors[position])) {
            holder.selectedIndicator.setBackgroundColor(Color.parseColor("#FBEFB6"));
        } else {
            holder.selectedIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    // Method to set the selected color
    public void setSelected(String color) {
        this.selectedValue = color;
        notifyDataSetChanged();
    }

    public ColorViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Only the most recently inflated item view stays in currentView; each new holder
        // overwrites it.
        this.currentView = this.inflater.inflate(R.layout.colors_items, parent, false);
        return new ColorViewHolder(this.currentView);
    }
}
