/*
 * Lists saved images by path string and forwards three per-row actions to a listener. Tapping the
 * image asks for a preview, the share area asks for sharing and the delete area asks for deletion.
 * bind loads each thumbnail by turning its string into a Uri and sets three click handlers, each
 * passing the row position. The listener gets only positions, so it must resolve them against the
 * same list the adapter holds.
 */
package app.editor.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import renmeza.photo.editor.dogphotoeditor.R;

import java.util.ArrayList;

public class MyCreationAdapter extends RecyclerView.Adapter {
    Context context;
    MyCreationListener listener;
    /**
     * Each string is turned into a Uri for ImageView.setImageURI. The list is kept by reference,
     * not copied.
     */
    ArrayList<String> paths;

    public MyCreationAdapter(Context context, MyCreationListener listener, ArrayList<String> paths) {
        this.context = context;
        this.listener = listener;
        this.paths = paths;
    }

    @Override
    public int getItemCount() {
        return this.paths.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bind((MyCreationViewHolder) holder, position);
    }

    /**
     * The handlers keep the position from bind time. After the list changes, the adapter must be
     * notified so that rows rebind and these positions match the list again.
     */
    public void bind(MyCreationViewHolder holder, final int position) {
        holder.thumbnail.setImageURI(Uri.parse(this.paths.get(position)));
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                MyCreationAdapter.this.listener.onPreview(position);
            }
        });
        holder.shareButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                MyCreationAdapter.this.listener.onShare(position);
            }
        });
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                MyCreationAdapter.this.listener.onDelete(position);
            }
        });
    }

    public MyCreationViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new MyCreationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mycreation_items, parent, false));
    }

    /**
     * Each callback receives the position of the tapped row, not the path.
     */
    public interface MyCreationListener {
        void onDelete(int position);

        void onPreview(int position);

        void onShare(int position);
    }

    public class MyCreationViewHolder extends RecyclerView.ViewHolder {
        LinearLayout deleteButton;
        LinearLayout shareButton;
        ImageView thumbnail;

        public MyCreationViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_creationimage);
            shareButton = itemView.findViewById(R.id.ll_share);
            deleteButton = itemView.findViewById(R.id.ll_delete);
        }
    }
}
