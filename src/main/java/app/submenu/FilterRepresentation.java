package app.submenu;

import app.filter.ui.EditorItem;
import filters.CurveService;
import spline.Curve;

/**
 * The tone curves of the photo editor: 0 is the composite curve, 1..3 red, green and blue.
 */
public class FilterRepresentation extends EditorItem {
    public Curve[] curves = new Curve[4];

    public FilterRepresentation() {
        super("Curves");
        type = CurveService.class;
        reset();
    }

    /**
     * Puts every channel back to the identity curve.
     */
    public void reset() {
        for (int i = 0; i < curves.length; i++) {
            Curve curve = new Curve();
            curve.addPoint(0, 1);
            curve.addPoint(1, 0);
            curves[i] = curve;
        }
    }
}
