package app.filter.ui;

/**
 * Told when a source of gallery entries it depends on has changed.
 */
public interface ItemSource {
    void refresh();
}
