/*
 * Runnable whose only effect is to set owner.f to true when it runs.
 */
package app.testsuite.webview

import com.ironsource.mediationsdk.testSuite.e.b_2

class MarkReadyRunnable(
    val owner: b_2
) : Runnable {
    override fun run() {
        owner.f = true
    }
}
