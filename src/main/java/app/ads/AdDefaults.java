package app.ads;

/** Built-in ad ids used when remote config gives none. This build ships no id. */
public final class AdDefaults {
    public static final String SA_ID = "";

    private AdDefaults() {
    }
}
