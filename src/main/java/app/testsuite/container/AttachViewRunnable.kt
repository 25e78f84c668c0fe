/*
 * Runnable that puts owner.d inside owner.c and then adds owner.c to the activity's container.
 */
package app.testsuite.container

import com.ironsource.mediationsdk.testSuite.TestSuiteActivity
import com.ironsource.mediationsdk.testSuite.a_2

class AttachViewRunnable(
    val owner: a_2,
    val activity: TestSuiteActivity
) : Runnable {
    override fun run() {
        owner.c?.addView(owner.d)
        // This runs after the inner add, so owner.c already holds owner.d when it joins the
        // container.
        activity.container.addView(owner.c)
    }
}
