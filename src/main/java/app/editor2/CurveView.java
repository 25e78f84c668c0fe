/*
 * Draws and edits tone curves over an image. Behind the curve it paints histograms of the filtered
 * image, and it lets a single finger add, drag or remove control points. Channel 0 is the combined
 * RGB curve and 1 to 3 are red, green and blue; in channel 0, any per-color curve that is not
 * identity is drawn too. When the image preset changes, HistogramTask recounts the pixels off the
 * UI thread, copies the counts into the three arrays and redraws. Each touch edit ends in
 * updateCurve, which runs updatePreset, refreshes the attached editor and redraws.
 */
package app.editor2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.AsyncTask;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import com.id.photo.effect.filters.tiktok.trending.mapping.CurveMenuHelper;
import com.id.photo.effect.filters.tiktok.trending.mapping.FilterEditor;
import com.id.photo.effect.filters.tiktok.trending.mapping.FilterShowActivity;
import com.id.photo.effect.filters.tiktok.trending.utility.raw.ImageShow;
import filters.CurveService;
import app.screenlayout.CurvePoint;
import id.photo.effect.tiktok.R;
import preset.ImagePreset;
import registry.FilterRegistry;
import app.submenu.FilterRepresentation;
import spline.Curve;

import java.util.Collections;
import java.util.HashMap;

public class CurveView extends ImageShow {

    public Paint paint;
    public FilterEditor editor;
    public FilterRepresentation filterRepresentation;
    /**
     * Per-value pixel counts, indexed 0 to 255, for red here and for blue and green below;
     * HistogramTask.onPostExecute fills them and onDraw reads them.
     */
    public int[] redCounts = new int[256];
    public int[] blueCounts = new int[256];
    /**
     * One path reused for every histogram outline; drawHistogram resets it on each call.
     */
    public Path curvePath = new Path();
    public int[] greenCounts = new int[256];
    /**
     * The point dragged in the current gesture, with activeIndex its position in the curve's point
     * list; ACTION_UP clears both, so the next gesture picks a point again.
     */
    public CurvePoint activePoint = null;
    /**
     * Curve index: 0 RGB, 1 red, 2 green, 3 blue, as mapped in setChannel.
     */
    public int channel = 0;
    public int activeIndex = -1;
    /**
     * Once this gesture has inserted a point, findNearestPoint never returns -1; pointRemoved
     * blocks further MOVE handling until ACTION_UP clears it.
     */
    public boolean pointAdded = false;
    public boolean pointRemoved = false;
    /**
     * Passed to drawCurve so curves can be drawn differently while a point is being dragged.
     */
    public boolean dragging = false;
    /**
     * Maps a menu item id to its channel label. It is built on the first button click and is null
     * before that.
     */
    public HashMap<Integer, String> channelNames;
    public boolean hidden;
    /**
     * The preset the histograms were last counted for. onDraw compares it by reference, so a new
     * preset object triggers a recount.
     */
    public ImagePreset lastPreset = null;

    public CurveView(Context context) {
        super(context);
        paint = new Paint();
        new Path();
        setLayerType(LAYER_TYPE_SOFTWARE, paint);
        if (filterRepresentation != null) {
            filterRepresentation.reset();
            updateCurve();
        }
    }

