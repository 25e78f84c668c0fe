/*
 * Shows a list of text titles in a RecyclerView, coloring the title at the selected index and
 * reporting taps by position. Each bound row gets an ItemClickListener that calls through the
 * public listener field, so that field must be set before any tap. Titles and selected are read
 * only when rows bind, so the caller must notify the adapter after changing them.
 */
package app.sticker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import id.photo.effect.tiktok.R;

import java.util.ArrayList;

public class TitleAdapter extends RecyclerView.Adapter {

    public ArrayList<String> titles;
    public OnItemClickListener listener;
    public Context context;
    /**
     * Index of the highlighted title; it starts at 0, so the first title is highlighted until it
     * is changed.
     */
    public int selected;

    public TitleAdapter(Context context, ArrayList<String > items) {
        this.context = context;
        // The given list is kept as is, not copied, so the caller's later changes show once the
        // adapter is notified.
        titles = items;
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TitleHolder holder = (TitleHolder) viewHolder;
        String item = titles.get(position);
        holder.titleView.setText(item);
        int margin = (int)holder.layoutItem.getResources().getDimension(R.dimen.margin_item_end);
        // Only the first title gets the leading margin, as start padding; a reused holder loses it.
        holder.layoutItem.setPadding(position == 0 ? margin : 0, 0, 0, 0);
        if (selected == position) {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.main_color));
        } else {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.sub_text_adjust));
        }
        // A new listener is made on each bind and keeps the position from that bind.
        holder.titleView.setOnClickListener(new ItemClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gs_item_title_panel, parent, false);
        TitleHolder holder = new TitleHolder(view);
        return holder;
    }

    public class TitleHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public View layoutItem;

        public TitleHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.txt_label);
            layoutItem = itemView.findViewById(R.id.layout_item);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
