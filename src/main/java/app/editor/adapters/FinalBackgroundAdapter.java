/*
 * Shows background thumbnails for a second editing screen and passes taps to a listener.
 * RecyclerView obtains holders from createItemHolder, which inflates bg_items, and binds them
 * through bind. bind sets the image and decides the container colour by comparing the position
 * with the static selectedBackground field of FanFinalEditingScreen. That field, not the adapter,
 * decides which row is highlighted when rows are rebound.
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

import renmeza.photo.editor.dogphotoeditor.RenmezaUI.FanFinalEditingScreen;
import renmeza.photo.editor.dogphotoeditor.R;

import java.util.ArrayList;

public class FinalBackgroundAdapter extends RecyclerView.Adapter {
    Context context;
    OnItemClickListener listener;
    /**
     * Opaque white marks the chosen item. The unselected value #00ffffff has zero alpha, so other
     * containers show no colour at all.
     */
    String selectedColor = "#FFFFFF";
    int selectedIndex;
    String unselectedColor = "#00ffffff";
    /**
     * The list is held by reference; changes to it appear only after a RecyclerView notify call.
     */
    ArrayList<model.BackgroundItem> items;

    public FinalBackgroundAdapter(Context context, OnItemClickListener listener, ArrayList<model.BackgroundItem> items, int selectedIndex) {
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
        bind((FinalBackgroundViewHolder) holder, position);
    }

    /**
     * The tap handler keeps the position from bind time. It sends that item's image resource and
     * position to the listener, then paints this container white at once.
     */
    public void bind(final FinalBackgroundViewHolder holder, final int position) {
        holder.thumbnail.setImageResource(this.items.get(position).getImageResId());
        if (position == FanFinalEditingScreen.selectedBackground) {
            holder.container.setBackgroundColor(Color.parseColor(this.selectedColor));
        } else {
            holder.container.setBackgroundColor(Color.parseColor(this.unselectedColor));
        }
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                FinalBackgroundAdapter.this.listener.onItemClick(FinalBackgroundAdapter.this.items.get(position).getImageResId(), position);
                holder.container.setBackgroundColor(Color.parseColor(FinalBackgroundAdapter.this.selectedColor));
            }
        });
    }

    public FinalBackgroundViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new FinalBackgroundViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bg_items, parent, false));
    }

    public interface OnItemClickListener {
        void onItemClick(int imageResId, int position);
    }

    public class FinalBackgroundViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        ImageView thumbnail;

        public FinalBackgroundViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_bgitem);
            container = itemView.findViewById(R.id.ll_itembg);
        }
    }
}
