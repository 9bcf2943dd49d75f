/*
 * Shows backend items as rows of an icon and a name. Binding a row sets its name, queues a Volley
 * request for the icon on a queue the adapter owns, and sets a click that opens the item's link
 * with a view intent.
 */
package renmeza.photo.editor.dogphotoeditor.RenmezaUI;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;

import renmeza.photo.editor.dogphotoeditor.R;

import java.util.ArrayList;

public class AppListAdapter extends RecyclerView.Adapter {
    Context context;
    ArrayList<ServerItem> items;
    RequestQueue iconQueue;

    public AppListAdapter(Context context, ArrayList<ServerItem> items) {
        this.context = context;
        this.items = items;
        // Each adapter creates its own request queue, so every new adapter starts a new queue.
        this.iconQueue = Volley.newRequestQueue(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemHolder is where the rows are made, and it returns an
        // AppViewHolder.
        bind((AppViewHolder) holder, position);
    }

    public void bind(final AppViewHolder holder, final int position) {
        // The item and position are captured as finals, so the async icon callback and the click
        // use the values of this bind.
        final ServerItem item = this.items.get(position);
        holder.name.setText(item.getName());
        //load the app's icon
        this.iconQueue.add(new ImageRequest(item.getThumbnailUrl(), new Response.Listener<Bitmap>() {

            public void onResponse(Bitmap bitmap) {
                //the row may show another app by now
                if (holder.getAdapterPosition() == position) {
                    holder.icon.setImageBitmap(bitmap);
                }
            }
        }, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {

            // A failed icon load is ignored and leaves the image view as it was.
            public void onErrorResponse(VolleyError error) {
            }
        }));
        //open the app's link
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The link string is parsed as it is, and the system picks the app that handles
                // it.
                AppListAdapter.this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getAppLink())));
            }
        });
    }

    public AppViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it, since RecyclerView adds the row itself.
        return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_items, parent, false));
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        public AppViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_appicon);
            name = itemView.findViewById(R.id.tv_appname);
        }
    }
}
