package glfilter;

import java.nio.FloatBuffer;

/**
 * Copies the part of the input that cropBuffer's texture coordinates select.
 */
public class CropFilter extends GlFilter {

    public FloatBuffer cropBuffer = GlUtil.createFloatBuffer(TEXTURE_VERTICES);

    @Override
    public FloatBuffer getTextureBuffer() {
        return cropBuffer;
    }
}
