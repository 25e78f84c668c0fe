package config;

/**
 * Settings shared by the photo editor's entries.
 */
public class EditorConfig {
    public static int mode;
}
