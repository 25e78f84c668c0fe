/*
 * Long-press handler that toggles an option's favourite mark and saves the change through
 * FavoriteFilters under the option's name. It then reloads the panel's current category. An empty
 * result hides the panel; otherwise the new array goes to the panel's adapter and the pressed row
 * is refreshed.
 */
package app.filter.ui2;

import android.view.View;

import app.screenlayout.FilterGroup;
import com.id.photo.effect.filters.tiktok.trending.mapping.FilterPanelHolder;
import com.id.photo.effect.filters.tiktok.trending.mapping.FilterPanelListener;
import favorites.FavoriteFilters;

public class FilterLongClickListener implements View.OnLongClickListener {

	public final FilterAdapter adapter;
	public final int position;
	public final FilterGroup.FilterOption option;

	public FilterLongClickListener(FilterAdapter adapter, int position, FilterGroup.FilterOption option) {
		this.adapter = adapter;
		this.position = position;
		this.option = option;
	}

	@Override
	public boolean onLongClick(View v) {
		// The adapter's listener must be a FilterPanelListener, or this cast throws.
		FilterPanelListener panelListener = (FilterPanelListener) adapter.listener;
		// toggle the favorite mark of the option
		if (option.favorite) {
			option.favorite = false;
			FavoriteFilters.remove(panelListener.holder.context, option.name);
		} else {
			option.favorite = true;
			FavoriteFilters.add(panelListener.holder.context, option.name);
		}
		FilterPanelHolder panel = panelListener.holder;
		panel.reloadOptions(panel.currentCategory);
		FilterPanelHolder refreshed = panelListener.holder;
		FilterGroup.FilterOption[] options = refreshed.options;
		// An empty reload hides the panel rather than leaving it with no rows.
		if (options.length == 0) {
			refreshed.showPanel(false);
		} else {
			FilterAdapter filterAdapter = refreshed.adapter;
			filterAdapter.options = options;
			// Only the row at the captured position is refreshed, even if the reload changed the
			// array length.
			filterAdapter.notifyItemRangeChanged(position, 1);
		}
		// Returning false leaves the long press unconsumed.
		return false;
	}

}
