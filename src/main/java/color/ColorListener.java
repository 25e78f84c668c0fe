package color;

/**
 * Told of a colour picked in hue, saturation, value and a fourth slider value.
 */
public interface ColorListener {
    void setColor(float[] hsv);

    void addListener(ColorListener listener);
}
