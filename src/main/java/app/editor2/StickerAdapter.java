/*
 * Binds a list of sticker settings to a RecyclerView and loads each image according to its
 * sourceType. selectedPosition marks one row with a highlight background. Each bound row gets a
 * ClickHandler of kind 0, which reports the tap to listener, moves selectedPosition and rebinds
 * the old and new rows.
 */
package app.editor2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.filter.ui.FrameCallback;
import com.squareup.picasso.Picasso;

import app.sticker2.StickerCatalog;
import settings.ImageSettings;
import text.MessageBuilder;

import id.photo.effect.tiktok.R;

import java.io.File;
import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter {

    public List<ImageSettings> items;
    public Context context;
    public FrameCallback listener;

    /**
     * Starts at 0, so the first row is highlighted until a tap changes it.
     */
    public int selectedPosition;

    public StickerAdapter(List<ImageSettings> items, Context context, FrameCallback listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        StickerViewHolder h = (StickerViewHolder) holder;
        ImageSettings item = items.get(position);
        if (item.sourceType == 0) {
            Picasso.get().load(MessageBuilder.start("file:///android_asset/").append(item.assetPath).toString())
                    .tag(context).placeholder(R.color.place_holder_even).into(h.image, null);
        } else if (item.sourceType == 2) {
            File imgFile = new File(item.filePath);
            if (imgFile.exists()) {
                Picasso.get().load(Uri.fromFile(imgFile))
                        .tag(context).placeholder(R.color.place_holder_even)
                        .into(h.image, null);
            } else {
                // A missing file shows nothing, not the image of the row's last sticker.
                Picasso.get().cancelRequest(h.image);
                h.image.setImageDrawable(null);
            }
        } else if (item.sourceType == 3)  {
            Bitmap bitmap = StickerCatalog.StickerItem.decodeAsset(context, null, item.imageData);
            h.image.setImageBitmap(bitmap);
        }

        // Both branches set the background because a recycled view keeps the background of its
        // previous row.
        if (selectedPosition == position) {
            h.itemLayout.setBackgroundResource(R.drawable.bg_item_album_sticker);
        } else {
            h.itemLayout.setBackgroundColor(Color.TRANSPARENT);
        }


        // A new listener is made on each bind so its captured position matches this row.
        h.itemView.setOnClickListener(new ClickHandler(this, position, 0));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker, parent, false);
        return new StickerViewHolder(view);
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public RelativeLayout itemLayout;

        public StickerViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img);
            itemLayout = itemView.findViewById(R.id.layout_item);
        }
    }
}
