/*
 * Bundles implementations of several unrelated callback interfaces into one final class. The int
 * given to the constructor picks which static target the switch-based methods call, while the
 * other overrides ignore it and always forward to a single target. The collapse handler posts an
 * event on the session state's bus, then queues main-thread notification tasks for the session's
 * listeners, extra listeners, components and state. The remaining static helpers each throw one
 * specific exception, and sneakyRethrow lets checked exceptions escape methods that do not declare
 * them.
 */
package unnamed;

import android.os.Bundle;
import android.os.SystemClock;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.util.Iterator;

/**
 * Adapter shared by several callback interfaces; {@link #variant} selects the target each call delegates to.
 */
public final class DispatchAdapter implements com.mbridge.msdk.tracker.f, com.startapp.sdk.internal.e3, com.zmaticoo.sdk.video.exo.k, yads.nf1, yads.du, com.zmaticoo.sdk.okhttp3.b, ValueMapper, ItemHandler, com.zmaticoo.sdk.video.exo.mediacodec.a0, com.zmaticoo.sdk.video.exo.util.m {
    /**
     * Fixed at construction and read only by the switching methods, so a given instance always
     * routes to the same target.
     */
    public final int variant;

    public DispatchAdapter(int i) {
        this.variant = i;
    }

    @Override
    public final com.zmaticoo.sdk.video.exo.l a(Bundle bundle) {
        // Variants 2, 16, 17 and 25 each have their own target; every other value, including
        // unexpected ones, falls to the default branch.
        switch (this.variant) {
            case 2:
                return com.zmaticoo.sdk.video.exo.a1.a(bundle);
            case 16:
                return com.zmaticoo.sdk.video.exo.source.ads.b.a(bundle);
            case 17:
                return com.zmaticoo.sdk.video.exo.video.b.a(bundle);
            case 25:
                return com.zmaticoo.sdk.video.exo.offline.b.a(bundle);
            default:
                return com.zmaticoo.sdk.video.exo.b1.a(bundle);
        }
    }

    @Override
    public final Object apply_2(Object obj) {
        // The cast runs before the switch, so a non-m5 argument throws ClassCastException whatever
        // the variant.
        com.applovin.impl.m5 item = (com.applovin.impl.m5) obj;
        // Only 18 and 20 select their own targets; any other variant uses the default.
        switch (this.variant) {
            case 18:
                return com.applovin.impl.sdk.ad.b.p(item);
            case 20:
                return com.applovin.impl.sdk.ad.b.C(item);
            default:
                return com.applovin.impl.sdk.ad.b.r(item);
        }
    }

