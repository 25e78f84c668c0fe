package orientation;

/**
 * The last device orientation seen.
 */
public class OrientationTracker {
    public int orientation;
}
