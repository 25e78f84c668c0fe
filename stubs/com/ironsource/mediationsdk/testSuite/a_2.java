package com.ironsource.mediationsdk.testSuite;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for an IronSource test-suite view holder: a container, the view it holds and the
 * screen it belongs to.
 */
public class a_2 {
    public ViewGroup c;
    public View d;
    public TestSuiteActivity activity;

    public TestSuiteActivity b() {
        return activity;
    }
}
