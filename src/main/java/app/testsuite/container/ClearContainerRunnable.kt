/*
 * Runnable that empties owner.c, removes it from owner.b()'s container, and then drops the
 * reference.
 */
package app.testsuite.container

import com.ironsource.mediationsdk.testSuite.a_2

class ClearContainerRunnable(val owner: a_2) : Runnable {
    override fun run() {
        owner.c?.removeAllViews()
        owner.b()?.container?.removeView(owner.c)
        owner.c = null
    }
}
