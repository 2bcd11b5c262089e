/*
 * Builds the object selected by the type code fixed at construction, using the stored Context, and
 * returns it from get(). Most codes create a fresh object on each call. Code 4 returns
 * DefaultBandwidthMeter's process-wide singleton. Codes 11 and 13 each create one
 * CachedBandwidthMeter or CachedNetworkMeter under a class-level lock on first use and return that
 * same instance afterwards. Codes 8 and 14 build identical media source factories. Any code
 * outside 0 to 14 falls through to the same renderers factory as code 5.
 */
package unnamed;

import android.content.Context;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.common.base.Supplier;
import com.google.common.collect.ImmutableList;

import java.util.HashMap;

public final class ServiceFactory implements Supplier {

    /**
     * Held for the lifetime of this supplier and passed into every object get() builds; codes 11
     * and 13 keep only its application context in their singletons.
     */
    public final Context context;
    /**
     * Chooses the branch in get(); it is fixed at construction, so one instance always yields the
     * same kind of object.
     */
    public final int type;

    public ServiceFactory(Context context, int type) {
        super();
        this.type = type;
        this.context = context;
    }

    @Override
    public Object get() {
        // Each case returns directly, so no branch falls through to the next.
        switch (type) {
            case 0:
                return (Object) UtilsKt.provide(context);
            case 1:
                return (Object) ContextUtilsKt.provide(context);
            case 2:
                // The number 16 is passed unchanged to ExecutorFactory.
                return (Object) new ExecutorFactory(context, 16);
            case 3:
                return (Object) new DefaultTrackSelector(context);
            case 4:
                return (Object) DefaultBandwidthMeter.getSingletonInstance(context);
            case 5:
                return (Object) new DefaultRenderersFactory(context);
            case 6:
                {
                    // The config is filled in before PlayerBuilder receives it: callback is
                    // IndexedAction(22) and enabled is true.
                    PlayerConfig config = new PlayerConfig();
                    config.callback = new IndexedAction(22);
                    config.enabled = true;
                    return new PlayerBuilder(context, config);
                }
            case 7:
                return (Object) new CacheDataSourceFactory(context);
            case 8:
                return (Object) new DefaultMediaSourceFactory(context, new DefaultExtractorsFactory());
            case 9:
                return (Object) new AudioFocusHandler(context);
            case 10:
                {
                    LoadPolicy policy = new LoadPolicy();
                    // A default-constructed bundle serves as the base, and a second bundle built
                    // from the context wraps it; MediaSourceProvider gets the wrapped bundle
                    // together with a fresh LoadPolicy.
                    DataSourceBundle baseBundle = new DataSourceBundle();
                    DataSourceBundle bundle = new DataSourceBundle(context, baseBundle);
                    return new MediaSourceProvider(bundle, policy);
                }
            case 11:
                {
                    ImmutableList initialEstimates = CachedBandwidthMeter.initialEstimates;
                    CachedBandwidthMeter meter;
                    // The null check and the assignment to instance run under the class lock, so
                    // concurrent callers create at most one meter and all receive that same
                    // object.
                    synchronized (CachedBandwidthMeter.class) {
                        meter = CachedBandwidthMeter.instance;
                        if (meter == null) {
                            // The value in unset fills every estimate key except 0.
                            Long unset = -9223372036854775807L;
                            Context applicationContext = context.getApplicationContext();
                            // The map gets eight keys: key 0 maps to 1000000 and keys 2, 3, 4, 5,
                            // 7, 9 and 10 map to unset.
                            HashMap estimates = new HashMap<>(8);
                            estimates.put(0, 1000000L);
                            estimates.put(2, unset);
                            estimates.put(3, unset);
                            estimates.put(4, unset);
                            estimates.put(5, unset);
                            estimates.put(10, unset);
                            estimates.put(9, unset);
                            estimates.put(7, unset);
                            // Here context is dereferenced without a null check, so a null context
                            // fails at this point; code 13 handles a null context instead.
                            meter = new CachedBandwidthMeter(applicationContext, estimates);
                            CachedBandwidthMeter.instance = meter;
                        }
                    }
                    return meter;
                }
            case 12:
                return new SessionController(context);
            case 13:
                {
                    ImmutableList initialEstimates = CachedNetworkMeter.initialEstimates;
                    CachedNetworkMeter meter;
                    synchronized (CachedNetworkMeter.class) {
                        meter = CachedNetworkMeter.instance;
                        if (meter == null) {
                            Long unset = -9223372036854775807L;
                            // A null context gives the meter a null application context rather
                            // than throwing.
                            Context appContext = context == null ? null : context.getApplicationContext();
                            HashMap estimates = new HashMap<>(8);
                            estimates.put(0, 1000000L);
                            estimates.put(2, unset);
                            estimates.put(3, unset);
                            estimates.put(4, unset);
                            estimates.put(5, unset);
                            estimates.put(10, unset);
                            estimates.put(9, unset);
                            estimates.put(7, unset);
                            meter = new CachedNetworkMeter(appContext, estimates);
                            CachedNetworkMeter.instance = meter;
                        }
                    }
                    return meter;
                }
            case 14:
                return (Object) new DefaultMediaSourceFactory(context, new DefaultExtractorsFactory());
            // For example, type 15 or -1 yields a DefaultRenderersFactory, the same as type 5.
            default:
                return (Object) new DefaultRenderersFactory(context);
        }
    }
}
