package app.submenu;

/**
 * Camera side of the screen-layout menu.
 */
public interface ScreenLayoutListener {
}
