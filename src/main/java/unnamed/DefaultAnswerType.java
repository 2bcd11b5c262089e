/*
 * Three answer kinds numbered 0 to 2 in declaration order, each returning its fixed number from
 * getNumber.
 */
package unnamed;

public enum DefaultAnswerType implements NumberedEnum {
    RETURNS_CONSTANT(0),
    CALLS(1),
    RETURNS_NOT_NULL(2),
    ;

    public final int number;

    DefaultAnswerType(int value) {
        number = value;
    }

    @Override
    public final int getNumber() {
        return number;
    }
}
