/*
 * Binds an array of sticker items into a RecyclerView of ImageMenuView cells; the cell at
 * selectedIndex is drawn selected and shows its selected marker, and a tap on any cell goes to the
 * MaskAdapterListener with the cell's current position. The adapter does not notify itself, so the
 * owner must rebind after changing selectedIndex to move the highlight.
 */
package com.id.photo.effect.filters.tiktok.trending.mapping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.id.photo.effect.filters.tiktok.trending.adapter.provider.thread.ImageMenuView;

import app.sticker2.StickerCatalog;
import id.photo.effect.tiktok.R;
import menu.MenuItem2;

/**
 * The mask grid: one ImageMenuView per sticker; a tap selects it through the listener.
 */
public class MaskAdapter extends RecyclerView.Adapter<MaskAdapter.ViewHolder> {
    public StickerCatalog.StickerItem[] items;
    public MaskAdapterListener listener;
    /**
     * -1 matches no position, so nothing is highlighted until it is set.
     */
    public int selectedIndex = -1;

    public MaskAdapter(StickerCatalog.StickerItem[] items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder((ImageMenuView) LayoutInflater.from(parent.getContext()).inflate(R.layout.gs_image_menu_mask, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.menuView.setItem(items[position]);
        holder.menuView.setSelected(position == selectedIndex);
        // The marker is optional in the layout; a cell without it shows selection through
        // setSelected alone.
        View selected = holder.menuView.findViewById(R.id.imv_menu_selected);
        if (selected != null) {
            selected.setVisibility(position == selectedIndex ? View.VISIBLE : View.GONE);
        }
        holder.menuView.setOnMenuClickedListener(new ImageMenuView.MenuClickListener() {
            @Override
            public void onMenuClicked(ImageMenuView view, MenuItem2 item) {
                if (listener != null) {
                    // The position is read at tap time, not captured at bind time, so it stays
                    // right after items move; it is RecyclerView.NO_POSITION (-1) while the cell
                    // is being removed.
                    listener.selectItem(view, item, true, holder.getAdapterPosition());
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageMenuView menuView;

        public ViewHolder(ImageMenuView itemView) {
            super(itemView);
            menuView = itemView;
        }
    }

    public interface MaskAdapterListener {
        void selectItem(ImageMenuView entryView, MenuItem2 item, boolean clickManual, int index);
    }
}
