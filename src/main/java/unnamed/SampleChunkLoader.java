/*
 * Loads one media chunk as a single sample into a track output. load first clears nonzero offsets
 * on every sample queue and sends the format to the output. It then opens the data source at the
 * bytesLoaded offset, so a repeated load resumes where the last one stopped. It streams data until
 * end of input and writes one sample's metadata covering all loaded bytes. cancelLoad does
 * nothing, so a load runs until input ends or an error is thrown.
 */
package unnamed;

import com.google.common.base.Preconditions;

public final class SampleChunkLoader extends BaseChunk {
    public final androidx.media3.common.b trackFormat;
    public final int trackType;
    public boolean loadCompleted;
    public long bytesLoaded;

    public SampleChunkLoader(ChunkSpec chunkSpec, DataSpec dataSpec, androidx.media3.common.b trackFormat, int trackSelectionReason, Object trackSelectionData, long startTimeUs, long endTimeUs, long chunkIndex, int trackType, androidx.media3.common.b sampleFormat) {
        super(chunkSpec, dataSpec, trackFormat, trackSelectionReason, trackSelectionData, startTimeUs, endTimeUs, -9223372036854775807L, -9223372036854775807L, chunkIndex);
        this.trackType = trackType;
        // The trackFormat field holds the sampleFormat argument, while the trackFormat parameter
        // goes only to the superclass.
        this.trackFormat = sampleFormat;
    }

    @Override
    public final void cancelLoad() {
    }

    @Override
    public final boolean isLoadFinished() {
        return loadCompleted;
    }

    @Override
    public final void load() {
        try {
            DataSource dataSource = this.dataSource;
            ChunkOutputs chunkOutputs = Preconditions.checkNotNull(super.chunkOutputs);
            SampleQueue[] queues = chunkOutputs.queues;
            int count = queues.length;
            for (int i = 0; i < count; ++i) {
                SampleQueue queue = queues[i];
                // Each queue with a nonzero offset is reset to zero and flagged as needing a
                // format again.
                if (queue.upstreamOffset != 0) {
                    queue.upstreamOffset = 0L;
                    queue.needsFormat = true;
                }
            }
            TrackOutput chunkOutput = chunkOutputs.getTrackOutput(trackType);
            chunkOutput.format(trackFormat);
            try {
                DataSpec usedSpec = super.dataSpec;
                long curBytes = bytesLoaded;
                // A length of -1 (unknown) stays unknown; otherwise the remaining length is
                // requested, e.g. length 1000 with 400 loaded opens 600 bytes at offset 400.
                long dataLeft = dataSource.open(usedSpec.subrange(curBytes, usedSpec.length == -1 ? -1 : (usedSpec.length - curBytes)));
                // open reports the bytes remaining, so adding bytesLoaded gives the input's end
                // position, e.g. 600 + 400 = 1000.
                if (dataLeft != -1) dataLeft += bytesLoaded;
                DataSourceInput extractorInput = new DataSourceInput(dataSource, bytesLoaded, dataLeft);
                int toRead = 0;
                // Each pass first adds the previous read count to bytesLoaded, then reads more. A
                // -1 result ends the loop and writes metadata with the total byte count, narrowed
                // to int, as the sample size.
                do {
                    long curBytes2 = bytesLoaded;
                    if (toRead != -1) {
                        bytesLoaded = curBytes2 += toRead;
                        toRead = chunkOutput.sampleData(extractorInput, Integer.MAX_VALUE, true);
                    } else {
                        chunkOutput.sampleMetadata(chunkStartUs, 1, (int) curBytes2, 0, null);
                        break;
                    }
                } while (true);
            } finally {
                // The source is closed even when reading throws, and loadCompleted becomes true
                // only after a full read.
                Util.closeDataSource(dataSource);
            }
            loadCompleted = true;
        } catch (Throwable throwable) {
            // The original throwable propagates unchanged, with no wrapping.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
