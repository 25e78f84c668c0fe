package com.ironsource.mediationsdk.testSuite.e;

import android.webkit.WebView;

/**
 * Stand-in for the IronSource test-suite web bridge: its web view and its ready flag.
 */
public class b_2 {
    public WebView c;
    public boolean f;
}
