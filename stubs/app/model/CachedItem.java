package app.model;

/**
 * Stand-in for Lottie's composition, the value kept in the composition cache.
 */
public class CachedItem {
}
