package com.google.android.gms.internal.ads;

/**
 * Stand-in for an internal Google Mobile Ads class; the app only passes it along.
 */
public class d0_2 {
}
