/*
 * Feeds a grid with one cell per ImageItem and reuses cell views through a ViewHolder kept in each
 * view's tag. A cell shows either the item's title with a formatted number or, for untitled items,
 * a selection badge. Its thumbnail is loaded by a BitmapLoadTask. The ImageView holds an
 * AsyncDrawable that points back at that task. This lets getView cancel a stale load when a view
 * is recycled, and lets the task check on completion that it still owns the view before setting
 * the bitmap.
 */
package app.gallery2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.filter.ImageItem;

import com.id.photo.effect.filters.tiktok.trending.mapping.MyAsyncTask2;

import id.photo.effect.tiktok.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class GridAdapter extends BaseAdapter {

    public static class ViewHolder {
        public TextView pathText, countText;
        public ImageView image;
        public View textContainer;
        public TextView selectedCount;
        public View checkmark;
    }

    public LayoutInflater inflater;
    public String countFormat = null;
    public List<ImageItem> items;

    public Context context;

    /**
     * Returns null when the view is null, when its drawable is not an AsyncDrawable (for instance
     * once a finished task replaced it with a bitmap), or when the weakly held task has been
     * collected.
     */
    public static BitmapLoadTask getBitmapTask(ImageView view) {
        if (view != null) {
            final Drawable drawable = view.getDrawable();
            if (drawable instanceof AsyncDrawable) {
                final AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
                return asyncDrawable.imageLoadTaskReference.get();
            }
        }
        return null;
    }

    /**
     * Placeholder drawable created without a bitmap. Its only job is to tie an ImageView to its
     * current load task, and the weak reference keeps it from holding the task reachable.
     */
    public static class AsyncDrawable extends BitmapDrawable {
        public final WeakReference<BitmapLoadTask> imageLoadTaskReference;

        public AsyncDrawable(Resources res,
                             BitmapLoadTask imgDecTask) {
            super(res);
            imageLoadTaskReference = new WeakReference<BitmapLoadTask>(
                    imgDecTask);
        }
    }


    public GridAdapter(Context context, List<ImageItem> items, GridView gridView) {
        this.items = items;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        BitmapFactory.decodeResource(
                context.getResources(), R.drawable.gs_place_holder_item);

        this.context = context;

        // Used in getView as a format with a single integer argument. If it is null there, "%d" is
        // used instead.
        countFormat = context.getString(R.string.gallery_photos);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent. The holder caches the subview lookups so recycled views
            // skip findViewById.
            convertView = inflater.inflate(R.layout.gs_grid_item, null);
            holder = new ViewHolder();
            holder.pathText = convertView
                    .findViewById(R.id.textView_path);
            holder.countText = convertView
                    .findViewById(R.id.textViewCount);
            holder.image = convertView.findViewById(R.id.imageView);
            holder.textContainer = convertView.findViewById(R.id.grid_item_text_container);
            holder.selectedCount = convertView.findViewById(R.id.textViewSelectedItemCount);
            holder.checkmark = convertView.findViewById(R.id.choose);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null or empty title selects the badge layout. Any other title selects the text layout,
        // which also hides the badge.
        String p = items.get(position).title;
        if (p == null || p.length() == 0) {
            if (holder.textContainer.getVisibility() == View.VISIBLE) {
                holder.textContainer.setVisibility(View.GONE);
            }
            // An untitled item with selectionCount above zero shows that number in the badge with the
            // checkmark. Otherwise both are hidden.
            if (items.get(position).selectionCount > 0) {
                String selectionCount = items.get(position).selectionCount + "";
                holder.selectedCount.setText("" + selectionCount);
                // The checkmark is toggled only together with the badge, so its visibility follows
                // the badge's and is never checked on its own.
                if (holder.selectedCount.getVisibility() == View.INVISIBLE) {
                    holder.selectedCount.setVisibility(View.VISIBLE);
                    holder.checkmark.setVisibility(View.VISIBLE);
                }
            } else {
                if (holder.selectedCount.getVisibility() == View.VISIBLE) {
                    holder.selectedCount.setVisibility(View.INVISIBLE);
                    holder.checkmark.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            if (holder.textContainer.getVisibility() == View.GONE) {
                holder.textContainer.setVisibility(View.VISIBLE);
            }
            holder.pathText.setText(items.get(position).title);
            if (countFormat == null)
                countFormat = "%d";
            // Fills the format with the item's position field, e.g. "%d" with 12 shows 12.
            holder.countText.setText(String.format(countFormat,
                    items.get(position).position));

            if (holder.selectedCount.getVisibility() == View.VISIBLE) {
                holder.selectedCount.setVisibility(View.INVISIBLE);
                holder.checkmark.setVisibility(View.INVISIBLE);
            }
        }
        final long imgId = position;
        final ImageView imgView = holder.image;
        final ImageItem imgRec = items.get(position);
        final BitmapLoadTask bitmapTask = getBitmapTask(imgView);
        boolean start = false;
        // A new task starts when no task is attached, or when the attached task's loadedId is 0 or
        // another position (the old task is cancelled first). loadedId is set only once
        // doInBackground runs, so a queued task reads 0 and is restarted, and every bind of
        // position 0 restarts. Example: a view recycled from position 3 to 7 sees 3 != 7, cancels
        // and reloads. After a load finishes, the drawable is a plain bitmap, so the next bind
        // finds no task and loads again.
        if (bitmapTask == null) {
            start = true;
        } else {
            final long recn = bitmapTask.loadedId;
            if (recn == 0 || recn != imgId) {
                bitmapTask.cancelled.set(true);
                bitmapTask.future.cancel(true);
                start = true;
            }
        }
        if (start) {
            final BitmapLoadTask task = new BitmapLoadTask(imgView, imgRec);
            final AsyncDrawable drawable = new AsyncDrawable(
                    context.getResources(), task);
            // The AsyncDrawable is installed before execute so that onPostExecute can recognise
            // this task as the view's current one.
            imgView.setImageDrawable(drawable);
            // doInBackground casts its argument to Long[], so the id must be passed in a Long
            // array.
            task.execute(new Long[]{imgId});
        }
        return convertView;
    }

    public class BitmapLoadTask extends MyAsyncTask2 {
        /**
         * Held weakly so a pending load does not keep a discarded cell's view reachable.
         */
        public final WeakReference<ImageView> imageViewRef;
        public long loadedId;
        public ImageItem item;

        public BitmapLoadTask(ImageView imageView, ImageItem item) {
            super();
            loadedId = 0;
            imageViewRef = new WeakReference<ImageView>(imageView);
            this.item = item;
        }

        @Override
        public Object doInBackground(Object[] param) {
            // Records which position this task is loading. getView reads it to decide whether the
            // task is stale.
            loadedId = ((Long[]) param)[0];
            return item.getThumbnail();
        }

        @Override
        public void onPostExecute(Object result) {
            Bitmap bitmap = (Bitmap) result;
            // A cancelled task drops its result so nothing is drawn.
            if (isCancelled()) {
                bitmap = null;
            }

            if (imageViewRef != null && bitmap != null && !bitmap.isRecycled()) {
                final ImageView imageView = imageViewRef.get();
                final BitmapLoadTask bitmapTask = GridAdapter.getBitmapTask(imageView);
                // Sets the bitmap only when the view still points at this task. A view rebound to
                // another position carries a newer task and is left alone.
                if (this == bitmapTask && imageView != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }
    }


}
