/*
 * Groups two empty marker interfaces, one for touch and one for scale.
 */
package app.submenu;

public class GestureListener {
    public interface TouchListener {
    }

    public interface ScaleListener {
    }
}
