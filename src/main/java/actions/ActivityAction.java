package actions;

/**
 * An action that runs once the ad gate lets it through.
 */
public interface ActivityAction {
    void run();
}
