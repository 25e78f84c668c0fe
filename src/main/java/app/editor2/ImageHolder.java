/*
 * Stores a thumbnail run through the shared BitmapHolder processor with argument 1; a null bitmap
 * stays null.
 */
package app.editor2;

import android.graphics.Bitmap;

import diagnostics.Diagnostics;
import pipeline.BitmapHolder;
import preset.ImagePreset;

public class ImageHolder {

	public Bitmap thumbnail;
	public ImagePreset preset;

	public ImageHolder(Bitmap thumbnail) {
		Diagnostics.check();
		this.thumbnail = thumbnail != null ? BitmapHolder.getInstance().processor.apply(thumbnail, 1) : null;
	}
}
