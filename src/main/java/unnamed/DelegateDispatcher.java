/*
 * Adapts many unrelated callback interfaces onto one class. Each method casts the stored delegate,
 * and often its arguments, to the types that method expects, then passes them to a static helper
 * or an instance method. An instance only works for the methods whose cast matches its delegate;
 * with a non-null delegate of another type the cast throws ClassCastException. Where one method
 * serves several targets, a switch on id picks one, and every switch sends any unlisted id to its
 * default branch.
 */
package unnamed;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import com.applovin.mediation.adapter.MaxAdapter;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.ironsource.B;
import com.ironsource.C;
import com.ironsource.E;
import com.ironsource.I;
import com.startapp.sdk.ads.video.vast.VASTErrorCodes;

import io.bidmachine.TrackEventType;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;

/**
 * Forwards each callback to the delegate object; {@code id} picks the target where one callback serves several.
 */
public final class DelegateDispatcher implements com.mbridge.msdk.config.component.info.provider.listener.a_2,
        com.startapp.sdk.internal.gk, com.startapp.sdk.internal.oj, yads.nf1, DispatchCallback,
        com.zmaticoo.sdk.video.exo.mediacodec.a0, com.zmaticoo.sdk.video.exo.util.m, OnSuccessListener, E,
        com.applovin.impl.sdk.d.b, com.ironsource.dg, MaxAdapter.OnCompletionListener, com.startapp.sdk.internal.l7,
        com.applovin.impl.x4.b, yads.zj2, yads.wr0, DispatchHandler, com.zmaticoo.sdk.video.guava.k0, DispatchListener,
        com.vungle.ads.internal.ui.view.b, OnCompleteListener, yads.yk3, com.startapp.sdk.internal.ej, yads.pp2,
        com.zmaticoo.sdk.video.guava.d, yads.bc2, com.zmaticoo.sdk.okhttp3.o {

    /**
     * The fixed target of every call; its runtime type must match the cast in whichever method is
     * invoked.
     */
    public final Object delegate;

    /**
     * Only the ids 1, 4, 9, 13 and 23 are tested, each in one switch; any other value takes the
     * default branch wherever a switch appears.
     */
    public final int id;

    public DelegateDispatcher(Object delegate, int id) {
        this.id = id;
        this.delegate = delegate;
    }

    @Override
    public Object a_9(Object input) {
        // With id 13 the input is treated as a Throwable and handed, with the delegate, to a
        // static helper; any other id calls the delegate's own method, and its return value comes
        // back.
        switch (id) {
            case 13:
                return com.startapp.sdk.internal.fa.a((com.startapp.sdk.internal.fa) delegate, (Throwable) input);
            default:
                return ((com.zmaticoo.sdk.video.exo.extractor.mp4.o) delegate)
                        .a((com.zmaticoo.sdk.video.exo.extractor.mp4.v) input);
        }
    }

    @Override
    public Object apply_2(Object event) {
        // Id 4 and the default both forward the event, but to different delegate types, so the
        // delegate must suit the id it was built with.
        switch (id) {
            case 4:
                return com.applovin.impl.sdk.ad.b.A((AdHandler) delegate, (com.applovin.impl.m5) event);
            default:
                return com.applovin.impl.c3.t((com.applovin.impl.c3) delegate, (com.applovin.impl.m5) event);
        }
    }

    @Override
    public Object get_2() {
        // The message is built when requested, and the delegate's string form is appended; the
        // cast runs first, so a delegate of another type throws.
        return "Dispatching event to server - " + ((TrackEventType) delegate);
    }

    @Override
    public void invoke(Object input) {
        yads.ao0.a((yads.km1) delegate, (yads.ne2) input);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // The target's return value becomes the insets this listener returns.
        return com.vungle.ads.internal.ui.l.a((com.vungle.ads.internal.ui.l) delegate, view, insets);
    }

    @Override
    public void onComplete(Task task) {
        com.my.tracker.obfuscated.m0.b.b((com.my.tracker.obfuscated.m0.c) delegate, task);
    }

    @Override
    public void onCompletion(MaxAdapter.InitializationStatus initializationStatus, String str) {
        com.applovin.impl.mediation.f.b((com.applovin.impl.x4) delegate, initializationStatus, str);
    }

    @Override
    public void onSuccess(Object o) {
        com.vungle.ads.internal.platform.c.a((com.vungle.ads.internal.platform.c) delegate, (AppSetIdInfo) o);
    }

    @Override
    public B a(C c, I i) {
        // Id 9 and the default forward the same two arguments to different delegate types and
        // return the target's result.
        switch (id) {
            case 9:
                return com.ironsource.dc.l((com.ironsource.dc) delegate, c, i);
            default:
                return com.ironsource.o6.c((com.ironsource.o6) delegate, c, i);
        }
    }

    @Override
    public com.zmaticoo.sdk.okhttp3.p a(com.zmaticoo.sdk.okhttp3.d d) {
        return com.zmaticoo.sdk.okhttp3.p.a((com.zmaticoo.sdk.okhttp3.p) delegate, d);
    }

    @Override
    public Object a_8() {
        return ((com.zmaticoo.sdk.video.exo.j0) delegate).c();
    }

    @Override
    public int a_6(Object input) {
        return com.zmaticoo.sdk.video.exo.mediacodec.b0.a((com.zmaticoo.sdk.video.exo.n0) delegate,
                (com.zmaticoo.sdk.video.exo.mediacodec.p) input);
    }

    @Override
    public void a() {
        yads.o91.a((yads.o91) delegate);
    }

    @Override
    public void a(float first, float second) {
        com.vungle.ads.internal.ui.view.m.a((com.vungle.ads.internal.ui.view.m) delegate, first, second);
    }

    @Override
    public void a(int i) {
        // Id 1 calls an instance method on the delegate, while any other id passes the delegate to
        // a static helper together with the same int.
        switch (id) {
            case 1:
                ((com.startapp.sdk.ads.video.a_2) delegate).b(i);
                return;
            default:
                yads.hs0.c((yads.hs0) delegate, i);
                return;
        }
    }

    @Override
    public void a(com.applovin.impl.sdk.d.a_2 value) {
        com.applovin.impl.sdk.e.d((com.applovin.impl.sdk.e) delegate, value);
    }

    @Override
    public void a(Object input) {
        com.zmaticoo.sdk.video.exo.b0.a((com.zmaticoo.sdk.video.exo.j1) delegate, (com.zmaticoo.sdk.video.exo.a2) input);
    }

    @Override
    public void a(String str) {
        com.startapp.sdk.ads.video.a_2.a((com.startapp.sdk.internal.zf) delegate, str);
    }

    @Override
    public void a(List list, VASTErrorCodes vastErrorCodes) {
        // Id 23 uses a static helper that takes the delegate, while any other id calls the
        // delegate's own method with the same list and error code.
        switch (id) {
            case 23:
                com.startapp.sdk.internal.n8.a((com.startapp.sdk.internal.n8) delegate, list, vastErrorCodes);
                return;
            default:
                ((com.startapp.sdk.internal.o8) delegate).a(list, vastErrorCodes);
                return;
        }
    }

    @Override
    public void a(Map map) {
        com.mbridge.msdk.config.component.info.provider.a_2.a((com.mbridge.msdk.config.component.info.provider.a_2) delegate,
                map);
    }

    @Override
    public void a(Function0 function0) {
        com.ironsource.eg.f((com.ironsource.environment.thread.b) delegate, function0);
    }

    @Override
    public void a(boolean flag, Object result, Object error) {
        // Both Object parameters are cast to the result and Exception types the target needs; a
        // null passes either cast, so a missing error or result reaches the target as null.
        com.applovin.impl.h6.e((com.applovin.impl.h6) delegate, flag, (com.applovin.impl.t2) result, (Exception) error);
    }
}
