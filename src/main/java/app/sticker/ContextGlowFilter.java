package app.sticker;

import android.content.Context;

import glfilter.BilateralBlurFilter;
import glfilter.FilterGroup;
import glow.GlowFilter;

/**
 * Smooths the image with a bilateral blur, then lets it glow.
 */
public class ContextGlowFilter extends FilterGroup {
    public ContextGlowFilter(Context context) {
        super(null);
        addFilter(new BilateralBlurFilter(context, 4.0f));
        addFilter(new GlowFilter(3.0f));
    }
}
