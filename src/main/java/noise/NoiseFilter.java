/*
 * Film grain on the GPU. A hash of the texture coordinate plus a seed gives each pixel a value n
 * in 0..1, and the same offset of up to ±amount is added to all three channels. onDraw moves the
 * seed on each frame, so the grain changes from frame to frame.
 */
package noise;

import glfilter.GlFilter;

/**
 * Film noise: a pseudo-random offset of up to amount per pixel, changing with each frame.
 */
public class NoiseFilter extends GlFilter {
    public float amount;
    public float seed;

    public NoiseFilter() {
        this(0.05f);
    }

    public NoiseFilter(float amount) {
        super(VERTEX_SHADER, colorShader("uniform float amount;\nuniform float seed;",
                "    float n = fract(sin(dot(textureCoordinate + seed, vec2(12.9898, 78.233))) * 43758.5453);\n"
                        + "    pixel.rgb = clamp(pixel.rgb + (n - 0.5) * 2.0 * amount, 0.0, 1.0);"));
        this.amount = amount;
    }

    @Override
    public void onDraw() {
        super.onDraw();
        // Steps 0, 0.37, 0.74, 0.11 (1.11 mod 1)…, so no two frames in a row get the same pattern.
        seed = (seed + 0.37f) % 1.0f;
        setFloat("amount", amount);
        setFloat("seed", seed);
    }
}
