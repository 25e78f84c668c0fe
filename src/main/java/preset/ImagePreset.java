package preset;

/**
 * The set of edits applied to an image in the photo editor.
 */
public class ImagePreset {
}
