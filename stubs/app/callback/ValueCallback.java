package app.callback;

/**
 * Stand-in for Lottie's value callback type; only passed along.
 */
public interface ValueCallback {
}
