package preset;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.id.photo.effect.filters.tiktok.trending.mapping.PanelContext;
import com.id.photo.effect.filters.tiktok.trending.mapping.PanelModel;
import com.id.photo.effect.filters.tiktok.trending.mapping.gesture.coroutines.FilterExposure;

import app.editor2.ParameterSaturation;
import app.photo.TinyPlanetSettings;
import app.filter.ui2.BrightnessFilter;
import app.submenu.FilterRepresentation;
import filters.CurveService;
import filters.DownsampleFilter;
import filters.GlAdjustFilter;
import id.photo.effect.tiktok.R;
import registry.FilterRegistry;
import slider.ActionSliderListener;
import tiles.BaseTile;

import java.util.ArrayList;
import java.util.List;

/**
 * The set of edits applied to an image in the photo editor.
 */
public class ImagePreset {
    /** Rotation of the photo, in quarter turns. */
    public final Rotation rotation = new Rotation();
    /** Crop in 0..1 units of the rotated photo; null keeps the whole photo. */
    public RectF crop;
    public final FilterRepresentation curves = new FilterRepresentation();
    public final BrightnessFilter brightness = new BrightnessFilter() {
    };
    public final ParameterSaturation saturation = new ParameterSaturation() {
    };
    public final BaseTile downsample = (BaseTile) new DownsampleFilter().getDefaultRepresentation();
    public final BaseTile smooth = new BaseTile("Smooth", 0, 100, 0);
    public final BaseTile exposure = (BaseTile) new FilterExposure().getDefaultRepresentation();
    /** The tiny planet, on once its editor was opened. */
    public final TinyPlanetSettings tinyPlanet = new TinyPlanetSettings();
    /** The colour filter chosen in the filter panel; null for none. */
    public GlAdjustFilter filter;
    /** Brush strokes, in 0..1 units of the cropped photo. */
    public final List<Stroke> strokes = new ArrayList<>();

    public ImagePreset() {
        brightness.minimum = -100;
        brightness.maximum = 100;
        saturation.minimum = -100;
        saturation.maximum = 100;
        downsample.setValue(100);
    }

    /**
     * Turns the photo a quarter left or right; the editor renders at once.
     */
    public static class Rotation implements PanelModel, ActionSliderListener {
        public int degrees;
        public PanelContext context;

        @Override
        public void onLeftAction() {
            degrees = (degrees + 270) % 360;
            context.notifyChanged();
        }

        @Override
        public void onRightAction() {
            degrees = (degrees + 90) % 360;
            context.notifyChanged();
        }

        @Override
        public int getLeftIcon() {
            return R.drawable.gs_ic_rotate_left;
        }

        @Override
        public int getRightIcon() {
            return R.drawable.gs_ic_rotate_right;
        }
    }

    public static class Stroke {
        public final Path path = new Path();
        public int color;
        /** Stroke width as a part of the photo's width. */
        public float width;
    }

    /**
     * Renders the edits on a copy of the source: rotation, crop, tiny planet, downsample, exposure, colour (filter, brightness,
     * saturation), smoothing, curves, then the brush strokes.
     */
    public Bitmap apply(Bitmap source) {
        if (rotation.degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.setRotate(rotation.degrees);
            source = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        }
        Bitmap bitmap = source;
        if (crop != null) {
            Rect r = new Rect(Math.round(crop.left * source.getWidth()), Math.round(crop.top * source.getHeight()),
                    Math.round(crop.right * source.getWidth()), Math.round(crop.bottom * source.getHeight()));
            bitmap = Bitmap.createBitmap(source, r.left, r.top, r.width(), r.height());
        }
        if (tinyPlanet.enabled) {
            bitmap = tinyPlanet.apply(bitmap);
        }
        bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        DownsampleFilter down = (DownsampleFilter) FilterRegistry.getInstance().filters.get(DownsampleFilter.class);
        down.parameters = downsample;
        bitmap = down.apply(bitmap, 1f, 0);
        FilterExposure exposureFilter = (FilterExposure) FilterRegistry.getInstance().filters.get(FilterExposure.class);
        exposureFilter.parameters = exposure;
        bitmap = exposureFilter.apply(bitmap, 1f, 0);

        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix()));
        canvas.drawBitmap(bitmap, 0, 0, paint);

        if (smooth.value > 0) {
            Bitmap small = Bitmap.createScaledBitmap(result, Math.max(1, result.getWidth() / 4), Math.max(1, result.getHeight() / 4), true);
            Paint blend = new Paint(Paint.FILTER_BITMAP_FLAG);
            blend.setAlpha(smooth.value * 200 / 100);
            canvas.drawBitmap(small, null, new Rect(0, 0, result.getWidth(), result.getHeight()), blend);
        }

        CurveService curveService = (CurveService) FilterRegistry.getInstance().filters.get(CurveService.class);
        curveService.representation = curves;
        result = curveService.apply(result, 1f, 0);

        if (!strokes.isEmpty()) {
            canvas = new Canvas(result);
            canvas.scale(result.getWidth(), result.getHeight());
            Paint brush = new Paint(Paint.ANTI_ALIAS_FLAG);
            brush.setStyle(Paint.Style.STROKE);
            brush.setStrokeCap(Paint.Cap.ROUND);
            brush.setStrokeJoin(Paint.Join.ROUND);
            for (Stroke stroke : strokes) {
                brush.setColor(stroke.color);
                brush.setStrokeWidth(stroke.width);
                canvas.drawPath(stroke.path, brush);
            }
        }
        return result;
    }

    /**
     * The filter (blended by its value in percent), then brightness, then saturation.
     */
    public ColorMatrix colorMatrix() {
        ColorMatrix matrix = new ColorMatrix();
        if (filter != null && filter.variant != 0) {
            ColorMatrix look = new ColorMatrix();
            switch (filter.variant) {
                case 1:
                    look.setSaturation(0);
                    break;
                case 2:
                    look.setSaturation(0);
                    look.postConcat(scale(1.07f, 0.95f, 0.8f));
                    break;
                case 3:
                    look.set(scale(0.9f, 1f, 1.12f));
                    break;
                default:
                    look.set(scale(1.12f, 1f, 0.88f));
                    break;
            }
            float t = filter.value / 100f;
            float[] a = matrix.getArray();
            float[] b = look.getArray();
            float[] mix = new float[20];
            for (int i = 0; i < 20; i++) {
                mix[i] = a[i] + (b[i] - a[i]) * t;
            }
            matrix.set(mix);
        }
        float shift = brightness.value * 1.27f;
        matrix.postConcat(new ColorMatrix(new float[]{1, 0, 0, 0, shift, 0, 1, 0, 0, shift, 0, 0, 1, 0, shift, 0, 0, 0, 1, 0}));
        ColorMatrix sat = new ColorMatrix();
        sat.setSaturation(1 + saturation.value / 100f);
        matrix.postConcat(sat);
        return matrix;
    }

    private static ColorMatrix scale(float r, float g, float b) {
        ColorMatrix m = new ColorMatrix();
        m.setScale(r, g, b, 1);
        return m;
    }
}
