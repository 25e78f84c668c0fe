/*
 * Binds each ImageItem to a cell showing its title, its position field as the count, and a cover
 * thumbnail loaded off the main thread. Cells are a third of screenWidth wide once screenWidth is
 * set. Taps go through the holder, which reports the adapter position to the callback.
 */
package v5;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.filter.ImageItem;

import com.id.photo.effect.filters.tiktok.trending.mapping.MyAsyncTask2;

import id.photo.effect.tiktok.R;

import java.util.List;

/**
 * The album picker: one cell per album (cover thumbnail, title, image count), a third of the
 * screen wide; a tap reports the album's index to the callback.
 */
public class AlbumListAdapter extends RecyclerView.Adapter<AlbumListAdapter.AlbumHolder> {
    public interface Callback {
        void onAlbumSelected(int position);
    }

    public final Context context;
    public final List<ImageItem> items;
    public final Object options;
    public final Callback callback;
    /**
     * Stays 0 until the owner sets it; at 0 the inflated layout's own width is kept.
     */
    public int screenWidth;

    public AlbumListAdapter(Context context, List<ImageItem> items, Object options, Callback callback) {
        this.context = context;
        this.items = items;
        this.options = options;
        this.callback = callback;
    }

    public class AlbumHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView cover;
        public final TextView title;
        public final TextView count;

        public AlbumHolder(View view) {
            super(view);
            cover = view.findViewById(R.id.imageAlbum);
            title = view.findViewById(R.id.textAlbumTitle);
            count = view.findViewById(R.id.textAlbumCount);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION comes back while the item is being removed or the data is changing, so
            // such taps are dropped.
            int position = getAdapterPosition();
            if (callback != null && position != RecyclerView.NO_POSITION) {
                callback.onAlbumSelected(position);
            }
        }
    }

    @Override
    public AlbumHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.gs_album_item, parent, false);
        if (screenWidth > 0) {
            // E.g. a 1080 px screen gives 360 px cells; integer division drops any remainder.
            view.getLayoutParams().width = screenWidth / 3;
        }
        return new AlbumHolder(view);
    }

    @Override
    public void onBindViewHolder(final AlbumHolder holder, int position) {
        final ImageItem item = items.get(position);
        holder.title.setText(item.title);
        // The count text comes from the item's position field.
        holder.count.setText(String.valueOf(item.position));
        // Placeholder first, so a recycled cell doesn't show the previous album's cover while the
        // thumbnail loads.
        holder.cover.setImageResource(R.drawable.gs_place_holder_item);
        // The tag records which item the cell shows now; onPostExecute compares it and drops a
        // thumbnail whose cell has since been rebound to another album.
        holder.cover.setTag(item);
        new MyAsyncTask2() {
            @Override
            public Object doInBackground(Object[] params) {
                return item.getThumbnail();
            }

            @Override
            public void onPostExecute(Object result) {
                if (result != null && holder.cover.getTag() == item) {
                    holder.cover.setImageBitmap((Bitmap) result);
                }
            }
        }.execute(new Object[0]);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
