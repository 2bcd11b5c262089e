/*
 * Streams one HTTP/2 header block that spans a first frame and its CONTINUATION frames. The public
 * fields hold the current frame's state and start at zero, so callers seed them for the first
 * frame. Each read drains the current frame, and when bytesLeft reaches zero it parses the next
 * frame header in place.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Reads a header block payload that may continue across CONTINUATION frames of the same stream.
 */
public final class Http2FrameReader implements ByteSource {
    public final BufferedByteSource source;

    public int streamId;
    public int bytesLeft;
    public int flags;
    public int padding;

    public Http2FrameReader(BufferedByteSource source) {
        this.source = source;
    }

    @Override
    public long read(DataBuffer sink, long byteCount) {
        while (true) {
            if (bytesLeft == 0) {
                // Padding of the finished frame is skipped and cleared so it is not skipped again.
                source.skip(padding);
                padding = 0;
                // Flag bit 4 is END_HEADERS, so the block is complete and -1 signals its end.
                if ((flags & 4) != 0) return -1;
                int previousStreamId = streamId;

                // The next frame header follows: its length, then one type byte and one flags
                // byte, then the stream id.
                bytesLeft = BinaryUtils.readLength(source);
                int type = source.readByte() & 0xff;
                flags = source.readByte() & 0xff;
                Logger logger = Http2Logging.logger;
                if (logger.isLoggable(Level.FINE)) {
                    ByteSequence preface = FrameLog.prefaceBytes;
                    logger.fine(FrameLog.describe(true, streamId, bytesLeft, type, flags));
                }
                // Masking with 0x7fffffff clears the reserved high bit of the stream id.
                streamId = (source.readInt() & 0x7fffffff);
                // Type 9 is CONTINUATION; any other frame type breaks the block.
                if (type != 9) {
                    CoroutineLog.error(Strings.concat(type, " != TYPE_CONTINUATION"));
                    return 0;
                }
                if (streamId != previousStreamId) {
                    CoroutineLog.error("TYPE_CONTINUATION streamId changed");
                    return 0;
                }
            } else {
                // The read is capped at bytesLeft so it never runs past the current frame.
                long read = source.read(sink, Math.min(byteCount, bytesLeft));
                if (read == -1) return -1;
                bytesLeft -= (int) read;
                return read;
            }
        }
    }

    @Override
    public IoTimeout timeout() {
        return source.delegate.timeout();
    }

    @Override
    public void close() {
    }
}
