/*
 * RecyclerView adapter that shows an array of filter options as tiles, each with a thumbnail, a
 * label, a favourite mark and a highlight when selected. Each bind sizes the views from dimension
 * resources and attaches click and long-click listeners that capture the adapter, position and
 * option. Those listeners later read shared fields such as listener and options.
 * setSelectedPosition moves the highlight by rebinding only the old and new rows.
 */
package app.filter.ui2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.screenlayout.FilterGroup;
import id.photo.effect.tiktok.R;

public class FilterAdapter extends RecyclerView.Adapter {

	public LinearLayoutManager layoutManager;
	/**
	 * The long-click handler replaces this array after a favourite changes, and item counts and
	 * binds read whatever array is current. It must not be null.
	 */
	public FilterGroup.FilterOption[] options;
	public Context context;
	/**
	 * As an int field it starts at 0, so the first row is highlighted until setSelectedPosition is
	 * called. A negative value highlights no row.
	 */
	public int selectedPosition;
	/**
	 * The long-click handler casts this to FilterPanelListener, so it must be that type before any
	 * long press.
	 */
	public SelectionListener listener;

	public interface SelectionListener
	{
	}

	public class OptionViewHolder extends RecyclerView.ViewHolder {

		public ImageView thumbnail, favoriteIcon, background;
		public View container;
		public TextView label;

		public OptionViewHolder(View itemView) {
			super(itemView);
			thumbnail = itemView.findViewById(R.id.imv_thumbnail);
			favoriteIcon = itemView.findViewById(R.id.imv_favorite);
			background = itemView.findViewById(R.id.imv_bg);
			label = itemView.findViewById(R.id.txt_label);
			container = itemView.findViewById(R.id.layout_item);
		}
	}

	public FilterAdapter(Context context, FilterGroup.FilterOption[] options) {
		this.context = context;
		this.options = options;
	}

	@Override
	public int getItemCount() {
		return options.length;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		OptionViewHolder viewHolder = (OptionViewHolder) holder;
		FilterGroup.FilterOption option = this.options[position];

		// Both dimensions come back in pixels, which is why the label size is set with
		// COMPLEX_UNIT_PX.
		int iconSize = (int) viewHolder.thumbnail.getResources().getDimension(R.dimen.filter_camera_thumbnail_size);
		float labelSize = viewHolder.label.getResources().getDimension(R.dimen.filter_camera_label_size);

		ConstraintLayout.LayoutParams thumbParams;

		viewHolder.background.setVisibility(View.VISIBLE);

		// set thumbnail image and size
		thumbParams = new ConstraintLayout.LayoutParams(iconSize, iconSize);
		viewHolder.thumbnail.setLayoutParams(thumbParams);
		viewHolder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
		viewHolder.thumbnail.setImageResource(option.imageResId);

		// set item label and label size
		viewHolder.label.setText(option.label);
		viewHolder.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelSize);

		// Every bind sets the background in both cases because holders are recycled; otherwise a
		// reused row could keep an old highlight.
		if (selectedPosition == position) {
			viewHolder.background.setBackgroundResource(R.drawable.bg_item_sub_menu);
		} else {
			viewHolder.background.setBackgroundColor(Color.TRANSPARENT);
		}

		// label visibility and background
		viewHolder.label.setVisibility(View.VISIBLE);
		viewHolder.label.setBackgroundColor(this.context.getResources().getColor(R.color.bg_item_sub_text));

		// the favorite icon is half the thumbnail size
		ConstraintLayout.LayoutParams smallIconParams = new ConstraintLayout.LayoutParams(iconSize / 2, iconSize / 2);

		// apply the thumbnail size again
		viewHolder.thumbnail.setLayoutParams(thumbParams);
		// Favourites get a half-size icon, so a 60 px thumbnail gives a 30×30 mark. Non-favourites
		// have the icon set to GONE.
		if (option.favorite) {
			viewHolder.favoriteIcon.setVisibility(View.VISIBLE);
			viewHolder.favoriteIcon.setLayoutParams(smallIconParams);
		} else
			viewHolder.favoriteIcon.setVisibility(View.GONE);

		// The font is loaded from the assets on every bind.
		Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/notosans_semibold.ttf");
		viewHolder.label.setTypeface(typeface);

		// Both listeners capture the position at bind time, not the holder's current position.
		viewHolder.container.setOnClickListener(new FilterClickListener(this, position, option));
		viewHolder.container.setOnLongClickListener(new FilterLongClickListener(this, position, option));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gs_item_panel, parent, false);
		return new OptionViewHolder(view);
	}

	public void setSelectedPosition(int position)
	{
		// Refreshes the old and new rows; for example, moving from 2 to 5 notifies rows 2 and 5.
		// If the position is unchanged, the same row is notified twice.
		int original = this.selectedPosition;
		selectedPosition = position;

		if (original >= 0) notifyItemChanged(original);
		if (selectedPosition >= 0) notifyItemChanged(selectedPosition);
	}
}
