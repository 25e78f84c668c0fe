package app.filter.ui2;

/**
 * Contract for a filter item's display states: selected, enabled, cleared or reset, and showing
 * the start or the result, optionally delayed.
 */
public interface FilterItemState {
	void setSelected(boolean selected);
	void setEnabled(boolean enabled);
	void clear();
	void reset();
	void showStart();
	void showResult(boolean postDelay);
}
