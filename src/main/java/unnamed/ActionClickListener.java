/*
 * Routes clicks from many unrelated views through one listener type: the action code fixed at
 * construction picks a branch in onClick, which casts the payload to the type that branch expects
 * and works on it. Several branches hand the click straight to a method of the payload. Others
 * rebuild player track parameters, swap fullscreen icons, scroll a pricing screen, copy text to
 * the clipboard or pass a chosen sort value back to the previous navigation entry. Payload and
 * action never change after construction, so a payload of the wrong type for its action fails with
 * ClassCastException on the first click, not when the listener is made.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.core.widget.NestedScrollView;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.material.snackbar.Snackbar;
import com.google.common.base.Preconditions;
import com.mbridge.msdk.config.component.style.StyleCpt;
import com.mbridge.msdk.config.dynamic.baseview.cusview.MoreOfferContainerView;
import com.mbridge.msdk.config.dynamic.baseview.cusview.SoundImageView;
import com.vungle.ads.NativeAd;
import com.yandex.div.internal.widget.SelectView;
import com.yandex.div.internal.widget.SwitchView;
import com.yandex.div.internal.widget.menu.OverflowMenuWrapper;

import fast.dic.dict.activities.ShareEntryActivity;
import fast.dic.dict.fragments.SearchFragment;
import fast.dic.dict.fragments.TextRecognitionTranslatorFragment;
import fast.dic.dict.fragments.UpdateProfileFragment;
import fast.dic.dict.fragments.VoiceRecognitionFragment;
import fast.dic.dict.presentation.pricing_screen.PricingFragment;
import fast.dic.dict.presentation.sort_screen.SortDialog;
import fast.dic.dict.presentation.wod_year_history_screen.WodYearHistoryFragment;

import io.bidmachine.PrivacySheetData;
import io.bidmachine.media3.ui.PlayerControlView;
import io.bidmachine.media3.ui.R$id;
import io.bidmachine.media3.ui.R$string;
import io.bidmachine.nativead.view.MediaView;
import io.bidmachine.nativead.view.NativeAdOverlayContainer;
import io.bidmachine.nativead.view.VideoPlayerActivity;

import java.lang.ref.WeakReference;
import java.util.List;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Object the selected branch casts and acts on; its required type depends entirely on action,
     * and for action 25 it is the text to copy.
     */
    public final Object payload;
    /**
     * Branch selector for onClick; 0 to 28 have their own cases and any other value falls to the
     * default branch.
     */
    public final int action;

    /**
     * Always selects action 25, the clipboard branch, storing the given text as the payload.
     */
    public ActionClickListener(TransactionAdapter.CopyHelper host, String text) {
        this.action = 25;
        this.payload = text;
    }

    /**
     * Pairs an arbitrary host with an action code; nothing here checks that the host's type
     * matches what that action's branch casts to.
     */
    public ActionClickListener(Object host, int action) {
        this.action = action;
        this.payload = host;
    }

    /**
     * Runs exactly one branch per click; every branch ends in break, so no case falls through into
     * the next.
     */
    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                MoreOfferContainerView host = (MoreOfferContainerView) this.payload;
                MoreOfferContainerView.c(host, view);
                break;
            }
            case 1: {
                NativeAd host = (NativeAd) this.payload;
                NativeAd.a(host, view);
                break;
            }
            case 2: {
                PrivacySheetData host = (PrivacySheetData) this.payload;
                int i = NativeAdOverlayContainer.b;
                // Calling getClass on the view throws NullPointerException when it is null, before
                // any context lookup.
                view.getClass();
                WeakReference reference = ReferenceHolder.reference;
                // The Context comes from ContextResolver.resolve given the view's own context and
                // the view; checkNotNull stops the click with NullPointerException if that result
                // is null, so the privacy sheet only opens with a non-null context.
                Context context = ContextResolver.resolve(view.getContext(), view);
                Preconditions.checkNotNull(context);
                PrivacySheetLauncher.open(context, host.getPrivacySheetParams());
                break;
            }
            case 3: {
                OverflowMenuWrapper host = (OverflowMenuWrapper) this.payload;
                OverflowMenuWrapper.a(host, view);
                break;
            }
            case 4: {
                PlayerControlView host = (PlayerControlView) this.payload;
                float[] w = PlayerControlView.A0;
                host.k(!host.l0);
                break;
            }
            case 5: {
                androidx.media3.ui.PlayerControlView host = (androidx.media3.ui.PlayerControlView) this.payload;
                float[] w = androidx.media3.ui.PlayerControlView.I0;
                host.o(!host.s0);
                break;
            }
            case 6: {
                PlayerControlView host = ((TrackChoiceAdapter) this.payload).controlView;
                ControlPlayer player = host.k0;
                // Acts only when the host has a player and it reports capability 29; with no
                // player or without that capability the click changes nothing.
                if (player != null && ((ControlPlayerImpl) player).hasCapability(29)) {
                    TrackParams params = ((ControlPlayerImpl) host.k0).getTrackParams();
                    ControlPlayer player2 = host.k0;
                    int value = AudioAttrs.defaultValue;
                    params.getClass();
                    // A builder seeded from the current parameters clears overrides for track type
                    // 1 and enables that type again, and the result replaces the player's
                    // parameters.
                    TrackParamsBuilder builder = new TrackParamsBuilder(params);
                    builder.clearOverrides(1);
                    builder.enableTrackType(1);
                    TrackParams param = new TrackParams(builder);
                    ((ControlPlayerImpl) player2).setTrackParams(param);
                    SettingsAdapter adapter = host.g;
                    String string = host.getResources().getString(R$string.exo_track_selection_auto);
                    // After the change, the localized automatic track-selection text is written
                    // into slot 1 of the settings adapter's descriptions.
                    adapter.descriptions[1] = string;
                    host.l.dismiss();
                }
                break;
            }
            case 7: {
                // Same flow as case 6 for the androidx media3 control view, except the builder
                // re-enables track type 1 through setTrackTypeDisabled(1, false) and produces its
                // result with build().
                androidx.media3.ui.PlayerControlView host = ((Media3TrackChoiceAdapter) this.payload).controlView;
                Media3ControlPlayer player = host.r0;
                if (player != null && ((Media3ControlPlayerImpl) player).hasCapability(29)) {
                    Media3TrackParams params = ((Media3ControlPlayerImpl) host.r0).getTrackParams();
                    Media3ControlPlayer player2 = host.r0;
                    String name = Media3AudioAttrs.defaultName;
                    Media3SelectorParams selectorParams = (Media3SelectorParams) params;
                    selectorParams.getClass();
                    Media3SelectorParamsBuilder builder = new Media3SelectorParamsBuilder(selectorParams);
                    builder.clearOverrides(1);
                    builder.setTrackTypeDisabled(1, false);
                    Media3TrackParams param = builder.build();
                    ((Media3ControlPlayerImpl) player2).setTrackParams(param);
                    SettingsAdapter adapter = host.n;
                    String string = host.getResources().getString(androidx.media3.ui.R$string.exo_track_selection_auto);
                    adapter.descriptions[1] = string;
                    host.s.dismiss();
                }
                break;
            }
            case 8: {
                SettingViewHolder host = (SettingViewHolder) this.payload;
                PlayerControlView controlView = host.controlView;
                // The row's binding adapter position picks what opens: 0 passes the option
                // adapter, 1 the track choice adapter, both with the same view; any other value,
                // including RecyclerView's NO_POSITION of -1 for an unbound row, takes the last
                // branch.
                int position = host.getBindingAdapterPosition();
                float[] w = PlayerControlView.A0;
                View v = controlView.A;
                if (position == 0) {
                    OptionAdapter optionAdapter = controlView.h;
                    // getClass throws NullPointerException if that view is null, so neither
                    // adapter is passed on without it.
                    v.getClass();
                    controlView.d(optionAdapter, v);
                } else if (position == 1) {
                    TrackChoiceAdapter trackChoiceAdapter = controlView.j;
                    v.getClass();
                    controlView.d(trackChoiceAdapter, v);
                } else {
                    controlView.l.dismiss();
                }
                break;
            }
            case 9: {
                Media3SettingViewHolder host = (Media3SettingViewHolder) this.payload;
                androidx.media3.ui.PlayerControlView controlView = host.controlView;
                int position = host.getBindingAdapterPosition();
                float[] w = androidx.media3.ui.PlayerControlView.I0;
                View v = controlView.H;
                if (position == 0) {
                    // Mirrors case 8 for media3; checkNotNull throws NullPointerException before
                    // an adapter is passed on when the view is null.
                    controlView.d(controlView.o, Preconditions.checkNotNull(v));
                } else if (position == 1) {
                    controlView.d(controlView.q, Preconditions.checkNotNull(v));
                } else {
                    controlView.s.dismiss();
                }
                break;
            }
            case 10: {
                PlayerControlView host = ((TrackChoiceAdapter) this.payload).controlView;
                ControlPlayer player = host.k0;
                if (player != null && ((ControlPlayerImpl) player).hasCapability(29)) {
                    TrackParams params = ((ControlPlayerImpl) host.k0).getTrackParams();
                    ControlPlayer player2 = host.k0;
                    params.getClass();
                    TrackParamsBuilder builder = new TrackParamsBuilder(params);
                    // Inside the same player and capability check as case 6, this clears overrides
                    // for track type 3, then resets ignored flags, preferred languages and
                    // undetermined-language selection before applying the result.
                    builder.clearOverrides(3);
                    // -3 has every bit set except the bit with value 2; in binary it ends in
                    // ...11111101.
                    builder.ignoredFlags = -3;
                    // An empty array leaves no preferred language at all.
                    builder.setPreferredLanguages(new String[0]);
                    builder.selectUndetermined = false;
                    TrackParams param = new TrackParams(builder);
                    ((ControlPlayerImpl) player2).setTrackParams(param);
                    host.l.dismiss();
                }
                break;
            }
            case 11: {
                androidx.media3.ui.PlayerControlView host = ((Media3TrackChoiceAdapter) this.payload).controlView;
                Media3ControlPlayer player = host.r0;
                if (player != null && ((Media3ControlPlayerImpl) player).hasCapability(29)) {
                    Media3TrackParams params = ((Media3ControlPlayerImpl) host.r0).getTrackParams();
                    Media3ControlPlayer player2 = host.r0;
                    Media3SelectorParams selectorParams = (Media3SelectorParams) params;
                    selectorParams.getClass();
                    Media3SelectorParamsBuilder builder = new Media3SelectorParamsBuilder(selectorParams);
                    builder.clearOverrides(3);
                    // The media3 builder performs the same three resets as case 10 through its own
                    // methods.
                    builder.applyIgnoredFlags();
                    builder.clearPreferredLanguages();
                    builder.disableSelectUndetermined();
                    Media3TrackParams param = builder.build();
                    ((Media3ControlPlayerImpl) player2).setTrackParams(param);
                    host.s.dismiss();
                }
                break;
            }
            case 12: {
                ControlViewAnimator host = (ControlViewAnimator) this.payload;
                // prepareAnimation runs on every click before either animator starts; a view whose
                // id is neither the show nor the hide overflow button only gets this preparation.
                host.prepareAnimation();
                if (view.getId() == R$id.exo_overflow_show) {
                    host.showOverflowAnimator.start();
                } else if (view.getId() == R$id.exo_overflow_hide) {
                    host.hideOverflowAnimator.start();
                }
                break;
            }
            case 13: {
                Media3ControlViewAnimator host = (Media3ControlViewAnimator) this.payload;
                host.prepareAnimation();
                if (view.getId() == androidx.media3.ui.R$id.exo_overflow_show) {
                    host.showOverflowAnimator.start();
                } else if (view.getId() == androidx.media3.ui.R$id.exo_overflow_hide) {
                    host.hideOverflowAnimator.start();
                }
                break;
            }
            case 14: {
                PricingFragment host = (PricingFragment) this.payload;
                NestedScrollView scrollView = host.getBinding().scrollview;
                int y = host.getBinding().featuresLayout.getTop();
                // Both arguments are distances from the current scroll position to x 0 and to the
                // top of the features layout; with scrollX 0, scrollY 300 and a features top of
                // 800 they are 0 and 500.
                scrollView.p(0 - scrollView.getScrollX(), y - scrollView.getScrollY(), false);
                break;
            }
            case 15: {
                SearchFragment host = (SearchFragment) this.payload;
                SearchFragment.Companion companion = SearchFragment.Companion;
                host.onActionClick();
                break;
            }
            case 16: {
                SelectView host = (SelectView) this.payload;
                SelectView.c(host, view);
                break;
            }
            case 17: {
                ShareEntryActivity host = (ShareEntryActivity) this.payload;
                ShareEntryActivity.Companion companion = ShareEntryActivity.Companion;
                host.finish();
                break;
            }
            case 18: {
                Snackbar host = (Snackbar) this.payload;
                int[] iArr = Snackbar.J;
                host.dismiss();
                break;
            }
            case 19: {
                SortDialog sortDialog = (SortDialog) this.payload;
                AdapterWithList adapterWithList = sortDialog.adapter;
                // An adapter that was never assigned ends the click with an exception; if
                // throwUninitialized ever returns, throw null raises NullPointerException, so this
                // branch never reads a null adapter.
                if (adapterWithList == null) {
                    ObjectUtils.throwUninitialized("adapter");
                    throw null;
                }
                List<Object> list = adapterWithList.getCurrentList();
                list.getClass();
                Object selected = null;
                // Takes the first option marked selected and stops; later selected options are
                // ignored, and an empty list or no selection leaves selected null.
                for (Object obj : list) {
                    if (((SortOption) obj).isSelected()) {
                        selected = obj;
                        break;
                    }
                }
                SortOption option = (SortOption) selected;
                String name;
                // Without a selected option or with a null value, the click does nothing: no
                // result, no haptic feedback and no delayed task.
                if (option != null && (name = option.getValue()) != null) {
                    NavigationEntry host = SortHostHolder.findController(sortDialog).getPreviousEntry();
                    // The value is stored under sort_result only when a previous entry and its
                    // result store exist; the haptic feedback and delayed task below run either
                    // way.
                    if (host != null) {
                        ResultStore bundle = host.getResultStore();
                        if (bundle != null) {
                            bundle.set("sort_result", name);
                        }
                    }
                    view.performHapticFeedback(16);
                    int duration = 250;
                    // DelayedDismiss with the dialog and tag 3 is posted to run 250 milliseconds
                    // after the click, on the view's message queue.
                    view.postDelayed(new DelayedDismiss(sortDialog, 3), duration);
                }
                break;
            }
            case 20: {
                SoundImageView host = (SoundImageView) this.payload;
                SoundImageView.c(host, view);
                break;
            }
            case 21: {
                StyleCpt host = (StyleCpt) this.payload;
                StyleCpt.h(host, view);
                break;
            }
            case 22: {
                StyledPlayerControlView host = (StyledPlayerControlView) this.payload;
                int i6 = StyledPlayerControlView.DEFAULT_SHOW_TIMEOUT_MS;
                String str = host.O;
                Drawable drawable = host.M;
                String str2 = host.N;
                Drawable drawable2 = host.L;
                // The whole toggle depends on a fullscreen listener being set; without one the
                // state and both icons stay as they are.
                if (host.R_3 != null) {
                    // The flag is flipped first, so both icons and the listener see the new state;
                    // true shows the second drawable and description pair read above, false the
                    // first.
                    boolean z = !host.S;
                    host.S = z;
                    ImageView imageView = host.u0;
                    boolean z2 = host.S;
                    // Either image view may be missing; each present one gets the same drawable
                    // and content description.
                    if (imageView != null) {
                        if (z2) {
                            imageView.setImageDrawable(drawable2);
                            imageView.setContentDescription(str2);
                        } else {
                            imageView.setImageDrawable(drawable);
                            imageView.setContentDescription(str);
                        }
                    }
                    ImageView imageView2 = host.v0;
                    if (imageView2 != null) {
                        if (z2) {
                            imageView2.setImageDrawable(drawable2);
                            imageView2.setContentDescription(str2);
                        } else {
                            imageView2.setImageDrawable(drawable);
                            imageView2.setContentDescription(str);
                        }
                    }
                    // The listener is notified last, after both icons show the new state.
                    StyledPlayerControlView.OnFullScreenModeChangedListener onFullScreenModeChangedListener = host.R_3;
                    if (onFullScreenModeChangedListener != null) {
                        onFullScreenModeChangedListener.onFullScreenModeChanged(host.S);
                    }
                }
                break;
            }
            case 23: {
                SwitchView host = (SwitchView) this.payload;
                SwitchView.a(host, view);
                break;
            }
            case 24: {
                TextRecognitionTranslatorFragment host = (TextRecognitionTranslatorFragment) this.payload;
                host.onActionClick();
                break;
            }
            case 25: {
                // Payload here is the string handed to the two-argument constructor.
                String id = (String) this.payload;
                int layout = TransactionAdapter.CopyHelper.itemLayout;
                view.getClass();
                Context context = view.getContext();
                Object clipboardService = context.getSystemService("clipboard");
                // getClass throws NullPointerException when the clipboard service is unavailable,
                // before the cast.
                clipboardService.getClass();
                ClipboardManager cm = (ClipboardManager) clipboardService;
                ClipData clip = ClipData.newPlainText("", id);
                cm.setPrimaryClip(clip);
                view.performHapticFeedback(16);
                ToastHelper helper = ToastHelper.INSTANCE;
                helper.getClass();
                // The toast appears only below API 33; from Android 13 the system shows its own
                // confirmation when an app copies to the clipboard.
                if (!(Build.VERSION.SDK_INT >= 33)) {
                    helper.show(fast.dic.dict.R$string.transaction_id_copied, context);
                }
                break;
            }
            case 26: {
                UpdateProfileFragment host = (UpdateProfileFragment) this.payload;
                host.saveProfile();
                break;
            }
            case 27: {
                VideoPlayerActivity host = (VideoPlayerActivity) this.payload;
                MediaView current = VideoPlayerActivity.f;

                MediaView mediaView = host.e;
                if (mediaView != null) {
                    VideoView videoView = host.d;
                    // The position passed on is the current playback position only while the video
                    // is playing: playing at 12000 ms gives 12000, while a paused or missing video
                    // gives 0.
                    int currentTime = (videoView == null || !videoView.isPlaying()) ? 0 : videoView.getCurrentPosition();
                    mediaView.m(currentTime, false);
                }
                // The static field is set to null before the UI-thread task is queued and the
                // activity finishes.
                VideoPlayerActivity.f = null;
                host.runOnUiThread(new DelayedDismiss(host, 29));
                host.finish();
                break;
            }
            case 28: {
                VoiceRecognitionFragment host = (VoiceRecognitionFragment) this.payload;
                VoiceRecognitionFragment.onActionClick(host);
                break;
            }
            default: {
                // Any action outside 0 to 28 lands here and treats the payload as a
                // WodYearHistoryFragment, so another payload type fails with ClassCastException.
                WodYearHistoryFragment host = (WodYearHistoryFragment) this.payload;
                String str = WodYearHistoryFragment.RECENT_KEY;
                host.onActionClick();
                break;
            }
        }
    }
}
