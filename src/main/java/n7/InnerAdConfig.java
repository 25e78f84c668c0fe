package n7;

/** Settings of the interstitial ads between screens. */
public class InnerAdConfig {
    /** Least time between two interstitials, from the remote config ("per_inner"). */
    public static long period;
}
