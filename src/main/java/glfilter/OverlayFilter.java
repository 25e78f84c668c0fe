package glfilter;

/**
 * Pass-through pass of the preview renderer.
 */
public class OverlayFilter extends GlFilter {
}
