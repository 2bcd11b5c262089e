/*
 * Single-method callback that receives each ChangeEvent passed to accept.
 */
package unnamed;

public interface ChangeListener {
    void accept(ChangeEvent changeEvent);
}
