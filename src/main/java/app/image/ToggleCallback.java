/*
 * A callback reporting a changed active state, or a reset.
 */
package app.image;

public interface ToggleCallback {
    /**
     * Receives the new active state.
     */
    void onChanged(boolean active);

    void onReset();
}
