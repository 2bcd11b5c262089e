/*
 * Read-only list base that also declares fast indexed access through RandomAccess.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class AbstractRandomAccessList extends AbstractListBase implements RandomAccess, ReadOnlyList {
}
