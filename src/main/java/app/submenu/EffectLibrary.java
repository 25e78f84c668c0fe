/*
 * Each effect is a GlFilter built from the shared colour shader template. Its GLSL body rewrites
 * pixel.rgb, and a clamp to 0..1 is then appended.
 */
package app.submenu;

import android.content.Context;

import glfilter.GlFilter;

/**
 * The colour effects of the filter catalogue, one shader body each.
 */
public class EffectLibrary {

    public static class Effect extends GlFilter {
        public Effect(String body) {
            // The clamp follows every body, so effects that add offsets cannot push a channel past
            // 1.0. The empty first argument adds no declarations, unlike ExposureFilter's uniform.
            super(VERTEX_SHADER, colorShader("", body
                    + "\n    pixel.rgb = clamp(pixel.rgb, 0.0, 1.0);"));
        }
    }

    /** Sepia. */
    public static class EffectA extends Effect {
        public EffectA(Context context) {
            // Each output channel is a weighted sum of the input. White (1,1,1) gives 1.351, 1.203
            // and 0.937, and the clamp cuts these to 1, 1 and 0.937.
            super("    pixel.rgb = vec3(dot(pixel.rgb, vec3(0.393, 0.769, 0.189)),"
                    + " dot(pixel.rgb, vec3(0.349, 0.686, 0.168)), dot(pixel.rgb, vec3(0.272, 0.534, 0.131)));");
        }
    }

    /** Cross process: green-yellow highlights, blue shadows. */
    public static class EffectB extends Effect {
        public EffectB(Context context) {
            // smoothstep stretches red contrast between 0.05 and 0.95. Blue maps 0..1 onto
            // 0.1..0.9, so shadows gain blue.
            super("    pixel.rgb = vec3(smoothstep(0.05, 0.95, pixel.r), pixel.g * 1.1, pixel.b * 0.8 + 0.1);");
        }
    }

    /** Warm fade. */
    public static class EffectC extends Effect {
        public EffectC(Context context) {
            super("    pixel.rgb = mix(pixel.rgb, vec3(0.25, 0.18, 0.12), 0.2) + vec3(0.06, 0.03, 0.0);");
        }
    }

    /** Cool fade. */
    public static class EffectD extends Effect {
        public EffectD(Context context) {
            super("    pixel.rgb = mix(pixel.rgb, vec3(0.12, 0.16, 0.25), 0.2) + vec3(0.0, 0.02, 0.06);");
        }
    }

    /** High-contrast black and white. */
    public static class EffectE extends Effect {
        public EffectE(Context context) {
            // Luma uses 0.299/0.587/0.114 weights. smoothstep then sends luma 0.1 or below to
            // black and 0.9 or above to white.
            super("    pixel.rgb = vec3(smoothstep(0.1, 0.9, dot(pixel.rgb, vec3(0.299, 0.587, 0.114))));");
        }
    }

    /** Vintage: lifted blacks and yellowed whites. */
    public static class EffectF extends Effect {
        public EffectF(Context context) {
            super("    pixel.rgb = vec3(0.1, 0.08, 0.05) + pixel.rgb * vec3(0.9, 0.86, 0.7);");
        }
    }

    /** Pastel: less saturation, lifted tones. */
    public static class EffectG extends Effect {
        public EffectG(Context context) {
            // Keeps 60% of the colour and mixes in 40% grey, then maps 0..1 onto 0.15..1.0, so
            // black becomes 0.15.
            super("    float l = dot(pixel.rgb, vec3(0.299, 0.587, 0.114));\n"
                    + "    pixel.rgb = mix(vec3(l), pixel.rgb, 0.6) * 0.85 + 0.15;");
        }
    }

    /** Film: teal shadows, orange highlights. */
    public static class EffectH extends Effect {
        public EffectH(Context context) {
            // Adds the first offset at luma 0 and the second at luma 1, blending linearly for luma
            // in between.
            super("    float l = dot(pixel.rgb, vec3(0.299, 0.587, 0.114));\n"
                    + "    pixel.rgb += mix(vec3(-0.04, 0.02, 0.05), vec3(0.06, 0.02, -0.05), l);");
        }
    }

    /** Light leak: a warm glow from the top left corner. */
    public static class EffectI extends Effect {
        public EffectI(Context context) {
            // leak is 1 at texture coordinate (0,1) and falls smoothly to 0 at a distance of 0.9
            // from it.
            super("    float leak = 1.0 - smoothstep(0.0, 0.9, distance(textureCoordinate, vec2(0.0, 1.0)));\n"
                    + "    pixel.rgb += vec3(0.35, 0.18, 0.05) * leak;");
        }
    }
}
