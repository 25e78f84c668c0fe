// Stand-in for an internal IronSource bidding helper; a() gives the request's elapsed time.
package com.ironsource.mediationsdk.utils;

public class d_2 {
    public long start = System.currentTimeMillis();

    public static long a(d_2 helper) {
        return System.currentTimeMillis() - helper.start;
    }
}
