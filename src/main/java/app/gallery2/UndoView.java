/*
 * Draws an undo bar whose opacity follows currentValue between 0 and 1. The value is either set
 * directly by setState or faded by animateTo and advanced in onDraw. State 0 stands for shown
 * (opacity 1) and any other state for hidden (opacity 0), and a fade-out that reaches 0 switches
 * the base state to 1. Touch handling treats the right-hand strip of width contentWidth as the
 * undo button and, on release there, hands the host's deleted handle back.
 */
package app.gallery2;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.MotionEvent;

import com.google.android.gms.internal.ads.ox;
import com.id.photo.effect.filters.tiktok.trending.adapter.provider.thread.IconProvider;
import com.id.photo.effect.filters.tiktok.trending.mapping.BaseView;
import com.id.photo.effect.filters.tiktok.trending.mapping.EditorHost;
import com.id.photo.effect.filters.tiktok.trending.mapping.FeatureFlags;
import com.id.photo.effect.filters.tiktok.trending.mapping.Handle;
import com.id.photo.effect.filters.tiktok.trending.mapping.PanelDrawable;
import com.id.photo.effect.filters.tiktok.trending.mapping.TextLabel;
import com.id.photo.effect.filters.tiktok.trending.mapping.ToolbarCallback;

import app.sticker.StickerCanvas;
import app.geo.GeoUtils;

import id.photo.effect.tiktok.R;

/**
 * Undo bar drawn as a panel with a "deleted" label, an icon and an undo
 * label. Releasing a touch inside the undo area on the right restores the
 * deleted item.
 */
public class UndoView extends BaseView {
    public final int panelHeight = GeoUtils.dpToPx(48);
    public final int smallGap = GeoUtils.dpToPx(4);
    public final int textGap = GeoUtils.dpToPx(16);
    public final int iconGap = GeoUtils.dpToPx(8);
    public final int iconSize = GeoUtils.dpToPx(32);
    public final int dividerGap = GeoUtils.dpToPx(12);
    public final int dividerTop = GeoUtils.dpToPx(10);
    public final int dividerBottom = GeoUtils.dpToPx(10);
    public final int dividerWidth = GeoUtils.dpToPx(1);
    public final int leftPadding = GeoUtils.dpToPx(16);
    public final PanelDrawable panelDrawable;
    public final TextLabel undoText;
    public final TextLabel deletedText;
    public final int contentWidth;
    public final IconProvider iconProvider;

    /**
     * -1 means no fade is running. Otherwise it holds the value from ox.G() taken when the fade
     * began.
     */
    public long animationStart = -1;
    public float startValue;
    public float targetValue;
    public float currentValue;
    public boolean touchInside;

    public BaseView.Callback callback;

    public UndoView(Context context) {
        panelDrawable = new PanelDrawable(context, R.drawable.gs_panel_undo_holo);
        String textUndo = context.getString(R.string.undo);
        TextPaint undoPaint = TextLabel.createPaint(GeoUtils.dpToPx(12), 0xffaaaaaa);
        undoPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        undoText = TextLabel.create(textUndo, undoPaint);
        String textDeleted = context.getString(R.string.deleted);
        TextPaint deletedPaint = TextLabel.createPaint(GeoUtils.dpToPx(16), 0xffffffff);
        deletedText = TextLabel.create(textDeleted, deletedPaint);

        iconProvider = new IconProvider(context, R.drawable.gs_ic_mask_default);

        // Horizontal span, measured from the right edge, of everything right of the divider, which
        // isInside uses as the touch area. Taking dpToPx as identity and a 40 px label: 40 + 4 +
        // 16 + 8 + 32 + 12 = 112, so the rightmost 112 px respond, starting exactly at the
        // divider's right edge.
        contentWidth = undoText.getWidth() + smallGap + textGap + iconGap + iconSize + dividerGap;
    }

    @Override
    public void onSizeChanged(int width, int height) {
        flags |= 2;
        requestedWidth = 0;
        // Requests a fixed panelHeight whatever size was passed in.
        requestedHeight = panelHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Records whether the press started in the undo area. Release acts only when both
                // press and release fall inside it.
                touchInside = isInside(event);
                return true;
            }

            case MotionEvent.ACTION_CANCEL: {
                touchInside = false;
                break;
            }

