package com.ironsource.mediationsdk.testSuite;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

/**
 * Stand-in for the IronSource test-suite screen: its view container and the web view it shows.
 */
public class TestSuiteActivity extends Activity {
    public ViewGroup container;
    public ViewGroup mContainer;
    public WebViewWrapper mWebViewWrapper;

    // Layout of the web view inside the container: it fills it.
    public static ViewGroup.LayoutParams a() {
        return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** The web view with the placeholder shown while it is away. */
    public static class WebViewWrapper {
        public View b;
        public WebView c;

        public void a() {
        }
    }
}
