package com.google.android.gms.internal.ads;

import java.util.Iterator;

/**
 * Stand-in for the splitter strategy interface of the Guava copy bundled in Google Mobile Ads.
 */
public interface vp1 {
    Iterator<?> a(p7_2 splitter, CharSequence sequence);
}
