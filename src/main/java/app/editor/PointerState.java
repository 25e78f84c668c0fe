/*
 * Holds two pointer ids, both starting at -1, along with start point, midpoint and spacing values,
 * and a listener fixed at construction.
 */
package app.editor;

public class PointerState {
    public PointerListener listener;

    public int pointerId1 = -1;
    public int pointerId2 = -1;
    public float startX;
    public float startY;
    public float midX;
    public float midY;
    public float spacing;

    public PointerState(PointerListener listener) {
        this.listener = listener;
    }

    public interface PointerListener {
        void onPointerChanged(final PointerState ptrState);
    }
}
