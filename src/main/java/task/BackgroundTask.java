package task;

/**
 * Background work of the editor host; its listener hears the progress and holds the device awake
 * while the work runs.
 */
public class BackgroundTask {
    public interface WakeListener {
        void onProgress(int percent);

        void onVisibilityChanged(boolean visible);

        void acquire();

        void onReset();

        void release(int status);
    }
}
