package app.filter.ui2;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Both overrides always return -1, whatever was passed to the constructor.
 */
public class FilterSpacer extends LinearSmoothScroller {

	public FilterSpacer(FilterAdapter adapter, Context context, int position) {
		super(context);
	}

	@Override
	public int getHorizontalSnapPreference() {
		return -1;
	}

	@Override
	public int getVerticalSnapPreference() {
		return -1;
	}

}
