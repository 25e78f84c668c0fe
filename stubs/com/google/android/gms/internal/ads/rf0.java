package com.google.android.gms.internal.ads;

import android.os.Bundle;

/**
 * Stand-in for a class of the Google Mobile Ads SDK that the app uses as a Bundle builder: b is
 * the Bundle being filled.
 */
public class rf0 {
    public Object b = new Bundle();
}
