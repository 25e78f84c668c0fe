package zoom;

/**
 * The zoom control: camera steps mapped onto a value range.
 */
public class ZoomController {
    public int maxZoom, value, zoomSig, zoomFraction;
    public float minValue, maxValue = 100;
    public Listener listener;

    public interface Listener {
    }
}
