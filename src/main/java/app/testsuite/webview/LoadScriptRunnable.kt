/*
 * Runnable that runs script in owner.c by loading it as a javascript: URL.
 */
package app.testsuite.webview

import com.ironsource.mediationsdk.testSuite.e.b_2

class LoadScriptRunnable(
    val owner: b_2,
    val script: String
) : Runnable {
    override fun run() {
        owner.c.loadUrl("javascript:" + script)
    }
}
