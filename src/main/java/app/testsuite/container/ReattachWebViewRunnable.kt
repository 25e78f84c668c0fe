/*
 * Runnable that branches on kind: 0 puts mWebViewWrapper.c back into a TestSuiteActivity's
 * mContainer, and any other value passes target to CalloutView.runDeferred.
 */
package app.testsuite.container

import com.ironsource.mediationsdk.testSuite.TestSuiteActivity
import com.bramerel.editor.features.covermaker.CalloutView

class ReattachWebViewRunnable(
    val target: Any,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            // A target whose type does not match kind fails the cast with ClassCastException.
            0 -> (target as TestSuiteActivity).run {
                // Put the web view back into the container once it has no parent.
                if (mWebViewWrapper.c.parent == null) {
                    // mWebViewWrapper.b is removed first, and mWebViewWrapper.c then takes its
                    // place, added with the layout parameters from TestSuiteActivity.a().
                    mContainer.removeView(mWebViewWrapper.b)
                    mContainer.addView(mWebViewWrapper.c, TestSuiteActivity.a())
                    mWebViewWrapper.a()
                }
            }
            else -> CalloutView.runDeferred(target as CalloutView)
        }
    }
}
