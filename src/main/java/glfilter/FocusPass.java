/*
 * Second pass of a blur group. Slot 0 is the blurred chain output, and slot 1 (texture2) is the
 * group's sharp input, requested through getExtraTextureCount. The shader mixes by distance from
 * center: fully sharp up to focusRadius/2, fully blurred beyond focusRadius, with a smooth ramp
 * between. With the defaults, a pixel 0.375 from the centre is exactly half blurred, since
 * smoothstep(0.25, 0.5, 0.375) = 0.5.
 */
package glfilter;

import android.graphics.PointF;
import android.opengl.GLES20;

/**
 * Keeps the group's sharp input inside focusRadius around center and shows the blurred chain
 * output outside it.
 */
public class FocusPass extends TwoInputFilter {

    public float focusRadius = 0.5f;
    /**
     * Distances are measured in texture units on both axes, so on a non-square frame the sharp
     * area is an ellipse in pixels.
     */
    public PointF center = new PointF(0.5f, 0.5f);
    public int radiusLocation;
    public int centerLocation;

    public FocusPass() {
        super("precision mediump float;\n"
                + "varying vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform sampler2D inputImageTexture2;\n"
                + "uniform float focusRadius;\n"
                + "uniform vec2 center;\n"
                + "void main()\n"
                + "{\n"
                + "    vec4 blurred = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    vec4 sharp = texture2D(inputImageTexture2, textureCoordinate);\n"
                + "    float d = distance(textureCoordinate, center);\n"
                + "    gl_FragColor = mix(sharp, blurred, smoothstep(focusRadius * 0.5, focusRadius, d));\n"
                + "}");
    }

    @Override
    public int getExtraTextureCount() {
        return 1;
    }

    @Override
    public void setExtraTexture(int textureId, int slot) {
        texture2 = textureId;
    }

    @Override
    public void onInit() {
        super.onInit();
        radiusLocation = GLES20.glGetUniformLocation(program, "focusRadius");
        centerLocation = GLES20.glGetUniformLocation(program, "center");
    }

    @Override
    public void onDraw() {
        super.onDraw();
        GLES20.glUniform1f(radiusLocation, focusRadius);
        GLES20.glUniform2f(centerLocation, center.x, center.y);
    }
}
