package color;

import glfilter.GlFilter;

/**
 * Draws the input unchanged.
 */
public class IdentityFilter extends GlFilter {
}
