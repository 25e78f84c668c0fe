/*
 * Concatenates suffix onto text with plain string concatenation.
 */
package strings;

public class StringUtil {
    public static String append(String text, String suffix) {
        return text + suffix;
    }
}
