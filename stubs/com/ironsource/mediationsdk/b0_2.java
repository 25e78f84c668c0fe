package com.ironsource.mediationsdk;

/**
 * Stand-in for an IronSource class into which the app's own arithmetic was merged:
 * a(a, b, c, d) = (c - a * b) / d.
 */
public final class b0_2 {
    public static float a(float a, float b, float c, float d) {
        return (c - a * b) / d;
    }
}
