/*
 * Two write modes, each paired with a lowercase text label.
 */
package unnamed;

public enum WriteMode {
    TRANSACTIONAL("transactional"),
    PARTIAL("partial");

    public final String label;

    WriteMode(String label) {
        this.label = label;
    }
}
