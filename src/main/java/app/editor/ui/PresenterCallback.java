/*
 * Touch-up listener for a decorate view that stores a sticker presenter and defines no methods of
 * its own.
 */
package app.editor.ui;

import decorate.DecorateView;
import editorui.StickerPresenter;

public final class PresenterCallback implements DecorateView.OnDecorateViewTouchUpListener {
    public final StickerPresenter presenter;

    public PresenterCallback(StickerPresenter stickerPresenter) {
        super();
        this.presenter = stickerPresenter;
    }
}
