package permission;

/**
 * A deferred action, run once the permissions it waited for are granted.
 */
public interface ActionCallback {
    void execute();
}