    @Override
    public final void execute(Object obj) {
        AdSession session = (AdSession) obj;
        // The log line and the bus event both come before any notification task is queued.
        AdLog.write(session.tag, false, "AdPhase - onCollapsed");
        session.getState().eventBus.post(AdPhaseEvent.OnCollapse);
        // Each of the four groups gets its own PhaseNotifyTask code: 10 for listeners, 11 for
        // extra listeners, 12 for components and 13 for the state. Every task is handed to
        // MainThread.run instead of being called inline.
        Iterator it = session.listeners.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            PhaseListener listener = (PhaseListener) next;
            if (PhaseListener.class.isInstance(next)) {
                MainThread.run(new PhaseNotifyTask(listener, 10));
            }
        }
        Iterator it2 = session.extraListeners.iterator();
        while (it2.hasNext()) {
            Object next2 = it2.next();
            PhaseListener listener2 = (PhaseListener) next2;
            if (PhaseListener.class.isInstance(next2)) {
                MainThread.run(new PhaseNotifyTask(listener2, 11));
            }
        }
        Iterator it3 = session.components.iterator();
        while (it3.hasNext()) {
            Object next3 = it3.next();
            AdComponent component = (AdComponent) next3;
            if (PhaseListener.class.isInstance(next3)) {
                MainThread.run(new PhaseNotifyTask(component, 12));
            }
        }
        // The state is fetched again here, and it is notified only when it implements
        // PhaseListener.
        AdState state = session.getState();
        if (PhaseListener.class.isInstance(state)) {
            MainThread.run(new PhaseNotifyTask(state, 13));
        }
    }

    @Override
    public final void invoke(Object obj) {
        yads.ao0.b((yads.ne2) obj);
    }

    @Override
    public final com.zmaticoo.sdk.okhttp3.d0 a(com.zmaticoo.sdk.okhttp3.j0 first, com.zmaticoo.sdk.okhttp3.g0 second) {
        return com.zmaticoo.sdk.okhttp3.b.b(first, second);
    }

    @Override
    public final long a() {
        // Milliseconds since boot, not counting deep sleep, so the value does not jump when the
        // wall clock is changed.
        return SystemClock.uptimeMillis();
    }

    @Override
    public final int a_6(Object obj) {
        // As in apply_2, the cast comes first and fails with ClassCastException for a wrong
        // argument type whatever the variant.
        com.zmaticoo.sdk.video.exo.mediacodec.p info = (com.zmaticoo.sdk.video.exo.mediacodec.p) obj;
        switch (this.variant) {
            case 22:
                return com.zmaticoo.sdk.video.exo.mediacodec.b0.a(info);
            default:
                return com.zmaticoo.sdk.video.exo.mediacodec.b0.b(info);
        }
    }

    @Override
    public final void a(Object obj) {
        com.zmaticoo.sdk.video.exo.b0.b((com.zmaticoo.sdk.video.exo.a2) obj);
    }

    @Override
    public final boolean a(com.mbridge.msdk.tracker.e event) {
        return com.mbridge.msdk.config.component.common.metrics.a_2.b(event);
    }

    /** Rethrows any throwable, checked or not, without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable th) throws T {
        throw (T) th;
    }

    public static void throwClassCast() {
        throw new ClassCastException();
    }

    public static void throwUnknownField(int i) {
        throw new BaseException(StringUtils.concat(i, "An unknown field for index "));
    }

    public static void throwWriteFailure(int i, int i2) {
        // The first argument is printed as a character, so (65, 3) gives "Failed writing A at
        // index 3".
        throw new ArrayIndexOutOfBoundsException("Failed writing " + ((char) i) + " at index " + i2);
    }

    public static void throwRuntime(Object obj, String str) {
        // The prefix comes first and the object's string form is appended, so ("x", "bad: ")
        // produces "bad: x".
        throw new RuntimeException(new StringBuilder(str).append(obj).toString());
    }

    public static void throwWrapped(RuntimeException runtimeException, String str) {
        // The exception is thrown inside try only so the catch can pass it through sneakyRethrow
        // unchanged.
        try {
            throw new com.zmaticoo.sdk.video.exo.s1(str, runtimeException, true, 1);
        } catch (Throwable th) {
            throw sneakyRethrow(th);
        }
    }

    public static void throwError(String str) {
        try {
            throw new yads.a12(str);
        } catch (Throwable th) {
            throw sneakyRethrow(th);
        }
    }

    public static void throwWithCause(String prefix, Object first, Object second, Throwable cause) {
        // The parts are joined with no separator, so ("id ", 4, "x") gives "id 4x"; the cause is
        // kept for the stack trace.
        String message = new StringBuilder(prefix).append(first).append(second).toString();
        throw new RuntimeException(message, cause);
    }

    public static void throwAssertion() {
        throw new UnexpectedStateException(0);
    }

    public static void throwNumberFormat(Object obj, String str) {
        String message = new StringBuilder(str).append(obj).toString();
        throw new NumberFormatException(message);
    }

    public static void throwIllegalState() {
        throw new UnexpectedStateException(0);
    }

    public static void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    public static void throwEndOfStream() {
        // EOFException is checked, so it leaves through sneakyRethrow without needing a throws
        // clause; throwInterrupted does the same for InterruptedIOException.
        try {
            throw new EOFException();
        } catch (Throwable th) {
            throw sneakyRethrow(th);
        }
    }

    public static void throwInterrupted() {
        try {
            throw new InterruptedIOException();
        } catch (Throwable th) {
            throw sneakyRethrow(th);
        }
    }
}
