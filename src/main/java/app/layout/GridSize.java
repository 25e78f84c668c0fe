package app.layout;

/**
 * The app's background job pool; PhotoApp creates it on first use. Its jobs come with the
 * gallery thumbnails.
 */
public class GridSize {
}
