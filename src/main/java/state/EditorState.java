package state;

import android.view.View;

import app.editor.CanvasView;
import com.id.photo.effect.filters.tiktok.trending.task.hight.layout.StickerActivity;

/**
 * The sticker editor's skew tool: apply bakes the dragged corners into the sticker, cancelSkew
 * drops them. Both close the tool and go back to the tool menu.
 */
public class EditorState {
    public final StickerActivity activity;

    public EditorState(StickerActivity activity) {
        this.activity = activity;
    }

    public void apply() {
        if (activity.cropView != null && activity.cropView.dstQuad != null) {
            CanvasView sticker = activity.cropView.host.canvasView;
            sticker.setStickerSource(activity.cropView.getSourceBitmap());
            // The warped bitmap starts at the quad's top-left corner in the sticker's space.
            sticker.canvasMatrix.preTranslate(activity.cropView.srcLeft, activity.cropView.srcTop);
            sticker.changed();
        }
        cancelSkew();
    }

    public void cancelSkew() {
        if (activity.cropView != null) {
            activity.cropView.host.canvasView.setBitmapAlpha(activity.cropView.getBitmapAlpha());
            activity.flEraserSticker.removeView(activity.cropView);
            activity.flEraserSticker.setVisibility(View.GONE);
            activity.cropView = null;
        }
        activity.showOptionMenu();
        activity.showDoneButton();
    }
}
