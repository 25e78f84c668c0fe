package app.util;

/**
 * Stand-in for Lottie's key path type; only passed along.
 */
public interface StoreOpenListener {
}
