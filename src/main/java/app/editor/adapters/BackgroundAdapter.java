/*
 * Shows a row of background thumbnails from a list of items and reports taps to a listener.
 * RecyclerView calls onCreateViewHolder, which inflates the bg_items layout into a holder. It then
 * calls onBindViewHolder, which casts that holder and hands it to bind. bind sets the item's image
 * and paints the container with the chosen or the transparent colour. It picks the colour by
 * comparing the position with the static selectedBackground field of FanEditingScreen. The
 * highlight therefore follows that shared static field, not state held in the adapter.
 */
package app.editor.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import renmeza.photo.editor.dogphotoeditor.RenmezaUI.FanEditingScreen;
import renmeza.photo.editor.dogphotoeditor.R;

import java.util.ArrayList;

public class BackgroundAdapter extends RecyclerView.Adapter {
    Context context;
    OnItemClickListener listener;
    /**
     * Opaque black marks the chosen item. unselectedColor below has a zero alpha byte in #AARRGGBB
     * form, so unchosen containers are fully transparent.
     */
    String selectedColor = "#000000";
    int selectedIndex;
    String unselectedColor = "#00000000";
    /**
     * The adapter keeps the caller's list itself, so later changes to it show only after a
     * RecyclerView notify call.
     */
    ArrayList<model.BackgroundItem> items;

    public BackgroundAdapter(Context context, OnItemClickListener listener, ArrayList<model.BackgroundItem> items, int selectedIndex) {
        this.context = context;
        this.listener = listener;
        this.items = items;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bind((BackgroundViewHolder) holder, position);
    }

    /**
     * The tap handler uses the position given at bind time. It reports that item's image resource
     * and position to the listener, then paints this row's container with the chosen colour at
     * once, without waiting for a rebind.
     */
    public void bind(final BackgroundViewHolder holder, final int position) {
        holder.thumbnail.setImageResource(this.items.get(position).getImageResId());
        if (position == FanEditingScreen.selectedBackground) {
            holder.container.setBackgroundColor(Color.parseColor(this.selectedColor));
        } else {
            holder.container.setBackgroundColor(Color.parseColor(this.unselectedColor));
        }
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                BackgroundAdapter.this.listener.onItemClick(BackgroundAdapter.this.items.get(position).getImageResId(), position);
                holder.container.setBackgroundColor(Color.parseColor(BackgroundAdapter.this.selectedColor));
            }
        });
    }

    public BackgroundViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new BackgroundViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bg_items, parent, false));
    }

    public interface OnItemClickListener {
        void onItemClick(int imageResId, int position);
    }

    public class BackgroundViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        ImageView thumbnail;

        public BackgroundViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_bgitem);
            container = itemView.findViewById(R.id.ll_itembg);
        }
    }
}
