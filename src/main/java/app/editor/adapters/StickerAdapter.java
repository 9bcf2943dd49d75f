/*
 * Shows sticker images from a list of drawable resource ids and reports the id of a tapped sticker
 * to a listener. RecyclerView creates holders from the sticker_item layout, and bind sets each
 * image and its tap handler.
 */
package app.editor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import renmeza.photo.editor.dogphotoeditor.R;

import java.util.ArrayList;

public class StickerAdapter extends RecyclerView.Adapter {
    Context context;
    StickerListener listener;
    /**
     * Boxed resource ids; bind and the tap handler unbox each with intValue, so a null entry
     * throws NullPointerException.
     */
    ArrayList<Integer> stickers;

    public StickerAdapter(Context context, StickerListener listener, ArrayList<Integer> stickers) {
        this.context = context;
        this.listener = listener;
        this.stickers = stickers;
    }

    @Override
    public int getItemCount() {
        return this.stickers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bind((StickerViewHolder) holder, position);
    }

    public void bind(StickerViewHolder holder, final int position) {
        holder.thumbnail.setImageResource(this.stickers.get(position).intValue());
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The listener gets the resource id rather than the position, so it needs no
                // access to this list.
                StickerAdapter.this.listener.onStickerClick(StickerAdapter.this.stickers.get(position).intValue());
            }
        });
    }

    public StickerViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new StickerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_item, parent, false));
    }

    public interface StickerListener {
        void onStickerClick(int stickerResId);
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;

        public StickerViewHolder(View itemView) {
            super(itemView);
            // The view is looked up by iv_bgitem, so sticker_item must contain a view with that id
            // or thumbnail stays null.
            thumbnail = itemView.findViewById(R.id.iv_bgitem);
        }
    }
}
