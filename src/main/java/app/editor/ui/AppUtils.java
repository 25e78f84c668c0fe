package app.editor.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Debug;
import android.widget.SeekBar;

import androidx.core.content.FileProvider;
import app.sticker2.StickerCatalog;
import compat.ColorCompat;
import settings.ImageSettings;

import java.io.File;

public class AppUtils {

	public static void tintSeekBar(Context context, SeekBar seekBar, int color, int thumbColor) {
		// SRC_IN replaces the drawable colors with the tint but keeps their alpha shape.
		seekBar.getProgressDrawable().setColorFilter(ColorCompat.getColor(context, color), PorterDuff.Mode.SRC_IN);
		seekBar.getThumb().setColorFilter(ColorCompat.getColor(context, thumbColor), PorterDuff.Mode.SRC_IN);
	}

	/**
	 * The thumbnail reuses the main resource id, and the copy loads through its own loader
	 * (sourceType 3): the asset when the item is one, else the resource.
	 */
	public static ImageSettings copyConfig(StickerCatalog.StickerItem config) {
		ImageSettings o = new ImageSettings(-1);
		o.width = config.width;
		o.height = config.height;
		o.translateY = config.translateY;
		o.scaleX = config.scaleX;
		o.translateX = config.translateX;
		o.scaleY = config.scaleY;
		o.name = config.name;
		o.resourceId = config.resId;
		o.thumbnailResId = config.resId;
		o.rotation = config.rotation;
		o.alpha = config.alpha;
		o.assetPath = config.assetPath;
		o.sourceType = 3;
		return o;
	}

	public static Uri getUriForFile(Context context, File file, boolean fallback) {

		// From Android N on, a FileProvider content uri is returned unless fallback is set; the
		// authority is the package name plus .fileprovider.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !fallback)
			return FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileprovider", file);
		else
			return Uri.fromFile(file);
	}

	/**
	 * Calculates the largest image side length that fits into the free memory.
	 * @param targetWidth upper bound for the result
	 * @return the calculated side length, at most targetWidth
	 */
	public static int calculateSampleSize(float targetWidth) {
		// Free memory is the maximum heap, minus the used heap, minus the native heap already
		// allocated.
		double avail = Double.valueOf(Runtime.getRuntime().maxMemory())
				- (Double.valueOf(Runtime.getRuntime().totalMemory())
				- Double.valueOf(Runtime.getRuntime().freeMemory()))
				- Double.valueOf(Debug.getNativeHeapAllocatedSize());
		// assume 30 bytes per pixel
		final double BPP = 30F;
		// Side of a square at 30 bytes per pixel; for example, 120,000,000 bytes gives
		// sqrt(4,000,000) = 2000.
		int sample = (int) Math.sqrt(avail / BPP);
		if (sample > 0) return (int) Math.min(sample, targetWidth);
		// With no free memory, sqrt of a negative is NaN, which casts to 0, so targetWidth is
		// returned.
		return (int) targetWidth;
	}
}
