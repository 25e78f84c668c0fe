package overlay;

/**
 * Keeps an overlay turned with the device.
 */
public class OverlayController {
    public boolean enabled;
    public int orientation;

    public void updateLayout() {
    }
}
