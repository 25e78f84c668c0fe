// Stand-in for the app's helper class that the obfuscator put in this package: it holds the name of
// the native face-detector library. That name is hidden in the app and not recovered here, so it is
// left unset and loading the library reports it absent.
package androidx.core.util;

public class h_2 {
    public static String d;
}
