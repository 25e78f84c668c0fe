/*
 * Stamps a tint-coloured silhouette of a bitmap onto the bitmap itself at (x, y), then redraws the
 * untinted snapshot at the origin over it.
 */
package filters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public class BitmapTinter {
    public static void drawTintedBitmap(Bitmap mutable, int x, int y, int tintColor) {
        Canvas canvas = new Canvas(mutable);
        Bitmap alpha = Bitmap.createBitmap(mutable);

        Paint paint = new Paint();
        // SRC_IN keeps the snapshot's alpha and fills it with tintColor.
        paint.setColorFilter(new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN));

        canvas.drawBitmap(alpha, x, y, paint);
        canvas.drawBitmap(alpha, 0f, 0f, null);
        alpha.recycle();

    }
}
