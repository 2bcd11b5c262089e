/*
 * Implements the platform back-invoked callback once for many receivers. kind decides how the
 * stored target is cast and which method handles the back event. Kinds 0 to 7 each map to one
 * receiver type, including a Material back handler, a Kotlin Function0 and a runnable, and any
 * other kind uses the default branch. A target that does not match its kind fails with
 * ClassCastException only when back is actually invoked.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

import com.google.android.material.motion.MaterialBackHandler;
import com.ironsource.sdk.controller.ControllerActivity;

import io.bidmachine.rendering.internal.AdActivity;

import kotlin.jvm.functions.Function0;

public final class BackInvokedCallback implements OnBackInvokedCallback {
    public final int kind;
    public final Object target;

    public BackInvokedCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void onBackInvoked() {
        int kind = this.kind;
        Object target = this.target;
        // Kinds 2, 7 and the default pass the target to a static method; the other kinds call an
        // instance method on the cast target.
        switch (kind) {
            case 0:
                AdActivity adActivity = (AdActivity) target;
                int ignored = AdActivity.b;
                adActivity.a();
                return;
            case 1:
                ((BackPressDelegate) target).handleBack();
                return;
            case 2:
                ControllerActivity.b((ControllerActivity) target);
                return;
            case 3:
                ((MaterialBackHandler) target).handleBackInvoked();
                return;
            case 4:
                ((Function0) target).invoke();
                return;
            case 5:
                ((ToolbarRunnable) target).run();
                return;
            case 6:
                ((com.mbridge.msdk.config.activity.backdispatcher.b) target).a();
                return;
            case 7:
                yads.ia2.a((yads.ia2) target);
                return;
            default:
                com.vungle.ads.internal.ui.l.b((com.vungle.ads.internal.ui.l) target);
                return;
        }
    }
}
