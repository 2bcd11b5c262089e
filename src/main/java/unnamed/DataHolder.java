/*
 * Groups a ResourceKey and a ResourceFetcher with a list that is always the shared empty list. The
 * constructor passes the key and the fetcher through Checks.checkNotNull before storing them.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class DataHolder {

    public final ResourceKey primary;

    public final List list;

    public final ResourceFetcher secondary;

    public DataHolder(ResourceKey key, ResourceFetcher fetcher) {
        List list = Collections.EMPTY_LIST;
        Checks.checkNotNull(key, "Argument must not be null");
        this.primary = key;
        Checks.checkNotNull(list, "Argument must not be null");
        this.list = list;
        Checks.checkNotNull(fetcher, "Argument must not be null");
        this.secondary = fetcher;
    }
}
