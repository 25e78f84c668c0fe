package glconfig;

/**
 * Largest texture side the GL context takes, queried on the GL thread by PreviewController.
 */
public class TextureLimits {
    public static int maxTextureSize = Integer.MAX_VALUE;
}
