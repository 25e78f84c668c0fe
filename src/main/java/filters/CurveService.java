/*
 * Remaps pixel colours through the four curves of its representation. apply builds a 256-entry
 * lookup table per curve with table, then rewrites every pixel: red, green and blue each go
 * through their own channel table and then through the shared composite table, with alpha kept.
 * table samples a cubic spline through the curve's points, using the second derivatives that Curve
 * computes.
 */
package filters;

import android.graphics.Bitmap;

import app.filter.ui.EditorItem;
import app.screenlayout.CurvePoint;
import app.submenu.FilterRepresentation;
import processing.BaseFilter;
import spline.Curve;

/**
 * Applies the tone curves of a FilterRepresentation to a Bitmap: each colour channel goes through
 * its own curve, then all three through the composite curve.
 */
public class CurveService extends BaseFilter {
    public FilterRepresentation representation;

    public CurveService() {
        mName = "Curves";
    }

    @Override
    public EditorItem getDefaultRepresentation() {
        return new FilterRepresentation();
    }

    @Override
    public Bitmap apply(Bitmap bitmap, float scale, int quality) {
        // representation is a public field set from outside; until it is set, apply returns the
        // same bitmap instance untouched.
        if (representation == null) {
            return bitmap;
        }
        // Index 0 is the composite curve and 1 to 3 are red, green and blue, which is how the
        // lookups below use them.
        int[][] tables = new int[4][];
        for (int i = 0; i < 4; i++) {
            tables[i] = table(representation.curves[i]);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            // The channel lookup comes first and the composite second; with identity curves both
            // return their input, so a red of 100 stays 100.
            int r = tables[0][tables[1][(c >> 16) & 0xff]];
            int g = tables[0][tables[2][(c >> 8) & 0xff]];
            int b = tables[0][tables[3][c & 0xff]];
            pixels[i] = (c & 0xff000000) | (r << 16) | (g << 8) | b;
        }
        // An immutable input is copied to a mutable ARGB_8888 bitmap so setPixels can write to it;
        // a mutable input is overwritten in place and returned.
        Bitmap result = bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * 256 output levels of a curve. Curve y runs downwards (the identity goes from (0,1) to
     * (1,0)); outside its first and last points the curve is flat.
     */
    public static int[] table(Curve curve) {
        int n = curve.getPointCount();
        CurvePoint[] p = new CurvePoint[n];
        for (int i = 0; i < n; i++) {
            p[i] = curve.getPoint(i);
        }
        // k holds the spline's second derivative at each point and feeds the interpolation below.
        double[] k = curve.computeSecondDerivatives(p);
        int[] table = new int[256];
        for (int v = 0; v < 256; v++) {
            double x = v / 255.0;
            double y;
            if (x <= p[0].x) {
                y = p[0].y;
            } else if (x >= p[n - 1].x) {
                y = p[n - 1].y;
            } else {
                int i = 0;
                // Finds the segment with p[i].x < x <= p[i+1].x. The guards above keep x strictly
                // inside the points' range, so the scan stops before the last point. This needs
                // the points to be in increasing x.
                while (x > p[i + 1].x) {
                    i++;
                }
                double x1 = p[i].x, x2 = p[i + 1].x;
                double b = (x - x1) / (x2 - x1);
                double a = 1 - b;
                // A linear blend of the two end y values plus a correction weighted by the second
                // derivatives. Both b³−b and a³−a are zero at the segment ends, so the curve
                // passes through every point.
                y = ((b * b * b - b) * k[i + 1] + (a * a * a - a) * k[i]) * ((x2 - x1) * (x2 - x1) / 6)
                        + (b * p[i + 1].y + a * p[i].y);
            }
            // y is flipped because curve y runs downwards. For the identity, v=64 gives x≈0.251
            // and y≈0.749, and (1−0.749)·255 rounds back to 64. Spline overshoot is clamped to
            // 0..255.
            table[v] = Math.max(0, Math.min(255, (int) Math.round((1 - y) * 255)));
        }
        return table;
    }
}
