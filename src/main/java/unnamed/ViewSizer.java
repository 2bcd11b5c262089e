/*
 * Contract that returns a resource adjusted for a context and a maximum width and height;
 * implementations also act as a CacheKey.
 */
package unnamed;

import android.content.Context;

public interface ViewSizer extends CacheKey {
    ResourceHolder adjustSize(Context context, ResourceHolder resource, int maxWidth, int maxHeight);
}
