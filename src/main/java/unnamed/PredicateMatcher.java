/*
 * Abstract test that decides whether an Atom meets a condition defined by a subclass.
 */
package unnamed;

public abstract class PredicateMatcher {
    public abstract boolean matches(Atom atom);
}
