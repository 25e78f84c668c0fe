// Stand-in for an internal IronSource bidding-data result.
package com.ironsource.mediationsdk.utils;

import java.util.Map;

public class j_2 {
    public final String instance;
    public final String provider;
    public final Map<String, Object> data;
    public final long duration;
    public final String error;

    public j_2(String instance, String provider, Map<String, Object> data, long duration, String error) {
        this.instance = instance;
        this.provider = provider;
        this.data = data;
        this.duration = duration;
        this.error = error;
    }
}
