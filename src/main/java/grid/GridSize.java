package grid;

/**
 * Holds the loader type of the media grid.
 */
public class GridSize {
    /** A pending load of one value (a thumbnail, a region decoder...). */
    public interface Loader<T> {
    }
}
