/*
 * Holds a single static, mutable int shared by all callers, starting at zero.
 */
package app.photo;

public class PhotoSettings {
    public static int defaultValue = 0;
}
