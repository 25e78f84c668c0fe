package state;

import android.view.View;

import app.editor.CanvasView;
import com.id.photo.effect.filters.tiktok.trending.task.hight.layout.StickerActivity;

/**
 * The sticker editor's skew tool: apply bakes the dragged corners into the sticker, cancelSkew
 * drops them. Both close the tool and go back to the tool menu.
 */
public class EditorState {
    public final Object activity;

    public EditorState(StickerActivity activity) {
        this.activity = activity;
    }

    public void apply() {
        StickerActivity host = (StickerActivity) activity;
        if (host.cropView != null && host.cropView.dstQuad != null) {
            CanvasView sticker = host.cropView.host.canvasView;
            sticker.setStickerSource(host.cropView.getSourceBitmap());
            // The warped bitmap starts at the quad's top-left corner in the sticker's space.
            sticker.canvasMatrix.preTranslate(host.cropView.srcLeft, host.cropView.srcTop);
            sticker.changed();
        }
        cancelSkew();
    }

    public void cancelSkew() {
        StickerActivity host = (StickerActivity) activity;
        if (host.cropView != null) {
            host.cropView.host.canvasView.setBitmapAlpha(host.cropView.getBitmapAlpha());
            host.flEraserSticker.removeView(host.cropView);
            host.flEraserSticker.setVisibility(View.GONE);
            host.cropView = null;
        }
        host.showOptionMenu();
        host.showDoneButton();
    }
}
