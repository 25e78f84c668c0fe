package app.filter.ui2;

import android.content.Context;

import androidx.recyclerview.widget.o_2;

/**
 * Both overrides always return -1, whatever was passed to the constructor.
 */
public class FilterSpacer extends o_2 {

	public FilterSpacer(FilterAdapter adapter, Context context, int position) {
		super(context);
	}

	@Override
	public int f() {
		return -1;
	}

	@Override
	public int g() {
		return -1;
	}

}
