/*
 * Binds a list of PanelItem entries into gs_item_panel rows whose look is chosen by menuType. Type
 * 1 shows a cropped square thumbnail with label and favourite mark, type 3 swaps between a normal
 * and a selected icon, and types 4 and 5 show a tinted icon above a title. Every PanelItem handed
 * in through the constructor or setItems gets a back-reference to this adapter. selectedPosition
 * marks the highlighted row, and setSelectedPosition rebinds only the old and new rows. Each bound
 * row gets a click listener; type 1 rows also get a long-click listener.
 */
package app.submenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.id.photo.effect.filters.tiktok.trending.mapping.PanelItem;

import id.photo.effect.tiktok.R;

import java.util.ArrayList;

import tint.IconTint;

public class ThumbnailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<PanelItem> items;
    public ThumbnailListener listener;
    public LinearLayoutManager layoutManager;
    /**
     * Highlighted row index; it starts at 0, so the first row shows as selected until
     * setSelectedPosition is called, and a negative value highlights none.
     */
    public int selectedPosition;
    /**
     * Chooses the row layout in onBindViewHolder; any other value leaves the row with just a
     * transparent background, the medium font and the click listener.
     */
    public int menuType;
    public Context context;

    public ThumbnailAdapter(Context context, final ArrayList<PanelItem> items) {
        this.context = context;
        this.items = items;
        // Each item keeps a reference back to this adapter; setItems repeats this for a
        // replacement list.
        for (PanelItem item: items) {
            item.adapter = this;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gs_item_panel, parent, false);
        return new ThumbnailHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ThumbnailHolder.
        ThumbnailHolder thumbnailHolder = (ThumbnailHolder)holder;
        PanelItem item = items.get(position);
        int thumbSize = 0; // thumbnail size
        Typeface fontStyle = null;
        thumbnailHolder.background.setBackgroundColor(Color.TRANSPARENT);
        // Item layout depends on the menu type (1, 3, 4 or 5)
        if (menuType == 1) {
            // The thumbnail is a square sized from filter_sub_menu_size, and the item is asked to
            // load its thumbnail for that same square; a null thumbnail skips setImageBitmap.
            thumbSize = (int) thumbnailHolder.thumbnail.getResources().getDimension(R.dimen.filter_sub_menu_size);
            thumbnailHolder.background.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams layoutThumbParams = new ConstraintLayout.LayoutParams(thumbSize, thumbSize);
            thumbnailHolder.thumbnail.setLayoutParams(layoutThumbParams);
            thumbnailHolder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            item.loadThumbnail(new Rect(0, 0, thumbSize, thumbSize));
            if (item.thumbnail != null) {
                thumbnailHolder.thumbnail.setImageBitmap(item.thumbnail);
            }
            thumbnailHolder.label.setText(item.name);
            // The else branch is needed because a recycled row may still carry an earlier
            // bg_item_sub_menu highlight.
            if (selectedPosition == position) {
                thumbnailHolder.background.setBackgroundResource(R.drawable.bg_item_sub_menu);
            } else {
                thumbnailHolder.background.setBackgroundColor(Color.TRANSPARENT);
            }
            thumbnailHolder.label.setVisibility(View.VISIBLE);
            thumbnailHolder.label.setBackgroundColor(context.getResources().getColor(R.color.bg_item_sub_text));
            if (item.favorite) {
                thumbnailHolder.favoriteIcon.setVisibility(View.VISIBLE);
            } else {
                thumbnailHolder.favoriteIcon.setVisibility(View.GONE);
            }
            thumbnailHolder.itemLayout.setOnLongClickListener(new ItemLongClickListener(this, position, item));
        } else if (menuType == 3) {
            thumbnailHolder.background.setBackgroundColor(Color.TRANSPARENT);
            if (selectedPosition == position) {
                // Type 3 rows set no label text; selection only swaps between the option's
                // selected and normal icon resources.
                thumbnailHolder.thumbnail.setImageResource(item.option.selectedIconRes);
            } else {
                thumbnailHolder.thumbnail.setImageResource(item.option.iconResId);
            }
        } else if (menuType == 4 || menuType == 5) {
            int sizeBg = (int) thumbnailHolder.thumbnail.getResources().getDimension(R.dimen.margin_item_rotate);
            thumbnailHolder.background.setBackgroundColor(Color.TRANSPARENT);
            ConstraintLayout.LayoutParams layoutThumbParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            thumbnailHolder.thumbnail.setLayoutParams(layoutThumbParams);
            thumbnailHolder.thumbnail.setImageResource(item.option.iconResId);
            // Padding derives from margin_item_rotate: a value of 10 px gives 18 px left and
            // right, none on top and 5 px below.
            thumbnailHolder.thumbnail.setPadding((int)((double)sizeBg * 1.8), 0, (int)((double)sizeBg * 1.8), sizeBg / 2);
            thumbnailHolder.label.setVisibility(View.VISIBLE);
            thumbnailHolder.label.setBackgroundColor(Color.TRANSPARENT);
            thumbnailHolder.label.setText(item.option.getTitle(context));
            if (selectedPosition == position) {
                thumbnailHolder.label.setTextColor(context.getResources().getColor(R.color.main_color));
                // The selected item is tinted through IconTint. Other items get a plain SRC_ATOP
                // colour filter instead.
                IconTint.applySelectedTint(context, thumbnailHolder.thumbnail);
            } else {
                // Non-selected rows reapply the sub_text_adjust colour to both label and icon, so
                // a recycled row that was selected loses the main_color label.
                thumbnailHolder.label.setTextColor(context.getResources().getColor(R.color.sub_text_adjust));
                thumbnailHolder.thumbnail.setColorFilter(context.getResources().getColor(R.color.sub_text_adjust), PorterDuff.Mode.SRC_ATOP);
            }
        }
        // Type 1 labels use the semibold font and every other type the medium one; the typeface is
        // loaded from assets on each bind.
        if (menuType == 1) {
            fontStyle = Typeface.createFromAsset(context.getAssets(), "fonts/notosans_semibold.ttf");
        } else {
            fontStyle = Typeface.createFromAsset(context.getAssets(), "fonts/notosans_medium.ttf");
        }
        thumbnailHolder.label.setTypeface(fontStyle);
        // The click listener is rebuilt on each bind so it carries the current position and item.
        thumbnailHolder.itemLayout.setOnClickListener(new ItemClickListener(this, position, item));

    }

    /**
     * Replaces the backing list and links its items to this adapter; no notify call is made here.
     */
    public void setItems(ArrayList<PanelItem> items) {
        this.items = items;
        for (PanelItem item: items) {
            item.adapter = this;
        }
    }

    /**
     * Rebinds only the old and new rows: moving from 2 to 5 notifies 2 and then 5, and a negative
     * index is skipped, so -1 clears the highlight without an update call for it.
     */
    public void setSelectedPosition(int position) {
        int oldSelectedPosition = selectedPosition;
        selectedPosition = position;
        if (oldSelectedPosition >= 0) {
            notifyItemChanged(oldSelectedPosition);
        }
        // update current position;
        if (selectedPosition >= 0) {
            notifyItemChanged(selectedPosition);
        }
    }


    public interface ThumbnailListener {
    }

    public class ThumbnailHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public ImageView favoriteIcon;
        public ImageView background;
        public TextView label;
        public View itemLayout;

        /**
         * Looks up the row's child views once, so binding does not repeat findViewById.
         */
        public ThumbnailHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.imv_thumbnail);
            favoriteIcon = itemView.findViewById(R.id.imv_favorite);
            background = itemView.findViewById(R.id.imv_bg);
            label = itemView.findViewById(R.id.txt_label);
            itemLayout = itemView.findViewById(R.id.layout_item);
        }


    }
}
