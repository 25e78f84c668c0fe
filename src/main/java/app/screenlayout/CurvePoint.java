package app.screenlayout;

/**
 * A point of a tone curve in unit coordinates; points sort by x.
 */
public class CurvePoint implements Comparable<CurvePoint> {
    public float x;
    public float y;

    public CurvePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public CurvePoint(CurvePoint point) {
        this(point.x, point.y);
    }

    @Override
    public int compareTo(CurvePoint point) {
        return Float.compare(x, point.x);
    }
}