    /**
     * Shows the applyEffect button labelled RGB and makes a click on it open the channel popup.
     * The click builds channelNames once, inflates the curves menu and sends selections to
     * CurveMenuListener. It also stores the menu on the host activity and makes that activity the
     * dismiss listener, so getContext() must be a FilterShowActivity.
     */
    @Override
    public void addControls(final LinearLayout controls) {
        final Button button = (Button) controls.findViewById(R.id.applyEffect);
        button.setText(controls.getContext().getString(R.string.curves_channel_rgb));
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Button button = (Button) controls.findViewById(R.id.applyEffect);
                if (button != null) {
                    if (channelNames == null) {
                        channelNames = new HashMap<Integer, String>();
                        channelNames.put(R.id.curve_menu_rgb, getContext().getString(R.string.curves_channel_rgb));
                        channelNames.put(R.id.curve_menu_red, getContext().getString(R.string.curves_channel_red));
                        channelNames.put(
                                R.id.curve_menu_green,
                                getContext().getString(R.string.curves_channel_green));
                        channelNames.put(R.id.curve_menu_blue, getContext().getString(R.string.curves_channel_blue));
                    }
                    PopupMenu menu = new PopupMenu(getActivity(), button);
                    MenuInflater inflater = menu.getMenuInflater();
                    inflater.inflate(R.menu.gs_filtershow_menu_curves, menu.getMenu());
                    menu.setOnMenuItemClickListener(new CurveMenuListener(CurveView.this, button));
                    CurveMenuHelper.prepareMenu(menu.getMenu());
                    menu.show();
                    FilterShowActivity activity = (FilterShowActivity) getContext();
                    activity.currentMenu = menu;
                    menu.setOnDismissListener(activity);
                }
            }
        });
        button.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the CurveService registered in FilterRegistry, or null while no image preset is
     * loaded; onDraw and onTouchEvent skip curve work on null.
     */
    public final CurveService getCurvesFilter() {
        getFilterName();
        if (getImagePreset() != null) {
            return (CurveService) FilterRegistry.getInstance().filters.get(CurveService.class);
        }
        return null;
    }

    /**
     * Fills the histogram as a closed path in the given color and blend mode, then strokes the
     * same outline in light grey. Each nonzero bin's height is averaged with the previous nonzero
     * bin's height to smooth the steps, and zero bins add no point.
     */
    public final void drawHistogram(Canvas canvas, int[] counts, int color, PorterDuff.Mode mode) {
        int max = 0;
        for (int i = 0; i < counts.length; i++) {
            if (counts[i] > max) {
                max = counts[i];
            }
        }
        float right = getWidth() - Curve.handleSize;
        float bottom = getHeight() - Curve.handleSize / 2.0f;
        float left = Curve.handleSize / 2.0f;
        // Bins are spaced right / 256 apart, starting at left. For example, with width 1000 and
        // handleSize 40, right is 960, xStep is 3.75, and bin 10 sits at x = 20 + 37.5 = 57.5.
        float xStep = right / counts.length;
        // The tallest bin reaches 30% of bottom. For example, with bottom 600 and max 1200,
        // yFactor is 0.15 and that bin is 180 px tall.
        // With every bin empty (max 0) all heights are 0, so no bin is drawn.
        float yFactor = max == 0 ? 0 : 0.3f * bottom / max;
        Paint paint = new Paint();
        paint.setARGB(100, 255, 255, 255);
        paint.setStrokeWidth((int) (Math.ceil(xStep)));
        Paint linePaint = new Paint();
        linePaint.setColor(color);
        linePaint.setStrokeWidth(6);
        linePaint.setXfermode(new PorterDuffXfermode(mode));
        int start = 0;
        float lastX = 0;
        float pY = 0;
        curvePath.reset();
        curvePath.moveTo(left, bottom);
        for (int i = 0; i < counts.length; i++) {
            float x = left + (i * xStep);
            float y = counts[i] * yFactor;
            if (y != 0) {
                // For bin heights 40 and then 80, the second point sits (40 + 80) / 2 = 60 px
                // above bottom.
                y = bottom - ((pY + y) / 2.0f);
                // Before the first nonzero bin, the path runs flat along the baseline to that
                // bin's x.
                if (start == 0) {
                    curvePath.lineTo(x, bottom);
                    start = 1;
                }
                curvePath.lineTo(x, y);
                lastX = x;
                pY = counts[i] * yFactor;
            }
        }
        // Closes the shape along the baseline, from the last nonzero bin to the right edge.
        curvePath.lineTo(lastX, bottom);
        curvePath.lineTo(right, bottom);
        curvePath.close();
        canvas.drawPath(curvePath, linePaint);
        linePaint.setStrokeWidth(2);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setARGB(255, 200, 200, 200);
        canvas.drawPath(curvePath, linePaint);
    }

    /**
     * Indexes filterRepresentation.curves by channel, so setFilterDrawRepresentation must have
     * been called first.
     */
    public final Curve getCurve(int channel) {
        return filterRepresentation.curves[channel];
    }

    private String getFilterName() {
        return "Curves";
    }

    /**
     * Returns the index of the current channel's control point nearest to (xx, yy) in 0 to 1
     * units, or -1 to tell the caller to add a point. It returns -1 only when no point was added
     * this gesture, the nearest point is over 100 px away when scaled by the width, and the curve
     * has fewer than 10 points. For example, with width 800, a distance of 0.1 is 80 px and
     * returns that point, while 0.2 is 160 px and returns -1. The curve needs at least one point.
     */
    public final int findNearestPoint(float xx, float yy) {
        Curve curve = getCurve(channel);
        int n = 0;
        double dis = Math.hypot(curve.getPoint(0).x - xx, curve.getPoint(0).y - yy);
        for (int i = 1; i < curve.getPointCount(); i++) {
            double tmp = Math.hypot(curve.getPoint(i).x - xx, curve.getPoint(i).y - yy);
            if (tmp < dis) {
                dis = tmp;
                n = i;
            }
        }
        if (!(pointAdded || getWidth() * dis <= 100 || curve.getPointCount() >= 10)) {
            n = -1;
        }
        return n;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // While hidden, only the base image is drawn.
        if (hidden) return;
        if (filterRepresentation != null) {
            paint.setAntiAlias(true);
            // Starts a recount only when the preset object has changed and a filtered image
            // exists; until the task finishes, the previous counts are drawn.
            if (getImagePreset() != lastPreset) {
                if (getFilteredImage() != null) {
                    new HistogramTask().execute(getFilteredImage());
                    lastPreset = getImagePreset();
                }
            }
            {
                if (getCurvesFilter() != null) {
                    // Channel 0 draws all three histograms; a single color channel draws only its
                    // own.
                    if (channel == 0 || channel == 1) {
                        drawHistogram(canvas, redCounts, Color.RED, PorterDuff.Mode.SCREEN);
                    }
                    if (channel == 0 || channel == 2) {
                        drawHistogram(canvas, greenCounts, Color.GREEN, PorterDuff.Mode.SCREEN);
                    }
                    if (channel == 0 || channel == 3) {
                        drawHistogram(canvas, blueCounts, Color.BLUE, PorterDuff.Mode.SCREEN);
                    }
                    // In RGB mode, color curves that are not identity are drawn unselected, for
                    // context. The active curve is drawn last so it sits on top.
                    if (channel == 0) {
                        for (int i = 0; i < 4; i++) {
                            Curve curve = getCurve(i);
                            if (i != channel && !curve.isIdentity()) {
                                curve.drawCurve(
                                        canvas, Curve.getCurveColor(i),
                                        getWidth(), getHeight(), false, dragging);
                            }
                        }
                    }
                    getCurve(channel).drawCurve(
                            canvas, Curve.getCurveColor(channel),
                            getWidth(), getHeight(), true, dragging);
                }
            }
        }
    }

    /**
     * Edits the current channel's curve with one finger and returns true for every event,
     * including multi-touch events it ignores.
     */
    @Override
    public synchronized boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() == 1) {
            // A pending skip flag swallows exactly one touch event.
            boolean skip = skipTouch;
            if (skip) {
                skipTouch = false;
            }
            if (!skip) {
                // Clamps the touch into the area inset by half a handle and maps it to 0 to 1. For
                // example, with width 540 and bs 20, x 20 maps to 0, 520 to 1, and 270 to (270 -
                // 20) / 500 = 0.5.
                float bs = 0;
                bs = Curve.handleSize / 2;
                float xx = event.getX();
                xx = (xx >= bs) ? xx : bs;
                float yy = event.getY();
                yy = (yy >= bs) ? yy : bs;
                xx = (xx > getWidth() - bs) ? getWidth() - bs : xx;
                yy = (yy > getHeight() - bs) ? getHeight() - bs : yy;
                float x = xx - bs;
                x = x / (getWidth() - 2 * bs);
                float y = yy - bs;
                y = y / (getHeight() - 2 * bs);
                // Lifting the finger ends the gesture: the active point is dropped, the preset is
                // updated and the gesture flags are cleared.
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    activePoint = null;
                    activeIndex = -1;
                    updateCurve();
                    pointAdded = false;
                    if (pointRemoved == true) {
                        pointRemoved = false;
                    }
                    dragging = false;
                } else if (!pointRemoved && getCurvesFilter() != null
                        && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    dragging = true;
                    Curve curve = getCurve(channel);
                    int index = activeIndex;
                    // The first MOVE of a gesture picks the point to drag. Failing that, it
                    // inserts a new point at the touch, sorts the points, and finds the new
                    // point's index.
                    if (activePoint == null) {
                        index = findNearestPoint(x, y);
                        if (index == -1) {
                            activePoint = new CurvePoint(x, y);
                            curve.points.add(activePoint);
                            Collections.sort(curve.points);
                            index = curve.points.indexOf(activePoint);
                            pointAdded = true;
                        } else {
                            activePoint = curve.getPoint(index);
                        }
                        activeIndex = index;
                    }
                    int i;
                    boolean remove = false;
                    // If the finger passes a neighbor's x, the dragged point is marked for removal
                    // instead of moved; a neighbor is passed when an earlier point lies to the
                    // right or a later one to the left. This keeps the list ordered by x.
                    for (i = 0; i < index; i++) {
                        if (curve.points.elementAt(i).x > x) {
                            remove = true;
                            break;
                        }
                    }
                    for (i = index + 1; i < curve.points.size(); i++) {
                        if (curve.points.elementAt(i).x < x) {
                            remove = true;
                            break;
                        }
                    }
                    if (remove) {
                        if (index != -1) {
                            // A point is removed only when the curve has more than two.
                            if (curve.getPointCount() > 2) {
                                curve.points.remove(index);
                                if (curve.points.size() < 2) {
                                    curve.points.clear();
                                    curve.addPoint(0, 1);
                                    curve.addPoint(1, 0);
                                }
                                Collections.sort(curve.points);
                                pointRemoved = true;
                            }
                        }
                    } else {
                        // Otherwise the point follows the finger and becomes the curve's selected
                        // point.
                        if ((index >= 0) && (index <= curve.points.size() - 1)) {
                            CurvePoint p = curve.points.elementAt(index);
                            p.x = x;
                            p.y = y;
                            curve.selectedPoint = p;
                        }
                    }
                    updateCurve();
                    invalidate();
                    return true;
                }
            }
            return true;
        }
        return true;
    }

    /**
     * Does nothing until an image preset exists. Then it runs updatePreset, refreshes the editor
     * if one is attached, and redraws.
     */
    public synchronized void updateCurve() {
        if (getImagePreset() == null) {
            return;
        }
        updatePreset();
        if (editor != null)
            editor.refresh();
        invalidate();
    }


    // Counts red, green and blue values into one array of 3 * 256 bins.
    public class HistogramTask extends AsyncTask<Bitmap, Void, int[]> {
        /**
         * Reads all pixels of the first bitmap in one call. Red counts go to bins 0 to 255, green
         * to 256 to 511 and blue to 512 to 767; for example, pixel (10, 200, 30) increments bins
         * 10, 456 and 542.
         */
        @Override
        public int[] doInBackground(Bitmap... bitmap) {
            int[] hist = new int[256 * 3];
            Bitmap bmp = bitmap[0];
            int[] pixels = new int[bmp.getWidth() * bmp.getHeight()];
            bmp.getPixels(pixels, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
            for (int x = 0; x < bmp.getWidth(); x++) {
                for (int y = 0; y < bmp.getHeight(); y++) {
                    int r = Color.red(pixels[(y * bmp.getWidth()) + x]);
                    int g = Color.green(pixels[(y * bmp.getWidth()) + x]);
                    int b = Color.blue(pixels[(y * bmp.getWidth()) + x]);
                    hist[r]++;
                    hist[g + 256]++;
                    hist[b + 512]++;
                }
            }
            return hist;
        }

        /**
         * Runs on the UI thread, the same thread as onDraw. It splits the 768 bins back into the
         * three 256-entry arrays, then redraws.
         */
        @Override
        public void onPostExecute(int[] hist) {
            System.arraycopy(hist, 0, redCounts, 0, 256);
            System.arraycopy(hist, 256, greenCounts, 0, 256);
            System.arraycopy(hist, 512, blueCounts, 0, 256);
            invalidate();
        }
    }

    public void setFilterDrawRepresentation(FilterRepresentation drawRep) {
        filterRepresentation = drawRep;
    }

    public void setEditor(FilterEditor editor) {
        this.editor = editor;
    }

    /**
     * Sets the channel without refreshing or redrawing; ClickHandler does both itself after
     * calling this.
     */
    public void setCurrentCurveIndex(int index) {
        channel = index;
    }

    /**
     * Maps a curves menu item id to channel 0 to 3. An unknown id keeps the current channel but
     * still calls editor.refresh(), so editor must already be set.
     */
    public void setChannel(int id) {
        switch (id) {
            case R.id.curve_menu_rgb:
                channel = 0;
                break;
            case R.id.curve_menu_red:
                channel = 1;
                break;
            case R.id.curve_menu_green:
                channel = 2;
                break;
            case R.id.curve_menu_blue:
                channel = 3;
                break;
            default:
                break;
        }
        editor.refresh();
        invalidate();
    }


    public void setHide(boolean isHidden) {
        hidden = isHidden;
        invalidate();
    }
}
