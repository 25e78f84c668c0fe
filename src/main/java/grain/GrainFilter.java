/*
 * Preset NoiseFilter that always passes 0.1 to its parent constructor.
 */
package grain;

import noise.NoiseFilter;

/**
 * Coarse film grain.
 */
public class GrainFilter extends NoiseFilter {
    public GrainFilter() {
        super(0.1f);
    }
}
