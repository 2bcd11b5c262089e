/*
 * Turns an ImageUrl into load data for a URL stream fetcher. It first swaps the url for an equal
 * instance already held in a shared model cache, so repeated requests reuse one object. The fetch
 * timeout is read from timeoutOption in the load options.
 */
package unnamed;

import java.util.ArrayDeque;

public final class HttpUrlLoader implements UrlModelLoader {
    public static final LoadOption timeoutOption =
            LoadOption.create(2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");
    public final ModelCacheHolder cache;

    public HttpUrlLoader(ModelCacheHolder modelCache) {
        this.cache = modelCache;
    }

    @Override
    public final boolean handles(Object o) {
        ImageUrl url = (ImageUrl) o;
        return true;
    }

    @Override
    public final UrlLoadData buildLoadData(Object o, int i, int i2, LoadOptions options) {
        ImageUrl url = (ImageUrl) o;
        SizeBoundedCache modelCache = (ModelLruCache) this.cache.lruCache;
        ModelKey key = ModelKey.obtain(url);
        Object cached = modelCache.get2(key);
        ArrayDeque keyPool = ModelKey.POOL;
        // The pooled key was needed only for the lookup, so it goes back to the shared pool under
        // the pool's lock. The put below takes a fresh key because the cache keeps the key it is
        // given.
        synchronized (keyPool) {
            keyPool.offer(key);
        }
        ImageUrl cachedUrl = (ImageUrl) cached;
        if (cachedUrl == null) {
            modelCache.put2(ModelKey.obtain(url), url);
        } else {
            url = cachedUrl;
        }
        int intValue = ((Integer) options.get(timeoutOption)).intValue();
        return new UrlLoadData(url, new UrlStreamFetcher(url, intValue));
    }
}
