/*
 * Lists font samples, each drawn in its own typeface loaded from the app's assets, and marks the
 * one matching a stored path. Holders attach their tap handler when created and report
 * getAdapterPosition to the listener at tap time. setSelected stores a path and rebinds every row,
 * and bind then paints each indicator pale yellow or white.
 */
package app.editor.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import renmeza.photo.editor.dogphotoeditor.R;

public class FontAdapter extends RecyclerView.Adapter {
    View currentView;
    /**
     * Each entry is a path inside the assets folder. bind builds a new Typeface from it every time
     * a row binds, including the full rebind after setSelected.
     */
    String[] fontPaths;
    Context context;
    LayoutInflater inflater;
    FontSelectListener listener;
    private String selectedFont;
    public interface FontSelectListener {
        void onItemClick(int position);
    }

    public FontAdapter(Context context, String[] fonts, FontSelectListener listener) {
        this.context = context;
        this.fontPaths = fonts;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.fontPaths.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bind((FontViewHolder) holder, position);
    }

    class FontViewHolder extends RecyclerView.ViewHolder {
        TextView fontName;
        View selectedIndicator;

        public FontViewHolder(final View itemView) {
            super(itemView);
            this.fontName = itemView.findViewById(R.id.tv_textfontitem);
            this.selectedIndicator = itemView.findViewById(R.id.selectedfont);
            this.fontName.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    FontAdapter.this.listener.onItemClick(getAdapterPosition());
                }
            });
        }
    }

    public void bind(FontViewHolder holder, int position) {
        holder.fontName.setTypeface(Typeface.createFromAsset(this.context.getAssets(), this.fontPaths[position]));

        // Highlight selected item
        if (this.selectedFont != null && this.selectedFont.equals(this.fontPaths[position])) {
            holder.selectedIndicator.setBackgroundColor(Color.parseColor("#FBEFB6"));
        } else {
            holder.selectedIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Every row is rebound, because the rows holding the old and the new choice are not tracked by
     * position.
     */
    public void setSelected(String fontPath) {
        this.selectedFont = fontPath;
        notifyDataSetChanged();
    }

    public FontViewHolder createItemHolder(ViewGroup parent, int viewType) {
        this.currentView = this.inflater.inflate(R.layout.font_items, parent, false);
        return new FontViewHolder(this.currentView);
    }
}
