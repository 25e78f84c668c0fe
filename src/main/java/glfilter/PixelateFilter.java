/*
 * Group with a single PixelPass that snaps each texture coordinate to the centre of its block and
 * samples there, which gives flat squares. A block's side in pixels is pixelSize × scale, and the
 * group recomputes scale in its onDraw from active and progress.
 */
package glfilter;

import android.content.Context;
import android.opengl.GLES20;

/**
 * Mosaic of square blocks pixelSize pixels wide; while active the progress enlarges the blocks.
 */
public class PixelateFilter extends FilterGroup {

    public PixelPass pixelPass = new PixelPass();

    public PixelateFilter(float pixelSize) {
        super(null);
        addFilter(pixelPass);
        setPixelSize(pixelSize);
    }

    public PixelateFilter(Context context, float pixelSize) {
        this(pixelSize);
    }

    public void setPixelSize(float pixelSize) {
        pixelPass.pixelSize = pixelSize;
    }

    @Override
    public void onDraw() {
        super.onDraw();
        // When inactive, scale stays 1; when active, it grows linearly to 41 at progress 1. For
        // example, progress 0.5 gives 21, so a pixelSize of 10 becomes 210-pixel blocks.
        pixelPass.scale = active ? 1.0f + progress * 40.0f : 1.0f;
    }

    public static class PixelPass extends GlFilter {
        public float pixelSize = 1.0f;
        public float scale = 1.0f;
        public int blockLocation;

        public PixelPass() {
            super(VERTEX_SHADER, "precision highp float;\n"
                    + "varying vec2 textureCoordinate;\n"
                    + "uniform sampler2D inputImageTexture;\n"
                    + "uniform vec2 block;\n"
                    + "void main()\n"
                    + "{\n"
                    + "    vec2 uv = (floor(textureCoordinate / block) + 0.5) * block;\n"
                    + "    gl_FragColor = texture2D(inputImageTexture, uv);\n"
                    + "}");
        }

        @Override
        public void onInit() {
            super.onInit();
            blockLocation = GLES20.glGetUniformLocation(program, "block");
        }

        @Override
        public void onDraw() {
            super.onDraw();
            float size = pixelSize * scale;
            // Converts the block size from pixels to texture units per axis; max(…,1) avoids
            // dividing by zero before the size is known. For example, 10 px on a 1000×500 frame
            // gives block (0.01, 0.02).
            GLES20.glUniform2f(blockLocation, size / Math.max(width, 1), size / Math.max(height, 1));
        }
    }
}
