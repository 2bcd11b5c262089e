/*
 * Track selection that never adapts: it always reports index 0, reason 0 and no selection data.
 * updateSelectedTrack ignores all its inputs, so the reported choice never changes.
 */
package unnamed;

import java.util.List;

public final class FixedTrackSelection extends BaseTrackSelection {
    public FixedTrackSelection(TrackGroup trackGroup, int[] iArr) {
        super(trackGroup, iArr);
    }

    @Override
    public final int getSelectedIndex() {
        return 0;
    }

    @Override
    public final Object getSelectionData() {
        return null;
    }

    @Override
    public final int getSelectionReason() {
        return 0;
    }

    @Override
    public final void updateSelectedTrack(long j, long j2, long j3, List list, MediaChunkIterator[] mediaChunkIteratorArr) {
    }
}
