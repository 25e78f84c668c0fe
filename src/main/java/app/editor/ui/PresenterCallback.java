package app.editor.ui;

import decorate.DecorateView;

/**
 * Holds the presenter and adds no listener methods of its own.
 */
public final class PresenterCallback implements DecorateView.PresentationListener {
    public final StickerPresenter presenter;

    public PresenterCallback(StickerPresenter stickerPresenter) {
        super();
        this.presenter = stickerPresenter;
    }
}
