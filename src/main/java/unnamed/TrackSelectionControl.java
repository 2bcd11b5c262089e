/*
 * Defines the operations of a track selection: it maps list indexes to formats and track-group
 * indexes, reports the current selection, temporarily excludes tracks, evaluates the chunk queue,
 * and reacts to playback events. Implementations must supply everything except the chunk-cancel
 * decision and the rebuffer and discontinuity hooks, which have defaults.
 */
package unnamed;

import androidx.media3.common.Format;

import java.util.List;

public interface TrackSelectionControl
{
	Format getFormat(int index);

	void onPlaybackSpeed(float playbackSpeed);

	int length();

	Format getSelectedFormat();

	int getSelectedIndexInTrackGroup();

	boolean isTrackExcluded(int index, long nowMs);

	boolean excludeTrack(int index, long exclusionDurationMs);

	void onPlayWhenReadyChanged(boolean playWhenReady);

	int evaluateQueueSize(long playbackPositionUs,
						  List queue);

	Object getSelectionData();

	int getSelectionReason();

	/**
	 * By default a chunk that is loading is never cancelled.
	 */
	default boolean shouldCancelChunkLoad(
			long playbackPositionUs, Chunk loadingChunk, List queue)
	{
		return false;
	}

	/**
	 * No-op unless an implementation needs to react.
	 */
	default void onRebuffer()
	{
	}

	default void onDiscontinuity()
	{
	}

	void enable();

	void disable();

	void updateSelection(
			long playbackPositionUs,
			long bufferedDurationUs,
			long availableDurationUs,
			List queue,
			MediaChunkIterator[] mediaChunkIterators);

	int indexOf(int indexInTrackGroup);

	TrackGroup getTrackGroup();

	int indexOfFormat(Format format);

	int getIndexInTrackGroup(int index);

	int getSelectedIndex();
}
