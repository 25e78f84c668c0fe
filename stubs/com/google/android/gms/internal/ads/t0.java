package com.google.android.gms.internal.ads;

/**
 * Stand-in for the bundled media player's extractor type; the app only casts to it.
 */
public interface t0 {
}
