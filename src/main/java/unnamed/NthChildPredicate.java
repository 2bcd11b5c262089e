/*
 * Computes an element's 1-based position among its parent's children, counted from the first or
 * the last, and tests it against the an+b formula. When siblings are filtered by tag, children
 * with a different tag are left out of the count. toString writes the selector back out in
 * CSS-like form.
 */
package unnamed;

import java.util.List;

/**
 * Matches an element by its position among its siblings, in the form {@code nth-child(an+b)},
 * optionally counting from the last sibling or only siblings of one type.
 */
public final class NthChildPredicate implements ElementMatcher {
    public final String elementName;
    public final boolean fromStart;
    public final int multiplier;
    public final int offset;
    public final boolean ofType;

    public NthChildPredicate(final String elementName, final int multiplier, final int offset, final boolean fromStart, final boolean ofType) {
        this.multiplier = multiplier;
        this.offset = offset;
        this.fromStart = fromStart;
        this.ofType = ofType;
        this.elementName = elementName;
    }

    @Override
    public final boolean matches(final DomElement element) {
        // With ofType and no name, the element's own tag is used. A non-null elementName filters
        // siblings even when ofType is false.
        String matchType = ofType && elementName == null ? element.tagName() : elementName;

        DomParent parent = element.parent;
        int index = 0;
        // An element with no parent counts as position 1 from either end: index 0 and sibling 1
        // give 1 both ways.
        int sibling = 1;
        if (parent != null) {
            index = 0;
            sibling = 0;
            // Every child node is cast to DomElement, so all of the parent's children must be
            // elements.
            for (DomNode tmpSib : (List<DomNode>) parent.childNodes()) {
                DomElement tmpEl = (DomElement) tmpSib;

                // Recorded before the tag filter, so index equals the number of counted siblings
                // that come before the element.
                if (tmpEl == element) {
                    index = sibling;
                }

                if (matchType != null && !tmpEl.tagName().equals(matchType)) {
                    continue;
                }
                sibling++;
            }
        }

        // Example: with 5 counted siblings and the element at index 2, the position is 3 from the
        // start and 5-2=3 from the end. At index 1 it would be 2 and 4.
        int pos = fromStart ? index + 1 : sibling - index;
        if (multiplier == 0) {
            return pos == offset;
        }
        // Matches when pos-offset is a multiple of a and lies on the side a allows. For 2n+1, pos
        // 5 gives 4%2=0 and signs 1 vs -1, so it matches. For -n+3, pos 2 matches, but pos 4 gives
        // signs 1 vs 1 and fails. pos equal to offset always matches.
        return (pos - offset) % multiplier == 0 && Integer.signum(pos - offset) != Integer.signum(-multiplier);
    }

    @Override
    public final String toString() {
        // %+d always prints a sign; for example, multiplier 2 and offset -1 give
        // "nth-child(2n-1)".
        String name = fromStart ? "" : "last-";
        int b = offset;
        return ofType
                ? String.format("nth-%schild(%dn%+d of type <%s>)", name, multiplier, b, elementName)
                : String.format("nth-%schild(%dn%+d)", name, multiplier, b);
    }
}
