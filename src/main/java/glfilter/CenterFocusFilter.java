/*
 * Chains a pixelate pass at pixel size 1 with a focus pass centered at (0.5, 0.5) with radius
 * 0.46875. FilterGroup renders them in that order.
 */
package glfilter;

import android.graphics.PointF;

public class CenterFocusFilter extends FilterGroup {
    public PixelateFilter blurPass;
    public FocusPass focusPass;

    public CenterFocusFilter() {
        super(null);

        this.blurPass = new PixelateFilter(1f);
        focusPass = new FocusPass();
        addFilter(this.blurPass);
        addFilter(focusPass);
        this.blurPass.setPixelSize(1f);
        focusPass.focusRadius = 0.46875f;
        focusPass.center = new PointF(0.5f, 0.5f);
    }
}
