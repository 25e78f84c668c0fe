package keys;

/**
 * Builds preference keys from a prefix and an id.
 */
public class KeyBuilder {

    public static String build(String prefix, int id) {
        return prefix + id;
    }
}
