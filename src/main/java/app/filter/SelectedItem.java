package app.filter;

/**
 * An item chosen in an editor's selection list.
 */
public class SelectedItem {
}
