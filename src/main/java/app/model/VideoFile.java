package app.model;

import java.io.File;

/**
 * A video written by the app: its file, title and the name shown to the user.
 */
public class VideoFile {
    public String displayName;
    public File file;
    public String title;
}
