package text;

/** Starts a StringBuilder with the given text. */
public class MessageBuilder {
    public static StringBuilder start(String text) {
        return new StringBuilder(text);
    }
}
