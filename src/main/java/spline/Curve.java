/*
 * Holds an adjustment curve as sorted control points in unit coordinates and draws it as a natural
 * cubic spline over a grid. drawCurve scales the points by the view size minus handleSize, gets
 * second derivatives from computeSecondDerivatives, samples the spline into a clamped path, then
 * draws the grid, a black-edged colored curve, an optional crosshair at the selected point and
 * optional handle icons. The static style fields are shared by every curve and must be set before
 * drawing.
 */
package spline;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import app.screenlayout.CurvePoint;

import java.util.Collections;
import java.util.Vector;

public class Curve {

    // styles
    public static int strokeBase;
    /**
     * Handle size in pixels; the drawing area shrinks by this much in each direction and is offset
     * by half of it, so handles at the edges fit inside the view.
     */
    public static int handleSize;
    /**
     * Shared by every curve; its bounds are set again for each handle as it is drawn.
     */
    public static Drawable icon;

    // the set of points defining this adjustment spline
    public final Vector<CurvePoint> points = new Vector<CurvePoint>();

    // the point (if any) that has been marked as selected
    public CurvePoint selectedPoint = null;

    /**
     * Used for the diagonal and grid lines, while the curve gets a new Paint on each draw.
     */
    public final Paint paint = new Paint();

    public Curve() {
    }

    // adds a new point to this spline, returning its index
    public int addPoint(float x, float y) {
        CurvePoint p = new CurvePoint(x, y);
        points.add(p);
        // Sorted on every insert so that neighbouring entries form the spline's segments; the
        // returned index is looked up after the sort.
        Collections.sort(points);
        return points.indexOf(p);
    }

    // draw this spline onto a canvas
    public void drawCurve(Canvas canvas, int color, int viewWidth, int viewHeight, boolean drawControls, boolean drawFeedback) {
        // A 300 by 200 view with handleSize 40 gives a 260 by 160 drawing area.
        float width = viewWidth - handleSize;
        float height = viewHeight - handleSize;

        // convert all points to screen location
        CurvePoint[] p = new CurvePoint[points.size()];
        // Unit coordinates become pixels: (0.5, 1) in a 260 by 160 area lands at (130, 160), the
        // bottom edge, since screen y grows downward.
        for (int i = 0; i < points.size(); i++)
            p[i] = new CurvePoint(points.get(i).x * width, points.get(i).y * height);

        // draw a cubic spline through all points
        double[] k = computeSecondDerivatives(p);
        Path path = new Path();
        // Starts at the left edge at the first point's height, giving a flat run before it; at
        // least one point is needed, as p[0] is read.
        path.moveTo(0, p[0].y);
        for (int i = 0; i < p.length - 1; i++) {
            double x1 = p[i].x;
            double x2 = p[i + 1].x;
            double y1 = p[i].y;
            double y2 = p[i + 1].y;

            // Samples every 20 pixels; a segment's last sample falls before x2, which the next
            // segment or the closing lineTo reaches.
            for (double x = x1; x < x2; x += 20) {
                double b = (x - x1) / (x2 - x1);
                double a = 1 - b;
                // Natural cubic spline between two knots: a and b weight the ends linearly and k
                // adds the bend. With points (0,160) and (260,0), k is all zero, so at x 130 b is
                // 0.5 and y is 80.
                double y = ((b * b * b - b) * k[i + 1] + (a * a * a - a) * k[i]) * ((x2 - x1) * (x2 - x1) / 6) + (b * y2 + a * y1);
                // Clamped so overshoot between knots stays inside the drawing area.
                if (y > height) y = height;
                if (y < 0) y = 0;
                path.lineTo((float) x, (float) y);
            }
        }
        // Saved so that restore at the end undoes the translation below.
        canvas.save();

        // (0,0) is moved to the center of the top-left handle
        canvas.translate(handleSize / 2, handleSize / 2);
        paint.setARGB(128, 150, 150, 150);
        paint.setStrokeWidth(1);
        paint.setARGB(255, 100, 100, 100);
        paint.setStrokeWidth(2);
        // Diagonal from bottom left to top right, the line the identity curve follows.
        canvas.drawLine(0, height, width, 0, paint);
        // With 3 steps, two lines each way cut the area into thirds, and the four lines after the
        // loop outline it.
        int step = 3;
        paint.setARGB(128, 200, 200, 200);
        paint.setStrokeWidth(4);
        for (int i = 1; i < step; i++) {
            canvas.drawLine(0, height / step * i, width, height / step * i, paint);
            canvas.drawLine(width / step * i, 0, width / step * i, height, paint);
        }
        canvas.drawLine(0, 0, 0, height, paint);
        canvas.drawLine(width, 0, width, height, paint);
        canvas.drawLine(0, 0, width, 0, paint);
        canvas.drawLine(0, height, width, height, paint);

        // Ends the path at the last point, then runs flat to the right edge.
        path.lineTo(p[points.size() - 1].x, p[points.size() - 1].y);
        path.lineTo(width, p[points.size() - 1].y);

        Paint p0 = new Paint();
        p0.setAntiAlias(true);
        p0.setFilterBitmap(true);
        p0.setDither(true);
        p0.setStyle(Paint.Style.STROKE);

        // draw a thick underlay
        int stroke = (int) (drawControls ? (1.5 * strokeBase) : strokeBase);
        // Drawn 2 pixels wider in black under the colored pass, leaving a 1-pixel black edge on
        // each side; with controls shown the stroke is 1.5 times strokeBase, cut to an int.
        p0.setStrokeWidth(stroke + 2);
        p0.setColor(0xFF000000);
        canvas.drawPath(path, p0);

        // draw a dark cursor line and overlay
        if (drawFeedback)
            if (selectedPoint != null) {
                // selectedPoint is in unit coordinates and is scaled like the other points; the
                // crosshair runs from it down to the bottom and left to the edge.
                float cx = selectedPoint.x * width;
                float cy = selectedPoint.y * height;

                p0.setStrokeWidth(3);
                p0.setColor(0xFF000000);
                canvas.drawLine(cx, cy, cx, height, p0);
                canvas.drawLine(0, cy, cx, cy, p0);

                p0.setStrokeWidth(1);
                p0.setColor(color);
                canvas.drawLine(cx, cy, cx, height, p0);
                canvas.drawLine(0, cy, cx, cy, p0);
            }

        // draw a colored foreground
        p0.setStrokeWidth(stroke);
        p0.setColor(color);
        canvas.drawPath(path, p0);

        // draw UI
        if (drawControls) {
            // draw control handles
            for (int i = 0; i < p.length; i++) {
                Drawable d = icon;
                float cx = p[i].x;
                float cy = p[i].y;

                // Each handle is centered on its point by shifting its bounds back by half of
                // handleSize.
                int x = (int) cx - handleSize / 2;
                int y = (int) cy - handleSize / 2;
                d.setBounds(x, y, x + handleSize, y + handleSize);
                d.draw(canvas);
            }
        }

        // undo our translation
        canvas.restore();
    }

