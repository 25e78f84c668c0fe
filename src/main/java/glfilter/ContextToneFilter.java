/*
 * Filter group that runs a bilateral blur and then SmoothPass, which mixes the blurred result back
 * over the group's own input by intensity. Each draw recomputes the blur step in both directions
 * as 4 × gridSize.value, so the default 1.0 gives 4. It also copies intensity into the smooth
 * pass, so both fields can change between frames.
 */
package glfilter;

import android.content.Context;

/**
 * Skin smoothing: a bilateral blur of the input mixed back over it by intensity. gridSize.value
 * scales the blur distance.
 */
public class ContextToneFilter extends FilterGroup {

    public float intensity;
    public GridSize gridSize = new GridSize();
    public BilateralBlurFilter blur;
    public SmoothPass smoothPass = new SmoothPass();

    public ContextToneFilter(Context context, float intensity) {
        super(null);
        this.intensity = intensity;
        blur = new BilateralBlurFilter(context, 4.0f);
        // The blur is added before the smooth pass so that its output reaches SmoothPass as slot
        // 0.
        addFilter(blur);
        addFilter(smoothPass);
    }

    @Override
    public void onDraw() {
        super.onDraw();
        float distance = 4.0f * gridSize.value;
        blur.horizontalPass.texelWidth = distance;
        blur.verticalPass.texelHeight = distance;
        // SmoothPass clamps intensity to 0..1 in its shader, so a value outside that range acts as
        // the nearest bound.
        smoothPass.intensity = intensity;
    }

    public static class GridSize {
        public float value = 1.0f;
    }

    /** Mixes the blurred chain output (slot 0) over the group's input (slot 1). */
    public static class SmoothPass extends BlendFilter {

        public SmoothPass() {
            super("precision mediump float;\n"
                    + "varying vec2 textureCoordinate;\n"
                    + "uniform sampler2D inputImageTexture;\n"
                    + "uniform sampler2D inputImageTexture2;\n"
                    + "uniform float intensity;\n"
                    + "void main()\n"
                    + "{\n"
                    + "    vec4 blurred = texture2D(inputImageTexture, textureCoordinate);\n"
                    + "    vec4 original = texture2D(inputImageTexture2, textureCoordinate);\n"
                    + "    gl_FragColor = mix(original, blurred, clamp(intensity, 0.0, 1.0));\n"
                    + "}", 0.0f);
        }

        /**
         * Requests one extra texture, the group's input. setExtraTexture stores it as texture2,
         * which becomes the original in slot 1; the slot argument is ignored.
         */
        @Override
        public int getExtraTextureCount() {
            return 1;
        }

        @Override
        public void setExtraTexture(int textureId, int slot) {
            texture2 = textureId;
        }
    }
}
