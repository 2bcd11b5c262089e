/*
 * Playlist entry that adds two flags to PlaylistEntry. The constructor passes its first eleven
 * arguments unchanged to the superclass, then stores the twelfth and thirteenth booleans, in that
 * order, as isKeyframe and isPrefetch.
 */
package unnamed;

import io.bidmachine.media3.common.DrmInitData;

public final class EncryptedMediaChunk extends PlaylistEntry {

    public final boolean isKeyframe;
    public final boolean isPrefetch;

    public EncryptedMediaChunk(
            String guid, TrackFormat trackFormat, long contentLength, int segmentOffset, long segmentOffsetUs, DrmInitData drmInitData, String segmentStartTime,
            String segmentEndDateTime, long durationUs, long durationTimebase, boolean programDateTimeOffset, boolean discontinuitySequenceNumber, boolean discontinuity) {
        super(guid, trackFormat, contentLength, segmentOffset, segmentOffsetUs, drmInitData, segmentStartTime, segmentEndDateTime, durationUs, durationTimebase, programDateTimeOffset);
        // Position decides the mapping, not the parameter names: discontinuitySequenceNumber
        // becomes isKeyframe and discontinuity becomes isPrefetch.
        this.isKeyframe = discontinuitySequenceNumber;
        this.isPrefetch = discontinuity;
    }

}
