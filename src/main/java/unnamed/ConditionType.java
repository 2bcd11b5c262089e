/*
 * Three condition kinds, each carrying a fixed number from 0 to 2 that getNumber returns for
 * NumberedEnum.
 */
package unnamed;

public enum ConditionType implements NumberedEnum {
    CONCLUSION_CONDITION(0),
    RETURNS_CONDITION(1),
    HOLDSIN_CONDITION(2);

    public final int number;

    @Override
    public final int getNumber() {
        return number;
    }

    private ConditionType(int number) {
        this.number = number;
    }
}
