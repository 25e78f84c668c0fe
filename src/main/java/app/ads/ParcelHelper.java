package app.ads;

/** Holder of the flag the advertising-id proxy reads before each parcel (kept as read). */
public final class ParcelHelper {
    public static int flag;

    private ParcelHelper() {
    }
}
