/*
 * Feeds the sticker picker's tab strip: each position shows the asset icon at iconPaths[position],
 * or defaultTabPath when that entry is null, in a square ImageView built in code. selectTab moves
 * the highlight by rebinding the old and new cells and scrolls the strip when a layout manager is
 * set. A tap only reports its position to tabSelectListener, so the listener decides whether to
 * call selectTab.
 */
package tabs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import compat.ColorCompat;
import id.photo.effect.tiktok.R;
import listeners.TabSelectListener;

import java.io.IOException;
import java.io.InputStream;

/**
 * The sticker picker's tab strip: one icon per page, read from the assets (a null path takes the
 * default page's icon, defaultTabPath). The selected tab is highlighted.
 */
public class StickerTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final String[] iconPaths;
    public LinearLayoutManager layoutManager;
    public String defaultTabPath;
    public TabSelectListener tabSelectListener;
    /**
     * Index of the highlighted tab; it starts at 0, so the first tab is highlighted before any
     * selectTab call.
     */
    public int selected;

    public StickerTabAdapter(Context context, String[] iconPaths) {
        this.context = context;
        this.iconPaths = iconPaths;
    }

    public void selectTab(int position) {
        int old = selected;
        selected = position;
        // Both cells are rebound so the old one loses its background and the new one gains it;
        // when position equals old, the same cell is rebound twice.
        notifyItemChanged(old);
        notifyItemChanged(position);
        if (layoutManager != null) {
            layoutManager.scrollToPosition(position);
        }
    }

    @Override
    public int getItemCount() {
        // A null array gives an empty strip.
        return iconPaths == null ? 0 : iconPaths.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView icon = new ImageView(context);
        int size = context.getResources().getDimensionPixelSize(R.dimen.height_header_sticker_frame);
        icon.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // An eighth of the side on each edge, e.g. a 64 px cell leaves a 48 px square for the
        // icon.
        int pad = size / 8;
        icon.setPadding(pad, pad, pad, pad);
        return new RecyclerView.ViewHolder(icon) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ImageView icon = (ImageView) holder.itemView;
        // A missing or undecodable asset leaves bitmap null, which clears the icon, so a recycled
        // cell never keeps an earlier icon.
        String path = iconPaths[position] != null ? iconPaths[position] : defaultTabPath;
        Bitmap bitmap = null;
        if (path != null) {
            try (InputStream in = context.getAssets().open(path)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        icon.setImageBitmap(bitmap);
        icon.setBackgroundColor(position == selected ? ColorCompat.getColor(context, R.color.bg_item_sub_text)
                : Color.TRANSPARENT);
        // The listener is set again on every bind, so a recycled cell reports its current
        // position.
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tabSelectListener != null) {
                    tabSelectListener.onTabSelected(position);
                }
            }
        });
    }
}
