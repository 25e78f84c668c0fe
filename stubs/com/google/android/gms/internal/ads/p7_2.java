package com.google.android.gms.internal.ads;

/**
 * Stand-in for the string splitter of the Guava copy bundled in Google Mobile Ads.
 */
public class p7_2 {
}
