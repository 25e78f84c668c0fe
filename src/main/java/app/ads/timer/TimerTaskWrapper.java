/*
 * Adapts a stored target to TimerTask, so each scheduled run calls the target's a() method.
 */
package app.ads.timer;

import java.util.TimerTask;

public final class TimerTaskWrapper extends TimerTask {

    public com.ironsource.mediationsdk.c.a_2 target;

    public TimerTaskWrapper(com.ironsource.mediationsdk.c.a_2 target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.a();
    }
}
