/*
 * Immutable label paired with a float width and height.
 */
package app.util;

public class Metrics {
    public final String label;

    public final float height;
    public final float width;

    public Metrics(String label, float width, float height) {
        this.label = label;
        this.height = height;
        this.width = width;
    }
}
