package app.layout;

/**
 * Single hook taking a ConstraintWidgetContainer; SolverWidget implements it as a no-op.
 */
public interface Resolvable {
    void applyTo(androidx.constraintlayout.solver.widgets.ConstraintWidgetContainer target);
}
