/*
 * Builds a two-pass bilateral blur. Both passes share one shader pair read from raw resources and
 * are chained in a FilterGroup. They differ only in offset direction, so the first pass blurs
 * along x and the second blurs that result along y.
 */
package glfilter;

import android.content.Context;

import id.photo.effect.tiktok.R;

public class BilateralBlurFilter extends FilterGroup {

    public BilateralPass horizontalPass;
    public BilateralPass verticalPass;

    public BilateralBlurFilter(Context context, float radius) {
        super(null);
        String vertexShader = GlUtil.readRawText(context, R.raw.bilateral_blur_vertex_shader);
        String fragmentShader = GlUtil.readRawText(context, R.raw.bilateral_blur_fragment_shader);
        horizontalPass = new BilateralPass(vertexShader, fragmentShader);
        verticalPass = new BilateralPass(vertexShader, fragmentShader);

        addFilter(horizontalPass);
        addFilter(verticalPass);

        final float noOffset = 0.0f;
        final float distanceNormalizationFactor = 10.0f;
        // The radius goes into one axis per pass and the other axis is zero. BilateralPass divides
        // it by 720, so a radius of 3 gives a step of about 0.0042.
        horizontalPass.texelWidth = radius;
        horizontalPass.texelHeight = noOffset;
        verticalPass.texelWidth = noOffset;
        verticalPass.texelHeight = radius;
        horizontalPass.distanceNormalizationFactor = distanceNormalizationFactor;
        verticalPass.distanceNormalizationFactor = distanceNormalizationFactor;
    }
}
