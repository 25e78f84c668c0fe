package diagnostics;

/**
 * Debug hook called where the photo editor starts image work; the code gives it nothing to check,
 * so it does nothing.
 */
public class Diagnostics {
    public static void check() {
    }
}
