package pipeline;

/**
 * The photo-editor filter type of GL filter entries (only used as a type).
 */
public class GlImageFilter {
}
