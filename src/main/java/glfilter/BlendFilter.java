/*
 * Two-input GL filter whose shader mixes slot 0 and slot 1 linearly by intensity: 0 shows slot 0,
 * 1 shows slot 1, and 0.5 gives an even average. The uniform's location is looked up once after
 * linking, and the field is re-sent on every draw, so changes show on the next frame.
 */
package glfilter;

import android.opengl.GLES20;

/**
 * Mixes the unfiltered frame (texture slot 0) with the filtered one (slot 1) by intensity.
 */
public class BlendFilter extends TwoInputFilter {

    public float intensity;
    public int intensityLocation;

    public BlendFilter(float intensity) {
        this("precision mediump float;\n"
                + "varying vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform sampler2D inputImageTexture2;\n"
                + "uniform float intensity;\n"
                + "void main()\n"
                + "{\n"
                + "    vec4 original = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    vec4 filtered = texture2D(inputImageTexture2, textureCoordinate);\n"
                + "    gl_FragColor = mix(original, filtered, intensity);\n"
                + "}", intensity);
    }

    /** A mix of two inputs by intensity with another fragment shader. */
    protected BlendFilter(String fragmentShader, float intensity) {
        super(fragmentShader);
        this.intensity = intensity;
    }

    @Override
    public void onInit() {
        super.onInit();
        // Subclass shaders must also declare a float uniform named intensity. Otherwise this
        // location is −1 and GL ignores the upload in onDraw.
        intensityLocation = GLES20.glGetUniformLocation(program, "intensity");
    }

    @Override
    public void onDraw() {
        super.onDraw();
        GLES20.glUniform1f(intensityLocation, intensity);
    }
}