    public int getPointCount() {
        return points.size();
    }

    public CurvePoint getPoint(int i) {
        return points.elementAt(i);
    }


    // return true iff the spline is the identity function
    public boolean isIdentity() {
        // Uses exact float comparison, so only the two points (0,1) and (1,0) count; any extra
        // point fails, even one lying on the diagonal.
        return getPointCount() == 2 && points.elementAt(0).x == 0 && points.elementAt(0).y == 1 && points.elementAt(1).x == 1 && points.elementAt(1).y == 0;
    }

    // compute the second derivatives that define this spline
    public double[] computeSecondDerivatives(CurvePoint p[]) {
        int n = p.length;
        double a[][] = new double[n][3];
        double r[] = new double[n];
        double k[] = new double[n];

        // End rows hold 1 on the diagonal with a zero right side, so k[0] and k[n-1] come out 0,
        // the natural spline ends. Inner rows use the x gaps to the neighbours, so x must strictly
        // increase: equal x values divide by zero and give non-finite results.
        a[0][1] = a[n - 1][1] = 1;
        for (int i = 1; i < n - 1; i++) {
            a[i][0] = (p[i].x - p[i - 1].x) * (1.0 / 6);
            a[i][1] = (p[i + 1].x - p[i - 1].x) / 3.0;
            a[i][2] = (1.0 / 6) * (p[i + 1].x - p[i].x);
            r[i] = (double) (p[i + 1].y - p[i].y) / (p[i + 1].x - p[i].x) - (double) (p[i].y - p[i - 1].y) / (p[i].x - p[i - 1].x);
        }

        // Gaussian elimination
        for (int i = 1; i < n; i++) {
            // Thomas elimination: a[i][0], a[i][1] and a[i][2] are the entries below, on and above
            // the diagonal, and each row clears its lower entry using the row above. With a single
            // point both loops are skipped and k is [0].
            double t = a[i][0] / a[i - 1][1];
            a[i][1] -= t * a[i - 1][2];
            r[i] -= t * r[i - 1];
        }
        k[n - 1] = r[n - 1] / a[n - 1][1];
        for (int i = n - 2; i >= 0; i--)
            k[i] = (r[i] - a[i][2] * k[i + 1]) / a[i][1];

        return k;
    }

    // create a copy of another spline
    public Curve(Curve source) {
        // Each point is copied into a new CurvePoint, and the copy of the source's selected point,
        // matched by identity, becomes the selected point.
        for (int i = 0; i < source.points.size(); i++) {
            CurvePoint p = source.points.elementAt(i);
            CurvePoint t = new CurvePoint(p);
            points.add(t);
            if (source.selectedPoint == p)
                selectedPoint = t;
        }
        Collections.sort(points);
    }

    public static int getCurveColor(int channel) {
        // Channel 0 and any channel outside 1 to 3 give white.
        switch (channel) {
            case 0:
                return Color.WHITE;
            case 1:
                return Color.RED;
            case 2:
                return Color.GREEN;
            case 3:
                return Color.BLUE;
            default:
                return Color.WHITE;
        }
    }
}
