package app.submenu;

/**
 * Shows a message box above the given bottom margin.
 */
public interface MessageBoxHost {
    void showMessage(int resId, int bottomMargin);
}
