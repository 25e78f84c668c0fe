package app.photo;

import android.graphics.Bitmap;

import tiles.BaseTile;
import id.photo.effect.tiktok.R;

/**
 * The tiny-planet edit: the photo wrapped around its bottom edge into a disc of the given radius
 * (percent of the half side) and turned by the given rotation (radians). Its value is the radius.
 */
public class TinyPlanetSettings extends BaseTile {
    public int minRadius = 20;
    public int maxRadius = 400;
    public int radius = 100;
    public float rotation;

    public TinyPlanetSettings() {
        super("TinyPlanet", 20, 400, 100);
        nameResId = R.string.tiny_planet;
        editorId = R.id.tinyPlanetEditor;
        enabled = false;
    }

    public void setRadius(int radius) {
        this.radius = radius;
        this.value = radius;
    }

    @Override
    public void setValue(int value) {
        setRadius(value);
    }

    /**
     * A square of the photo's shorter side: each pixel at distance d from the centre and angle a
     * takes the photo's pixel at column a (plus the rotation) and row d from the bottom.
     */
    public Bitmap apply(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        int n = Math.min(w, h);
        int[] in = new int[w * h];
        source.getPixels(in, 0, w, 0, 0, w, h);
        int[] out = new int[n * n];
        double planet = n / 2.0 * radius / 100.0;
        for (int y = 0; y < n; y++) {
            for (int x = 0; x < n; x++) {
                double dx = x - n / 2.0;
                double dy = y - n / 2.0;
                double d = Math.hypot(dx, dy) / planet;
                if (d >= 1) {
                    continue;
                }
                double a = (Math.atan2(dy, dx) + rotation) / (2 * Math.PI);
                a -= Math.floor(a);
                int sx = Math.min(w - 1, (int) (a * w));
                int sy = Math.min(h - 1, (int) ((1 - d) * h));
                out[y * n + x] = in[sy * w + sx];
            }
        }
        return Bitmap.createBitmap(out, n, n, Bitmap.Config.ARGB_8888);
    }
}
