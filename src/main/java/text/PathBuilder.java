package text;

/**
 * Joins path parts into one string.
 */
public class PathBuilder {
    public static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
