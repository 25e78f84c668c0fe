package app.ads;

/** Holder of a parcel flag of the advertising-id proxy. */
public final class ParcelHelper {
    public static int flag;

    private ParcelHelper() {
    }
}
