/*
 * Pairs an immutable list with a long timestamp; both are fixed at construction.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

public final class TimestampedList {
	public final long timestamp;
	
	public final ImmutableList items;
	
	public TimestampedList(long timestamp, ImmutableList items) {
		this.timestamp = timestamp;
		this.items = items;
	}
}
