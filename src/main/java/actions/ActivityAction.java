package actions;

/** An action that app.ads.ActivityUtils.run lets through its ad gate. */
public interface ActivityAction extends Runnable {
}
