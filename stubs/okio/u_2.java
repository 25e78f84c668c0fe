package okio;

/**
 * Stand-in for the secret-key access token of the Tink copy bundled in Google Mobile Ads (the
 * obfuscator put it in this package); only passed along.
 */
public class u_2 {
}
