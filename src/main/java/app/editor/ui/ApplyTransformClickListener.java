/*
 * Click handler that takes the host's current source quad as the crop view's destination. It
 * copies the eight coordinates into the four corner points, writes both quads back to the host and
 * redraws.
 */
package app.editor.ui;

import android.view.View;

import app.editor.CropView;
import com.id.photo.effect.filters.tiktok.trending.task.hight.layout.StickerActivity;

public class ApplyTransformClickListener implements View.OnClickListener {

	public final StickerActivity activity;

	public ApplyTransformClickListener(StickerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CropView cropView = activity.editorState.activity.cropView;
		if (cropView != null) {
			cropView.dstQuad = null;
			cropView.dstQuad = cropView.host.getSrc2();
			// When the host returns null nothing else changes. Otherwise the flat array is read as
			// x,y pairs, so indices 2i and 2i+1 fill corner i; for example, indices 4 and 5 fill
			// corner 2.
			if (cropView.dstQuad != null) {
				cropView.dstPoints[0][0] = cropView.dstQuad[0];
				cropView.dstPoints[0][1] = cropView.dstQuad[1];
				cropView.dstPoints[1][0] = cropView.dstQuad[2];
				cropView.dstPoints[1][1] = cropView.dstQuad[3];
				cropView.dstPoints[2][0] = cropView.dstQuad[4];
				cropView.dstPoints[2][1] = cropView.dstQuad[5];
				cropView.dstPoints[3][0] = cropView.dstQuad[6];
				cropView.dstPoints[3][1] = cropView.dstQuad[7];
				cropView.host.setSrc2(cropView.srcQuad);
				cropView.host.setDst2(cropView.dstQuad);
				cropView.invalidate();
			}
		}
	}


}
