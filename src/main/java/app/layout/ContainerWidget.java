package app.layout;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;

import java.util.ArrayList;

public class ContainerWidget extends ConstraintWidget {
    public ArrayList<ConstraintWidget> children = new ArrayList<>();

    /**
     * Recurses depth-first into nested containers only; other children are left untouched.
     */
    public void resolveChildren() {
        if (this.children == null) {
            return;
        }
        int size = this.children.size();
        for (int i = 0; i < size; i++) {
            ConstraintWidget widget = this.children.get(i);
            if (widget instanceof ContainerWidget) {
                ((ContainerWidget) widget).resolveChildren();
            }
        }
    }

    @Override
    public void reset() {
        // Children are dropped before the base reset runs.
        this.children.clear();
        super.reset();
    }

    @Override
    public void resetSolverVariables(androidx.constraintlayout.solver.Cache solver) {
        // The container's own reset runs first, then each child's in list order with the same solver.
        super.resetSolverVariables(solver);
        int size = this.children.size();
        for (int i = 0; i < size; i++) {
            this.children.get(i).resetSolverVariables(solver);
        }
    }
}
