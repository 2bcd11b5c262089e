/*
 * Three visibility states, each paired with its lowercase text label.
 */
package unnamed;

public enum Visibility {

    VISIBLE("visible"),
    INVISIBLE("invisible"),
    GONE("gone");

    public final String label;

    Visibility(String label) {
        this.label = label;
    }
}
