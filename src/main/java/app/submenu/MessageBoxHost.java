package app.submenu;

/**
 * Shows a short hint message above the bottom controls, bottomMargin pixels from the bottom.
 */
public interface MessageBoxHost {
    void showMessage(int resId, int bottomMargin);
}