            case MotionEvent.ACTION_UP: {
                if (touchInside) {
                    if (callback != null && isInside(event)) {
                        // Restore the deleted handle and hide the undo bar
                        ToolbarCallback toolbarCallback = (ToolbarCallback) callback;
                        EditorHost host = (EditorHost) toolbarCallback.toolbar.host;
                        Handle handle = host.deletedHandle;
                        if (handle != null) {
                            if (host.restoreToGroup) {
                                host.handleGroup.add(handle);
                            }
                            // The handle is re-added to handleGroup only when restoreToGroup is
                            // set. It is then reported with event code 2 and cleared, so a second
                            // tap cannot restore it twice. The bar is hidden even when no handle
                            // was pending.
                            host.handleListener.onHandleEvent(2, host.deletedHandle, 0);
                            host.deletedHandle = null;
                        }
                        toolbarCallback.toolbar.hideUndo();
                    }
                    touchInside = false;
                }
                break;
            }
        }
        return true;
    }

    @Override
    public void onDraw(StickerCanvas canvas) {
        super.onDraw(canvas);
        if (animationStart != -1) {
            // delta rises by 1 for every 200 units of ox.v past the start. A full fade from 0 to 1
            // therefore spans 200 units, and a partial one from 0.6 to 1 spans 80.
            float delta = (float) (ox.v - animationStart) / 200L;
            if (targetValue > startValue) {
                currentValue = startValue + delta;
            } else {
                currentValue = startValue - delta;
            }
            currentValue = FeatureFlags.clamp(currentValue, 0, 1);
            // Targets are 0 or 1, the same bounds passed to clamp, so the clamped value lands
            // exactly on the target and ends the fade. Until then, invalidate keeps requesting
            // redraws.
            if (currentValue == targetValue) {
                animationStart = -1;
                if (currentValue == 0) {
                    super.setState(1);
                }
            }
            invalidate();
        }

        // Everything below is drawn at the current opacity, and save and restore must stay paired
        // around it.
        canvas.save(1);
        canvas.setAlpha(currentValue);

        int width = getWidth();
        int height = getHeight();

        panelDrawable.draw(canvas, smallGap, 0, width - smallGap * 2, panelHeight);

        // Layout runs right to left. With width 360 and a 40 px label, undoX = 360 - 4 - 16 - 40 =
        // 300 and iconX = 300 - 8 - 32 = 260. The divider then sits at 260 - 12 - 1 = 247 and is
        // 28 px tall.
        int undoX = width - smallGap - textGap - undoText.getWidth();
        int undoY = (panelHeight - undoText.getHeight()) / 2;
        undoText.draw(canvas, undoX, undoY);

        int iconX = undoX - iconGap - iconSize;
        int iconY = (panelHeight - iconSize) / 2;
        iconProvider.draw(canvas, iconX, iconY, iconSize, iconSize);

        canvas.fillRect(iconX - dividerGap - dividerWidth, dividerTop, dividerWidth, panelHeight - dividerTop - dividerBottom, 0xffaaaaaa);

        int deletedX = smallGap + leftPadding;
        int deletedY = (panelHeight - deletedText.getHeight()) / 2;
        deletedText.draw(canvas, deletedX, deletedY);

        canvas.restore();
    }

    @Override
    public void setState(int state) {
        // Jumps straight to the state's opacity without animation and cancels any fade in
        // progress.
        currentValue = (state == 0) ? 1 : 0;
        animationStart = -1;
        super.setState(state);
        invalidate();
    }

    public void animateTo(int state) {
        float target = (state == 0) ? 1 : 0;

        // Nothing happens when the bar is already resting at the target or already fading toward
        // it. Otherwise the fade starts from the current value, so reversing midway continues from
        // partial opacity.
        if (animationStart == -1 && currentValue == target) return;
        if (animationStart != -1 && targetValue == target) return;

        startValue = currentValue;
        targetValue = target;
        animationStart = ox.G();
        // The base state stays 0 throughout a fade in either direction. onDraw moves it to 1 only
        // when a fade-out completes.
        super.setState(0);
        invalidate();
    }

    public final boolean isInside(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        int width = getWidth();
        int height = getHeight();

        // Left bound inclusive, right bound exclusive, over the full view height.
        return (x >= width - contentWidth) && (x < width) &&
                (y >= 0) && (y < height);
    }
}
