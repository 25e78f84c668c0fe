/*
 * Base view for a placeable decoration with selection, matrix and hit-test hooks; every hook here
 * is a no-op or returns a fixed default, so real behaviour comes from subclasses that override
 * them.
 */
package decorate;

import android.content.Context;
import android.view.View;

import com.bramerel.frame.collageFunction.textsticker.BaseData;
import com.bramerel.frame.collageFunction.textsticker.MyMatrix;

public class DecorateView extends View {
    public interface OnDecorateViewTouchUpListener {
    }

    public DecorateView(Context context) {
        super(context);
    }

    public BaseData getData() {
        return null;
    }

    public void setMatrix(MyMatrix m) {
    }

    public float scoreTouch(float x, float y) {
        // The default score is -2 for any point.
        return -2;
    }

    public void setDecorateViewSelected(boolean isSelected) {

    }

    /** Called with the down point before the gesture chosen for this view is dispatched to it. */
    public void prepareTouch(float x, float y) {
    }

    public boolean isTouchInside(float x, float y) {
        // By default every point counts as outside the view.
        return false;
    }

    public void setOnDecorateViewTouchUp(OnDecorateViewTouchUpListener l) {
        // Only stores the listener; nothing in this class calls it.
        touchUpListener = l;
    }

    public OnDecorateViewTouchUpListener touchUpListener;
}
