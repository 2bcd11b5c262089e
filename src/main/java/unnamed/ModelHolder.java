/*
 * Wraps one Model as a ModelState, holding it in a final field.
 */
package unnamed;

public final class ModelHolder extends ModelState {
    public final Model model;

    public ModelHolder(Model model) {
        this.model = model;
    }
}
