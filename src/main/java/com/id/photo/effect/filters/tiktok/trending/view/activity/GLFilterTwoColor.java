package com.id.photo.effect.filters.tiktok.trending.view.activity;

import android.opengl.GLES20;

import app.filter.ui2.OpacityColorFilter;

/**
 * Colour filter with a second colour, color2, and the direction in which a shader goes from one to
 * the other (uniform direction: 0 along x, 1 along y).
 */
public class GLFilterTwoColor extends OpacityColorFilter {

    public enum GradationDirection {
        HORIZONTAL,
        VERTICAL
    }

    public float[] color2 = {0f, 0f, 0f, 0f};
    public GradationDirection direction = GradationDirection.HORIZONTAL;

    public GLFilterTwoColor(String fragmentShader) {
        super(fragmentShader);
    }

    public void setColor2(int color) {
        color2[0] = (color >> 16 & 0xff) / 255.0F;
        color2[1] = (color >> 8 & 0xff) / 255.0F;
        color2[2] = (color & 0xff) / 255.0F;
        color2[3] = (color >> 24 & 0xff) / 255.0F;
    }

    @Override
    public void onDrawArraysPre() {
        super.onDrawArraysPre();
        GLES20.glUniform4f(GLES20.glGetUniformLocation(program, "color2"), color2[0], color2[1], color2[2], color2[3]);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "direction"), direction.ordinal());
    }
}
