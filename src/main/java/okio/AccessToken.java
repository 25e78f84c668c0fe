package okio;

/**
 * An empty token: the access argument of the key parsers, and an object the GL gallery host keeps
 * and checks in onStart/onStop.
 */
public class AccessToken {
}
