package adnetwork;

/** Receives what an ad network delivers for one ad slot. */
public interface AdListener {
    /** An ad object (banner view or native ad) to show; a banner is loaded by the binder. */
    void bindAd(Object ad);

    /** The network delivered nothing. */
    void retryLoad();
}
