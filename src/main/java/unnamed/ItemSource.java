/*
 * Source contract that adds a list of items and an emptiness check to three inherited interfaces.
 */
package unnamed;

import java.util.List;

public interface ItemSource extends BaseSource, StatefulSource, WatchableSource {
    List getItems();

    boolean isEmpty();
}
