/*
 * Shows a row of labelled icons, one per IndexedLabel, and highlights the row at selectedIndex.
 * Each bound row gets a StickerTabClickListener for its position, which moves the selection and
 * tells the owning panel what was chosen.
 */
package app.sticker2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.id.photo.effect.filters.tiktok.trending.task.inter.IndexedLabel;

import id.photo.effect.tiktok.R;

import java.util.ArrayList;

import tint.IconTint;

public class StickerMenuAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<IndexedLabel> items;
    /**
     * -1 means no row is highlighted.
     */
    public int selectedIndex = -1;
    /**
     * StickerTabClickListener casts this to MainPanelFragment, so it must hold one before any row
     * is clicked.
     */
    public MenuCallback listener;

    public interface MenuCallback {
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView label;
        public View root;

        public MenuViewHolder(View view) {
            super(view);
            this.icon = view.findViewById(R.id.imv_item_menu);
            this.label = view.findViewById(R.id.txt_item_menu);
            this.root = view.findViewById(R.id.root);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        MenuViewHolder menu = (MenuViewHolder) holder;
        IndexedLabel item = this.items.get(position);
        menu.root.setOnClickListener(new StickerTabClickListener(this, position));
        // The index field is used as the drawable resource id.
        menu.icon.setImageResource(item.index);
        menu.label.setText(item.label);
        // Rows are recycled, so both branches set the tint and the text colour. Otherwise a reused
        // row would keep the previous row's highlight.
        if (position == this.selectedIndex) {
            IconTint.applySelectedTint(this.context, menu.icon);
            menu.label.setTextColor(this.context.getResources().getColor(R.color.main_color));
            return;
        }
        IconTint.applyNormalTint(this.context, menu.icon);
        menu.label.setTextColor(this.context.getResources().getColor(R.color.main_text));
    }

    public StickerMenuAdapter(Context context, ArrayList<IndexedLabel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gs_item_menu_editor, parent, false));
    }

}
