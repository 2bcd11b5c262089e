/*
 * Acts as a least-recently-used map bounded by total size when built with the long constructor.
 * put2 adds each value's size to currentSize, and trimToSize evicts the eldest entries until the
 * total fits, calling onItemEvicted for each. get2, put2 and trimToSize cast map to Map or
 * LinkedHashMap, so they work only on that constructor's instances. Subclasses adjust sizing and
 * eviction through sizeOf and onItemEvicted.
 */
package unnamed;

import io.sentry.android.core.anr.f;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SizeBoundedCache {
  public final long maxSize;
  public long currentSize;
  public final Object map;

  /**
   * Drops null elements and sorts the rest by natural order. maxSize comes from the first
   * element's c, and currentSize from the c of the element picked by ListUtils.fromEnd(1, ...)
   * plus 10000; an empty list leaves both at 0.
   */
  public SizeBoundedCache(List files) {
    map = new ArrayList(files.size());
    for (f file : (List<f>) files) {
      if (file != null) {
        ((List<f>) map).add(file);
      }
    }
    Collections.sort((List) map);
    if (!((List) map).isEmpty()) {
      maxSize = ((f) ((List) map).get(0)).c;
      currentSize = ((f) ListUtils.fromEnd(1, ((List) map))).c + 10000L;
    } else {
      maxSize = 0;
      currentSize = 0;
    }
  }

  public synchronized Object get2(Object key) {
    CacheEntry entry = (CacheEntry) ((Map) map).get(key);
    return entry != null ? entry.value : null;
  }

  public int sizeOf(Object item) {
    return 1;
  }

  public void onItemEvicted(Object key, Object value) {}

  public synchronized Object put2(Object key, Object value) {
    final int itemSize = sizeOf(value);
    // An item at least as large as the whole budget is rejected and reported as evicted at once;
    // with the default sizeOf of 1 and a maxSize of 1, every put is rejected.
    if (itemSize >= maxSize) {
      onItemEvicted(key, value);
      return null;
    }
    if (value != null) {
      currentSize += itemSize;
    }
    final CacheEntry old;
    old =
        ((Map<Object, CacheEntry>) map).put(key, value == null ? null : new CacheEntry(value, itemSize));
    // Replacing a key subtracts the old entry's size and reports the old value as evicted, unless
    // it equals the new one.
    if (old != null) {
      currentSize -= old.size;
      if (!old.value.equals(value)) {
        onItemEvicted(key, old.value);
      }
    }
    trimToSize(maxSize);
    return old != null ? old.value : null;
  }

  // Evicts least recently used entries until the size fits
  public synchronized void trimToSize(long maxSize) {
    while (currentSize > maxSize) {
      // The map keeps access order, so its first entry is the least recently used, and get2 moves
      // the key it reads to the end.
      final Map.Entry<Object, CacheEntry> last = ((LinkedHashMap<Object, CacheEntry>) map).entrySet().iterator().next();
      final CacheEntry toRemove = last.getValue();
      currentSize -= toRemove.size;
      final Object key = last.getKey();
      ((Map<Object, CacheEntry>) map).remove(key);
      onItemEvicted(key, toRemove.value);
    }
  }

  public SizeBoundedCache(long maxSize) {
    this.map = new LinkedHashMap<>(100, 0.75f, true);
    this.maxSize = maxSize;
  }


  public SizeBoundedCache(long maxSize, long currentSize, Date map) {
    this.maxSize = maxSize;
    this.currentSize = currentSize;
    this.map = map;
  }

}
