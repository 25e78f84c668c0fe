// Stand-in for IronSource's ISBannerSize: the standard banner size only.
package com.ironsource.mediationsdk;

public final class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize("BANNER");

    private final String description;

    private ISBannerSize(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
