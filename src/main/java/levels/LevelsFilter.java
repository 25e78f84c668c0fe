/*
 * Colour levels on the GPU. Each channel is stretched from minInput..maxInput to 0..1 and clamped,
 * then raised to 1/gamma, then mapped into minOutput..maxOutput. The five fields are sent as
 * uniforms on every draw, so a setLevels call shows on the next frame.
 */
package levels;

import glfilter.GlFilter;

/**
 * Input range, gamma and output range levels.
 */
public class LevelsFilter extends GlFilter {
    public float minInput = 0.0f;
    public float gamma = 1.0f;
    public float maxInput = 1.0f;
    public float minOutput = 0.0f;
    public float maxOutput = 1.0f;

    public LevelsFilter() {
        // Example: minInput 0.2, maxInput 0.8 and a channel of 0.5 give c = 0.5. With gamma 2 that
        // becomes pow(0.5, 0.5) ≈ 0.71, and with outputs 0..1 the channel is left at about 0.71.
        super(VERTEX_SHADER, colorShader(
                "uniform float minInput;\nuniform float gamma;\nuniform float maxInput;\n"
                        + "uniform float minOutput;\nuniform float maxOutput;",
                "    vec3 c = clamp((pixel.rgb - minInput) / (maxInput - minInput), 0.0, 1.0);\n"
                        + "    pixel.rgb = mix(vec3(minOutput), vec3(maxOutput), pow(c, vec3(1.0 / gamma)));"));
    }

    public void setLevels(float minInput, float gamma, float maxInput, float minOutput, float maxOutput) {
        this.minInput = minInput;
        this.gamma = gamma;
        this.maxInput = maxInput;
        this.minOutput = minOutput;
        this.maxOutput = maxOutput;
    }

    @Override
    public void onDraw() {
        super.onDraw();
        setFloat("minInput", minInput);
        setFloat("gamma", gamma);
        setFloat("maxInput", maxInput);
        setFloat("minOutput", minOutput);
        setFloat("maxOutput", maxOutput);
    }
}
