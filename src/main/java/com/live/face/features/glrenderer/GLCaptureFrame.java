package com.live.face.features.glrenderer;

import glfilter.GlFilter;

/**
 * Copy pass into its own frame buffer, mirrored as its FlipMode says.
 */
public class GLCaptureFrame extends GlFilter {

    public enum FlipMode {
        FLIP_NONE,
        FLIP_H,
        FLIP_V
    }

    public GLCaptureFrame(FlipMode flipMode) {
        if (flipMode == FlipMode.FLIP_H) {
            positionBuffer = FLIP_HORIZONTAL_BUFFER;
        } else if (flipMode == FlipMode.FLIP_V) {
            positionBuffer = FLIP_VERTICAL_BUFFER;
        }
    }
}
