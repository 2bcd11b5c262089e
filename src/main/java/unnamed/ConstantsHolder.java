/*
 * Holds one shared HexValue default, parsed once from a fixed hex string at class load.
 */
package unnamed;

public abstract class ConstantsHolder {
    public static final HexValue DEFAULT;

    static {
        // Touches HexValue so that its static initializer runs first.
        HexValue zero = HexValue.ZERO;
        DEFAULT = Helpers.parseHex("000000ffff");
    }
}
