/*
 * Routes a tap on a filter-strip row to the panel listener's holder with that row's position and
 * option. The adapter's listener is read at click time, not when the listener is built.
 */
package app.filter.ui2;

import android.view.View;

import app.screenlayout.FilterGroup;
import com.id.photo.effect.filters.tiktok.trending.mapping.FilterPanelListener;

/**
 * A tap on a filter row selects that filter.
 */
public class FilterClickListener implements View.OnClickListener {
    public final FilterAdapter adapter;
    public final int position;
    public final FilterGroup.FilterOption option;

    public FilterClickListener(FilterAdapter adapter, int position, FilterGroup.FilterOption option) {
        this.adapter = adapter;
        this.position = position;
        this.option = option;
    }

    @Override
    public void onClick(View v) {
        // instanceof is false for null, so a missing listener or one of another type makes the tap
        // do nothing.
        if (adapter.listener instanceof FilterPanelListener) {
            ((FilterPanelListener) adapter.listener).holder.select(position, option);
        }
    }
}
