/*
 * Backs a grid of sticker thumbnails: each cell is a fixed-size, padded ImageView built in code,
 * and binding decodes the sticker's bitmap and attaches a tap handler. thumbnail picks the decode
 * source from the item's fields, and a tap passes the item and its bound position to the frame
 * callback when one is set.
 */
package app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.filter.ui.FrameCallback;
import id.photo.effect.tiktok.R;
import settings.ImageSettings;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * A page of the sticker picker: a grid of sticker thumbnails (asset, drawable or file). A tap
 * reports the sticker to the listener.
 */
public class StickerGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<ImageSettings> items;
    public final Context context;
    public FrameCallback listener;
    public int spanCount;

    public StickerGridAdapter(List<ImageSettings> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        // Both the size and the padding come from dimension resources and are truncated to whole
        // pixels.
        int size = (int) context.getResources().getDimension(R.dimen.sticker_gllery_grid_item_image_size);
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        int pad = (int) context.getResources().getDimension(R.dimen.pading_item_album_sticker);
        image.setPadding(pad, pad, pad, pad);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ImageSettings item = items.get(position);
        ImageView image = (ImageView) holder.itemView;
        // The bitmap is decoded again at every bind; a null result clears the cell's image.
        image.setImageBitmap(thumbnail(item));
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing.
                if (listener != null) {
                    listener.onFrameResult(item, position);
                }
            }
        });
    }

    public Bitmap thumbnail(ImageSettings item) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 2 decodes at half width and half height, a quarter of the pixels.
        options.inSampleSize = 2;
        // Storage type 2 is checked first, so it takes precedence over the asset flags.
        if (item.storageType == 2) {
            return BitmapFactory.decodeFile(item.filePath, options);
        }
        if (item.sourceType == 1 || item.isAsset) {
            try (InputStream in = context.getAssets().open(item.assetPath)) {
                return BitmapFactory.decodeStream(in, null, options);
            } catch (IOException e) {
                // An asset that cannot be opened yields null instead of an exception.
                return null;
            }
        }
        // Every other item is decoded from its drawable resource id.
        return BitmapFactory.decodeResource(context.getResources(), item.resourceId, options);
    }
}
