/*
 * Creates a CachingDataSource from a required upstream CacheStore, an optional fallback source and
 * a source from the listeners factory. Both factory fields must be set before createDataSource is
 * called.
 */
package unnamed;

import com.google.common.base.Preconditions;

public final class DataSourceFactory implements DataSourceFactoryBase {
	
	public final ReadSourceFactory listeners;
	public CacheStore upstreamFactory;
	public DataSourceFactoryBase fallbackFactory;
	
	public DataSourceFactory() {
		listeners = new ReadSourceFactory();
	}
	
	@Override
	public DataSourceBase createDataSource() {
		// The fallback source is created first, because whether a CacheSink is made depends on it.
		DataSourceBase fallbackDataSource =
				fallbackFactory != null ? fallbackFactory.createDataSource() : null;
		// Throws NullPointerException if upstreamFactory was never assigned.
		CacheStore upstreamFactory = Preconditions.checkNotNull(this.upstreamFactory);
		// A CacheSink that writes into the upstream store exists only when there is a fallback
		// source; without one it is null.
		CacheSink upstreamTransferListener =
				fallbackDataSource != null ? new CacheSink(Preconditions.checkNotNull(upstreamFactory)) : null;
		return new CachingDataSource(
				upstreamFactory,
				fallbackDataSource,
				listeners.createDataSource(),
				upstreamTransferListener);
	}
}
