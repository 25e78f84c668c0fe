package slider;

/**
 * The model of a control with a left and a right action button.
 */
public interface ActionSliderListener {
    void onLeftAction();

    void onRightAction();

    int getLeftIcon();

    int getRightIcon();
}
