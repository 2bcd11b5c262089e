/*
 * Receives a chunk load's events: start, which defaults to doing nothing, cancellation, completion
 * and error. onLoadError returns the LoadErrorAction the loader should take next.
 */
package unnamed;

import java.io.IOException;

public interface LoadListener {
    default void onLoadStarted(LoadableChunk chunk, long j, long j2, int i) {
    }

    void onLoadCanceled(LoadableChunk chunk, long j, long j2, boolean z);

    void onLoadCompleted(LoadableChunk chunk, long j, long j2);

    LoadErrorAction onLoadError(LoadableChunk chunk, long j, long j2, IOException iOException, int i);
}
