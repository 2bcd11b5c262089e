/*
 * Three directions, each with a fixed number that getNumber returns: IN 0, OUT 1, INV 2.
 */
package unnamed;

public enum Direction implements NumberedEnum {
    IN(0),
    OUT(1),
    INV(2);
    
    public final int value;

    Direction(int i) {
        this.value = i;
    }

    @Override // unnamed.NumberedEnum
    public final int getNumber() {
        return this.value;
    }
}
