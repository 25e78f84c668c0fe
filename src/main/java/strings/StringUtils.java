package strings;

/** String helpers. */
public class StringUtils {
    /** a followed by b. */
    public static String join(String a, String b) {
        return a + b;
    }
}
