package analytics;

/**
 * Stands for the app's analytics wrapper around the analytics SDK, which this build lacks: the
 * events go nowhere.
 */
public class AnalyticsTracker {
    public static void start() {
    }

    public static void trackEvent() {
    }

    public static void logCameraOpened() {
    }

    public static void logSaveFailed() {
    }
}
