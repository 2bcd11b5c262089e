/*
 * Runs one of many unrelated small tasks, picking it from an integer id fixed at construction and
 * casting the stored target and argument to the types that task expects. Ids 0 to 28 each select a
 * task, and any other id takes the default branch. Each instance holds only final fields, so it
 * can be handed to an executor or thread and run later. A mismatched id and payload fail with
 * ClassCastException only when run. Most branches forward to a single call. The larger ones
 * classify the active network for a tracker or monitor, and relay image-processing results to a
 * request's callback executor.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.metrics.PlaybackErrorEvent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.Surface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.work.multiprocess.RemoteWorkManagerClient;

import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.mediation.MaxAd;
import com.couchbase.lite.internal.exec.RefQueueCleanerThread;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.OfflineLicenseHelper;
import com.google.android.exoplayer2.util.NetworkTypeObserver;
import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.ironsource.R8;
import com.mbridge.msdk.out.strategy.component.NativeComponentStrategy;
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;

import io.bidmachine.iab.mraid.MraidAdView;
import io.bidmachine.media3.ui.PlayerView;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class DispatchRunnable2 implements Runnable {

    /**
     * Selects the branch in run(); any value outside 0 to 28, negatives included, takes the
     * default branch.
     */
    public final int taskId;

    /**
     * Its runtime type must match what the branch for taskId casts it to, or run() throws
     * ClassCastException.
     */
    public final Object target;

    /**
     * Its expected type also depends on taskId; in some branches it is the callee rather than the
     * data, as in case 4, where it is the handler and target is the result.
     */
    public final Object argument;

    /**
     * Stores the three values without checking that they fit together, so mismatches surface only
     * in run().
     */
    public DispatchRunnable2(int taskId, Object target, Object argument) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Each branch ends in break, so exactly one task runs per call; exceptions not caught inside a
     * branch propagate to whoever runs this.
     */
    @Override
    public final void run() {
        switch (taskId) {
            case 0: {
                PlaybackMetricsListener listener = (PlaybackMetricsListener) target;
                PlaybackErrorEvent event = (PlaybackErrorEvent) argument;
                listener.playbackSession.reportPlaybackErrorEvent(event);
                break;
            }
            case 1:
                ((PayloadConsumer) target).accept((Payload) argument);
                break;
            case 2:
                ((EventConsumer) target).accept((ConsumerEvent) argument);
                break;
            case 3:
                MediationServiceImpl.b.a((MediationServiceImpl.b) target, (MaxAd) argument);
                break;
            case 4: {
                HandlerResult result = (HandlerResult) target;
                ((ResultHandler) argument).handleResult(result);
                break;
            }
            case 5: {
                Surface surface = (Surface) target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) argument;
                // The Surface is released first and then the SurfaceTexture, both unconditionally,
                // so neither may be used after this task runs.
                surface.release();
                surfaceTexture.release();
                break;
            }
            case 6: {
                MraidAdView adView = (MraidAdView) target;
                String content = (String) argument;
                int unusedState = MraidAdView.u;
                if (content != null && !content.isEmpty()) {
                    adView.b(content, new LoadCallback(adView, 9));
                }
                break;
            }
            case 7:
                NativeComponentStrategy.a((NativeComponentStrategy) target, (Exception) argument);
                break;
            case 8: {
                NetworkTypeObserver observer = (NetworkTypeObserver) target;
                ((NetworkTypeObserver.Listener) argument).onNetworkTypeChanged(observer.getNetworkType());
                break;
            }
            case 9: {
                NetworkTypeTracker tracker = (NetworkTypeTracker) target;
                Context context = (Context) argument;
                // Each run registers another receiver for connectivity-change broadcasts.
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                // The receiver keeps the tracker as its owner, which case 11 reads back through
                // receiver.owner.
                context.registerReceiver(new ConnectivityReceiver(tracker, 4), filter);
                break;
            }
            case 10: {
                NetworkTypeMonitor monitor = (NetworkTypeMonitor) target;
                Context context = (Context) argument;
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                // Same as case 9, but with the monitor as owner and 5 as the receiver's second
                // argument; case 12 casts owner back to the monitor.
                context.registerReceiver(new ConnectivityReceiver(monitor, 5), filter);
                break;
            }
            case 11: {
                // Classifies the active network into a type code and reports it to the tracker
                // stored as this receiver's owner.
                ConnectivityReceiver receiver = (ConnectivityReceiver) target;
                Context context = (Context) argument;
                NetworkTypeTracker tracker = (NetworkTypeTracker) receiver.owner;
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                // Maps the active network to a network type constant; 3 stays for the 2G subtypes
                int networkType = 3;
                // The labelled blocks act as early exits. Break resolved keeps the value just set.
                // Break unknown, a null ConnectivityManager, or subtype 20 below API 29 all end at
                // networkType = 0.
                resolved: {
                    unknown: {
                        if (connectivityManager != null) {
                            NetworkInfo activeNetworkInfo;
                            try {
                                activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                            } catch (SecurityException e) {
                                // A SecurityException while querying the active network ends with
                                // type 0 instead of propagating.
                                break unknown;
                            }
                            // No active network, or one that is not connected, is reported as 1.
                            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                                networkType = 1;
                                break resolved;
                            }
                            // Mapping for getType(): 1 gives 2, 6 gives 5, and 9 gives 7. Any
                            // other value except 0, 4 and 5 gives 8, while those three go on to
                            // the subtype table.
                            int type = activeNetworkInfo.getType();
                            if (type != 0) {
                                if (type == 1) {
                                    networkType = 2;
                                    break resolved;
                                }
                                if (type != 4 && type != 5) {
                                    if (type != 6) {
                                        if (type != 9) {
                                            networkType = 8;
                                            break resolved;
                                        }
                                        networkType = 7;
                                        break resolved;
                                    }
                                    networkType = 5;
                                    break resolved;
                                }
                            }
                            // Subtypes 1 and 2 keep the initial 3. Subtypes 3 to 12, 14, 15 and 17
                            // give 4, 13 gives 5, and 18 gives 2. Unlisted subtypes such as 16 or
                            // 19 give 6. For example, getType() 0 with subtype 13 yields 5, which
                            // then takes the API 31 branch below.
                            switch (activeNetworkInfo.getSubtype()) {
                                case 1:
                                case 2:
                                    break resolved;
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                case 10:
                                case 11:
                                case 12:
                                case 14:
                                case 15:
                                case 17:
                                    networkType = 4;
                                    break resolved;
                                case 13:
                                    networkType = 5;
                                    break resolved;
                                case 18:
                                    networkType = 2;
                                    break resolved;
                                case 20:
                                    // Subtype 20 gives 9 only from API 29; on older versions the
                                    // plain break leaves the switch and falls through to 0.
                                    if (PlatformUtil.sdkInt >= 29) {
                                        networkType = 9;
                                        break resolved;
                                    }
                                    break;
                                default:
                                    networkType = 6;
                                    break resolved;
                            }
                        }
                    }
                    // Reached only through the unknown paths, since every resolved case jumps past
                    // this assignment.
                    networkType = 0;
                }
                // On API 31 or later, type 5 is not reported directly. A telephony callback bound
                // to the tracker is registered on tracker.executor and then unregistered at once,
                // and no update is made here unless those calls throw.
                if (PlatformUtil.sdkInt >= 31 && networkType == 5) {
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                        DisplayInfoCallback callback = new DisplayInfoCallback(tracker, 0);
                        telephonyManager.registerTelephonyCallback(tracker.executor, callback);
                        telephonyManager.unregisterTelephonyCallback(callback);
                    } catch (RuntimeException e) {
                        // Any RuntimeException from the telephony calls, including a
                        // NullPointerException when getSystemService returns null, falls back to
                        // reporting 5.
                        tracker.updateNetworkType(5);
                    }
                } else {
                    // All other codes, and every code below API 31, are reported as computed.
                    tracker.updateNetworkType(networkType);
                }
                break;
            }
            case 12: {
                // Same classification as case 11, for the monitor that case 10 stored as owner;
                // this one reads Build.VERSION.SDK_INT directly instead of PlatformUtil.sdkInt.
                ConnectivityReceiver receiver = (ConnectivityReceiver) target;
                Context context = (Context) argument;
                NetworkTypeMonitor monitor = (NetworkTypeMonitor) receiver.owner;
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                // Maps the active network to a network type constant; 3 stays for the 2G subtypes
                int networkType = 3;
                resolved: {
                    unknown: {
                        if (connectivityManager != null) {
                            NetworkInfo activeNetworkInfo;
                            try {
                                activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                            } catch (SecurityException e) {
                                break unknown;
                            }
                            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                                networkType = 1;
                                break resolved;
                            }
                            int type = activeNetworkInfo.getType();
                            if (type != 0) {
                                if (type == 1) {
                                    networkType = 2;
                                    break resolved;
                                }
                                if (type != 4 && type != 5) {
                                    if (type != 6) {
                                        if (type != 9) {
                                            networkType = 8;
                                            break resolved;
                                        }
                                        networkType = 7;
                                        break resolved;
                                    }
                                    networkType = 5;
                                    break resolved;
                                }
                            }
                            // Same subtype table as case 11: for example, subtype 13 gives 5 and
                            // subtype 2 keeps 3.
                            switch (activeNetworkInfo.getSubtype()) {
                                case 1:
                                case 2:
                                    break resolved;
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                case 10:
                                case 11:
                                case 12:
                                case 14:
                                case 15:
                                case 17:
                                    networkType = 4;
                                    break resolved;
                                case 13:
                                    networkType = 5;
                                    break resolved;
                                case 18:
                                    networkType = 2;
                                    break resolved;
                                case 20:
                                    if (Build.VERSION.SDK_INT >= 29) {
                                        networkType = 9;
                                        break resolved;
                                    }
                                    break;
                                default:
                                    networkType = 6;
                                    break resolved;
                            }
                        }
                    }
                    networkType = 0;
                }
                if (Build.VERSION.SDK_INT >= 31 && networkType == 5) {
                    try {
                        // checkNotNull turns a missing telephony service into a
                        // NullPointerException, which the catch below maps to reporting 5, the
                        // same outcome as in case 11.
                        TelephonyManager manager = Preconditions.checkNotNull((TelephonyManager) context.getSystemService("phone"));
                        DisplayInfoCallback callback = new DisplayInfoCallback(monitor, 1);
                        manager.registerTelephonyCallback(monitor.executor, callback);
                        manager.unregisterTelephonyCallback(callback);
                    } catch (RuntimeException e) {
                        monitor.updateNetworkType(5);
                    }
                } else {
                    monitor.updateNetworkType(networkType);
                }
                break;
            }
            case 13: {
                OfflineLicenseHelper helper = (OfflineLicenseHelper) target;
                SettableFuture future = (SettableFuture) argument;
                Format unusedFormat = OfflineLicenseHelper.f;
                try {
                    // The future completes with null only after release returns. Any Throwable
                    // from release, Errors included, fails the future instead, so this branch does
                    // not throw.
                    helper.b.release();
                    future.set(null);
                } catch (Throwable e) {
                    future.setException(e);
                }
                break;
            }
            case 14: {
                PlayerView playerView = (PlayerView) target;
                Bitmap bitmap = (Bitmap) argument;
                int unusedState = PlayerView.H;
                playerView.d(bitmap);
                break;
            }
            case 15: {
                androidx.media3.ui.PlayerView playerView = (androidx.media3.ui.PlayerView) target;
                Bitmap bitmap = (Bitmap) argument;
                int unusedState = androidx.media3.ui.PlayerView.H;
                playerView.d(bitmap);
                break;
            }
            case 16:
                ((PreviewRequestHandler) target).handleRequest((PreviewRequest) argument);
                break;
            case 17: {
                PreviewHolder holder = (PreviewHolder) target;
                PreviewRequest request = (PreviewRequest) argument;
                ((PreviewView) holder.previewView).n.e(request);
                break;
            }
            case 18: {
                ProcessingRequest request = (ProcessingRequest) target;
                Bitmap bitmap = (Bitmap) argument;
                Logger.debug("ProcessingRequest", "onPostviewBitmapAvailable: request ID = " + request.requestId);
                RequestCallback callback = request.callback;
                // The aborted flag is read only after the main-thread check; when aborted, the
                // bitmap is dropped without any notice.
                Utils.checkMainThread();
                if (!callback.aborted) {
                    RequestInfo info = callback.request;
                    // Delivery runs on the request's own callbackExecutor as a separate task with
                    // id 14, not on the current thread.
                    info.callbackExecutor.execute(new TaskRunnable(14, info, bitmap));
                }
                break;
            }
            case 19: {
                ProcessingRequest request = (ProcessingRequest) target;
                SavedOutput output = (SavedOutput) argument;
                Logger.debug("ProcessingRequest", "onFinalResult(OutputFileResults): request ID = " + request.requestId);
                RequestCallback callback = request.callback;
                Utils.checkMainThread();
                if (!callback.aborted) {
                    // A final result is accepted only after the capture future has completed;
                    // otherwise the state check fails with this message before anything is marked
                    // or delivered.
                    Checks.checkState(callback.captureResult.future.isDone(), "onImageCaptured() must be called before onFinalResult()");
                    // Completion is marked before the output is handed to the callback executor as
                    // task 18.
                    callback.markCaptureComplete();
                    RequestInfo info = callback.request;
                    info.callbackExecutor.execute(new CallbackRunnable(18, info, output));
                }
                break;
            }
            case 20: {
                ProcessingRequest request = (ProcessingRequest) target;
                ProcessingFailure failure = (ProcessingFailure) argument;
                // Logged at warn level with the failure attached, unlike the debug logs of the two
                // success paths.
                Logger.warn("ProcessingRequest", "onProcessFailure: request ID = " + request.requestId, failure);
                RequestCallback callback = request.callback;
                Utils.checkMainThread();
                if (!callback.aborted) {
                    // The failure path enforces the same ordering, with the same message, as case
                    // 19, and then posts the failure as task 17.
                    Checks.checkState(callback.captureResult.future.isDone(), "onImageCaptured() must be called before onFinalResult()");
                    callback.markCaptureComplete();
                    Utils.checkMainThread();
                    RequestInfo info = callback.request;
                    info.callbackExecutor.execute(new CallbackRunnable(17, info, failure));
                }
                break;
            }
            case 21: {
                ListenerRegistry registry = (ListenerRegistry) target;
                RegistryUpdate update = (RegistryUpdate) argument;
                // The lock is held for the whole loop, so every listener runs inside it. Other
                // code synchronizing on registry.lock waits until all listeners have been
                // notified, each with false as the second argument.
                synchronized (registry.lock) {
                    for (RegistryListener listener : (ArrayList<RegistryListener>) registry.listeners) {
                        listener.onUpdate(update, false);
                    }
                }
                break;
            }
            case 22:
                ((TextView) target).setLayoutParams((ViewGroup.MarginLayoutParams) argument);
                break;
            case 23:
                ((StateObserver) target).onState((ObservedState) argument);
                break;
            case 24:
                ((ChangeObserver) target).onChange((ObservedChange) argument);
                break;
            case 25:
                R8.b((R8) target, (Set) argument);
                break;
            case 26:
                R8.c((R8) target, (LevelPlayImpressionDataListener) argument);
                break;
            case 27:
                RefQueueCleanerThread.b((String) target, (ReferenceQueue) argument);
                break;
            case 28:
                Utils.applyConfigUpdate((ConfigUpdateTarget) target, (ConfigUpdate) argument);
                break;
            default: {
                RemoteWorkManagerClient client = (RemoteWorkManagerClient) target;
                Future future = (ListenableFuture) argument;
                String unusedTag = RemoteWorkManagerClient.i;
                try {
                    // Blocks the running thread until the future finishes and discards a
                    // successful result. ExecutionException or interruption both lead to
                    // client.b(), while a CancellationException from a cancelled future
                    // propagates.
                    future.get();
                } catch (ExecutionException | InterruptedException e) {
                    client.b();
                }
                break;
            }
        }
    }
}
