/*
 * A variable in a linear equation system that tracks the EquationRow objects referring to it, a
 * constant value and solver bookkeeping. Rows register through addConstraint and leave through
 * removeConstraint. updateFromRow stores the variable's constant, calls substituteVariable on
 * every registered row and then empties the list. removeFromRow does the same with substituteRow
 * for a given row. reset returns the object to a reusable state, and compareTo orders variables by
 * solverId.
 */
package unnamed;

import java.util.Arrays;

public final class LinearVariable implements Comparable {

    /**
     * Starts with 16 slots and doubles when full; only the first constraintCount entries are
     * meaningful.
     */
    public EquationRow[] constraints = new EquationRow[16];
    public int constraintCount = 0;
    public int pivot = -1;
    public float constant;
    public boolean inUse;
    public int pendingCount = 0;
    public boolean isFinalized = false;
    public int solverId = -1;
    public int type;
    public int strength = 0;
    public final float[] strengthVector = new float[9];
    public final float[] slack = new float[9];

    public LinearVariable(int type) {
        this.type = type;
    }

    public final void addConstraint(EquationRow row) {
        // look if we already have it.
        for (int i = 0; i < constraintCount; i++) {
            if (constraints[i] == row) {
                return;
            }
        }
        // Rows are compared by identity, so each row is stored at most once. Growth example:
        // adding a 17th distinct row copies the array into 32 slots.
        if (constraintCount >= constraints.length) {
            constraints = Arrays.copyOf(constraints, constraints.length * 2);
        }
        constraints[constraintCount] = row;
        constraintCount++;
    }

    public final void removeConstraint(EquationRow row) {
        final int numConstraints = constraintCount;
        for (int i = 0; i < numConstraints; i++) {
            if (constraints[i] == row) {
                // Shifting left keeps the remaining rows in order. A row that is not present
                // leaves the list untouched.
                for (int j = i; j < numConstraints - 1; j++) {
                    constraints[j] = constraints[j + 1];
                }
                constraintCount--;
                return;
            }
        }
    }

    public final void reset() {
        this.type = 5;
        strength = 0;
        solverId = -1;
        pivot = -1;
        constant = 0;
        isFinalized = false;
        // Only the slots in use are cleared, and the array keeps whatever size it grew to.
        for (int i = 0; i < constraintCount; i++) {
            constraints[i] = null;
        }
        constraintCount = 0;
        pendingCount = 0;
        inUse = false;
        Arrays.fill(slack, 0);
    }

    @Override
    public final int compareTo(Object o) {
        // A lower solverId sorts first; a variable with no assigned id keeps -1 and sorts before
        // numbered ones.
        return solverId - ((LinearVariable) o).solverId;
    }

    public final void updateFromRow(EquationSystem system, float constantValue) {
        this.constant = constantValue;
        this.isFinalized = true;
        final int numConstraints = constraintCount;
        // pivot and the count are reset around the loop, so after this call the variable holds no
        // rows and is marked finalized with the given constant.
        pivot = -1;
        for (int i = 0; i < numConstraints; i++) {
            constraints[i].substituteVariable(system, this, false);
        }
        constraintCount = 0;
    }

    public final void removeFromRow(EquationSystem system, EquationRow row) {
        final int numConstraints = constraintCount;

        for (int i = 0; i < numConstraints; i++) {
            constraints[i].substituteRow(system, row, false);
        }

        // As in updateFromRow, every registered row is visited once and the list ends empty.
        constraintCount = 0;
    }

    @Override
    public final String toString() {
        // Prints only the solver id, which is "-1" before one is assigned.
        return "" + solverId;
    }
}
