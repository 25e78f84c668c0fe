/*
 * Constraint widget that carries a mode int and a four-slot widget array, and implements the
 * Resolvable hook with an empty body.
 */
package app.layout;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;

public class SolverWidget extends ConstraintWidget implements Resolvable {
    public int mode = 0;
    public ConstraintWidget[] sides = new ConstraintWidget[4];

    @Override
    public void applyTo(androidx.constraintlayout.solver.widgets.ConstraintWidgetContainer target) {
    }
}
