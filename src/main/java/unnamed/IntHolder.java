/*
 * Immutable wrapper around a single int count set at construction.
 */
package unnamed;

public final class IntHolder {
    public final int count;

    public IntHolder(int i) {
        this.count = i;
    }
}
