/*
 * Listens to the sticker container's hierarchy. Each added child is cast to DecorateView, so any
 * other kind of child throws ClassCastException, and is given a new PresenterCallback built on
 * this presenter.
 */
package editorui;

import android.view.View;
import android.view.ViewGroup;

import app.editor.ui.PresenterCallback;
import com.id.photo.effect.filters.tiktok.trending.task.hight.layout.StickerActivity;
import decorate.DecorateView;

/**
 * Hands every sticker added to the editor's container its presenter callback.
 */
public class StickerPresenter implements ViewGroup.OnHierarchyChangeListener {
    public final StickerActivity activity;

    public StickerPresenter(StickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        ((DecorateView) child).setOnDecorateViewTouchUp(new PresenterCallback(this));
    }

    /**
     * Removing a sticker does nothing here; its callback stays set on the view.
     */
    @Override
    public void onChildViewRemoved(View parent, View child) {
    }
}
