package callback;

/**
 * A holder handed to a view so it can reach the thing it belongs to.
 */
public interface Callback<T> {
}
