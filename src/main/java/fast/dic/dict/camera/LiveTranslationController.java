/*
 * Throttles camera frames for live translation. onFrame accepts a bitmap only when the controller
 * is enabled and not busy, and at least 300 ms have passed since the last accepted frame. It then
 * launches the translation coroutine in a scope on the main dispatcher. The static accessors let
 * that coroutine read the overlay and the first-translation callback, keep an empty counter and a
 * counted flag, and clear the busy flag. Disabling clears the overlay, and cancel stops the scope.
 */
package fast.dic.dict.camera;

import android.graphics.Bitmap;
import android.os.SystemClock;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

import unnamed.Contexts;
import unnamed.Coroutines;
import unnamed.MainDispatcherHolder;
import unnamed.ScopeJob;
import unnamed.ScopeJobs;
import unnamed.Scopes;

public final class LiveTranslationController {

    @NotNull
    private final CoroutineScope scope;

    @NotNull
    private final FDLiveOverlay overlay;

    @NotNull
    private final Function0 onFirstTranslation;

    private long last;
    /**
     * Stays true from onFrame until clearBusy runs. While it is true, canProcess rejects every
     * frame, so onFrame never starts overlapping translations.
     */
    private volatile boolean busy;
    private int empty;
    private boolean counted;
    private boolean enabled;

    public LiveTranslationController(@NotNull FDLiveOverlay overlay, @NotNull Function0 onFirstTranslation) {
        this.overlay = overlay;
        this.onFirstTranslation = onFirstTranslation;
        // A supervisor job, so one failing translation coroutine does not cancel the scope for
        // later frames.
        ScopeJob job = ScopeJobs.newSupervisor();
        this.scope = Scopes.create(Contexts.plus(job, MainDispatcherHolder.dispatcher));
    }

    public final boolean getEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            overlay.clear();
        }
    }

    // Skips frames while disabled, busy, or within 300 ms of the last processed frame.
    public final boolean canProcess() {
        return enabled && !busy && SystemClock.uptimeMillis() - last >= 300L;
    }

    public final void onFrame(Bitmap bitmap) {
        if (!canProcess()) {
            return;
        }
        // Set before the launch, so a frame that arrives before the coroutine starts is already
        // rejected.
        busy = true;
        // The 300 ms window starts when a frame is accepted, not when it finishes. A frame
        // accepted at 1000 ms blocks new frames until 1300 ms, even if its translation ends
        // sooner.
        last = SystemClock.uptimeMillis();
        Coroutines.launch(scope, null, null, new FDLiveTranslation$onFrame$1(this, bitmap, null), 3);
    }

    public final void cancel() {
        // Cancels the whole scope, including any translation in flight. The enabled and busy flags
        // are left unchanged.
        Scopes.cancel(scope, null);
    }

    public static final int getEmpty(LiveTranslationController liveTranslationController) {
        return liveTranslationController.empty;
    }

    public static final boolean getCounted(LiveTranslationController liveTranslationController) {
        return liveTranslationController.counted;
    }

    public static final FDLiveOverlay getOverlay(LiveTranslationController liveTranslationController) {
        return liveTranslationController.overlay;
    }

    public static final Function0 getOnFirstTranslation(LiveTranslationController liveTranslationController) {
        return liveTranslationController.onFirstTranslation;
    }

    public static final void clearBusy(LiveTranslationController liveTranslationController) {
        liveTranslationController.busy = false;
    }

    public static final void markCounted(LiveTranslationController liveTranslationController) {
        liveTranslationController.counted = true;
    }

    public static final void setEmpty(LiveTranslationController liveTranslationController, int empty) {
        liveTranslationController.empty = empty;
    }
}
