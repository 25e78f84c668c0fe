package okio;

/**
 * An object the GL gallery host keeps and checks in onStart/onStop; it holds nothing.
 */
public class u_2 {
}
