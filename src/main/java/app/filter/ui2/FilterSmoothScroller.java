package app.filter.ui2;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Both overrides always snap to the start, whatever was passed to the constructor.
 */
public class FilterSmoothScroller extends LinearSmoothScroller {

	public FilterSmoothScroller(FilterAdapter adapter, Context context, int position) {
		super(context);
	}

	@Override
	public int getHorizontalSnapPreference() {
		return SNAP_TO_START;
	}

	@Override
	public int getVerticalSnapPreference() {
		return SNAP_TO_START;
	}

}
