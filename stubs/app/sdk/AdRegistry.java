// Stand-in for the ad SDK's singleton registry (the "sa" network's SDK object), which the home
// screen touches before it reads that network's id. It holds nothing here.
package app.sdk;

public final class AdRegistry {
    private static final AdRegistry INSTANCE = new AdRegistry();

    private AdRegistry() {
    }

    public static AdRegistry getInstance() {
        return INSTANCE;
    }
}
