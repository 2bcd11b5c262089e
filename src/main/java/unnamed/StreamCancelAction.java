/*
 * A no-argument action that cancels one stream on a StreamConnection. It writes a reset frame with
 * the CANCEL error code for the stored stream id, then removes that id from the connection's
 * pending requests. Both constructors store the same three values and differ only in the variant
 * they set, and both variants run the same steps. If writing the frame throws IOException, the
 * exception is swallowed and the pending entry stays, because the removal sits after the write
 * inside the same try.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StreamCancelAction implements Function0 {
    public final int variant;
    public final StreamConnection connection;
    public final int streamId;
    public final List requestHeaders;

    public StreamCancelAction(StreamConnection connection, int streamId, List requestHeaders) {
        this.variant = 0;
        this.connection = connection;
        this.streamId = streamId;
        this.requestHeaders = requestHeaders;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                StreamConnection streamConnection = this.connection;
                int id = this.streamId;
                streamConnection.resetListener.getClass();
                try {
                    // Keeps the IOException handler valid for the compiler.
                    if (false) {
                        throw (IOException) null;
                    }
                    streamConnection.frameWriter.writeReset(id, StreamErrorCode.CANCEL);
                    // The removal runs under the connection's monitor, so it is serialized with
                    // any other block synchronized on that connection.
                    synchronized (streamConnection) {
                        streamConnection.pendingRequests.remove(id);
                    }
                } catch (IOException unused) {
                }
                return Unit.INSTANCE;
            default:
                StreamConnection otherConnection = this.connection;
                int otherId = this.streamId;
                otherConnection.resetListener.getClass();
                try {
                    // Keeps the IOException handler valid for the compiler.
                    if (false) {
                        throw (IOException) null;
                    }
                    otherConnection.frameWriter.writeReset(otherId, StreamErrorCode.CANCEL);
                    synchronized (otherConnection) {
                        otherConnection.pendingRequests.remove(otherId);
                    }
                } catch (IOException unused2) {
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * The boolean is ignored; it only gives this constructor a distinct signature so the object
     * gets variant 1.
     */
    public StreamCancelAction(StreamConnection connection, int streamId, List requestHeaders, boolean z) {
        this.variant = 1;
        this.connection = connection;
        this.streamId = streamId;
        this.requestHeaders = requestHeaders;
    }
}
