package host;

/**
 * Marks an activity that hosts the GL gallery's screens.
 */
public interface ActivityCallbacks {
}
