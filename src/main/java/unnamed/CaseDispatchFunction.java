/*
 * Implements a single Kotlin Function1 whose kind number, fixed at construction, picks one of many
 * unrelated callback bodies to run against the captured object. Callers build an instance from an
 * object and a kind, then pass it wherever a one-argument function is expected. invoke casts both
 * the captured object and its argument to the types that kind expects, so a mismatched pairing
 * fails with ClassCastException. Most bodies cause a UI, navigation or logging side effect and
 * return Unit, while a few return a computed value such as a boolean, a string or a replacement
 * object. Kinds outside 0 to 28 all fall into the logout handler.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.canhub.cropper.CropImageActivity;
import com.chartboost.sdk.internal.interruption.InterruptionController;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.firebase.sessions.SessionDataSerializer;

import fast.dic.dict.camera.FDLiveOverlay;
import fast.dic.dict.camera.FDPhotoView;
import fast.dic.dict.flashcards.FDFlashcardReadingRow;
import fast.dic.dict.flashcards.FDGuideSheet;
import fast.dic.dict.flashcards.FlashcardDialog;
import fast.dic.dict.flashcards.FlashcardsHubFragment;
import fast.dic.dict.flashcards.FlashcardSettingsFragment;
import fast.dic.dict.flashcards.GoalOptions;
import fast.dic.dict.flashcards.ReminderHelper;
import fast.dic.dict.fragments.ChooseLanguageFragment;
import fast.dic.dict.fragments.onboardings.AdvertisementOnBoardingFragment;
import fast.dic.dict.helpers.Defaults;
import fast.dic.dict.presentation.ai_screen.AIFragment;
import fast.dic.dict.presentation.code_login_screen.CodeLoginFragment;
import fast.dic.dict.presentation.enter_password_screen.EnterPasswordFragment;
import fast.dic.dict.presentation.enter_password_screen.EnterPasswordViewModel;
import fast.dic.dict.presentation.forget_password_screen.ForgetPasswordFragment;
import fast.dic.dict.presentation.forget_password_screen.ForgetPasswordViewModel;
import fast.dic.dict.presentation.fullscreen_modal.FullscreenModal;
import fast.dic.dict.presentation.login_screen.LoginState;
import fast.dic.dict.presentation.login_screen.PasswordLoginViewModel;
import fast.dic.dict.presentation.logout_screen.LogoutFragment;
import fast.dic.dict.services.FDAds;
import fast.dic.dict.utils.FDSpace;
import fast.dic.dict.utils.FDType;
import fast.dic.dict.utils.FdHtmlRenderer;
import fast.dic.dict.views.CustomProgressbar;
import fast.dic.dict.views.FDMessageSheet;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Shared callback: the kind chosen at construction selects which body runs on the captured object.
public final class CaseDispatchFunction implements Function1 {
    /**
     * Selects the branch in invoke. Any value without its own case, including negative ones,
     * reaches the default logout branch.
     */
    public final int kind;
    /**
     * Object the chosen branch acts on. Its real type depends on kind, ranging from fragments and
     * activities to a HashSet, and it must match the cast in that branch or invoke throws
     * ClassCastException.
     */
    public final Object captured;

    /**
     * The modal argument is not stored. Only the activity is kept, and kind is fixed at 20, so
     * invoke always runs the purchase navigation branch for instances built here.
     */
    public CaseDispatchFunction(FullscreenModal modal, FragmentActivity captured) {
        this.kind = 20;
        this.captured = captured;
    }

    /**
     * General constructor that pairs an object with the branch number that will interpret it.
     */
    public CaseDispatchFunction(Object captured, int kind) {
        this.kind = kind;
        this.captured = captured;
    }

    /**
     * Each branch casts p1 to its own expected type. Branches that only cause side effects return
     * Unit.INSTANCE, and the others return their computed value.
     */
    @Override
    public final Object invoke(Object p1) {
        int kind = this.kind;
        // Section index used by kind 22 when the layout is not right-to-left. The RTL case uses 5
        // instead.
        int fallbackCount = 3;
        // Preset answer for the boolean branches, kinds 4 and 15, when their condition does not
        // hold.
        boolean result = false;
        // Stays null until kind 14 has finished building its sheet, so the illegal-state path in
        // that branch returns null.
        Unit unitResult = null;
        Unit unitValue = Unit.INSTANCE;
        Object target = this.captured;
        switch (kind) {
            case 0: {
                AIFragment fragment = (AIFragment) target;
                // The refresh runs only when the incoming flag equals Boolean.TRUE. Any other
                // value just returns Unit.
                if (ObjectUtils.equals((Boolean) p1, Boolean.TRUE)) {
                    // A missing view model is reported with a null argument, but the refresh below
                    // still runs afterwards.
                    if (fragment.getViewModel() == null) {
                        ErrorReporter.report(null);
                    }
                    AIFragment.refresh(fragment);
                }
                return unitValue;
            }
            case 1:
                // When the element is the captured object itself, a fixed label is returned
                // instead of String.valueOf. This keeps a structure that contains itself from
                // recursing into its own string form.
                return p1 == ((SelfReferenceTarget) target) ? "(this Collection)" : String.valueOf(p1);
            case 2: {
                ItemBinder binder = (ItemBinder) target;
                Item item = (Item) p1;
                // Calling getClass() here, and on the many similar lines below, acts only as a
                // non-null check: a null value throws NullPointerException before any work is
                // done.
                item.getClass();
                // Binds the item using the binder's own current tag as the second argument, cast
                // to String.
                binder.bind(item, (String) binder.getCurrentTag());
                return unitValue;
            }
            case 3: {
                AdvertisementOnBoardingFragment fragment = (AdvertisementOnBoardingFragment) target;
                ((Marker) p1).getClass();
                // The inclusive flag is true, so the language onboarding destination itself is
                // popped along with everything above it.
                FragmentNavigation.findNavController(fragment).popBackStack(fast.dic.dict.R.id.languageOnBoardingFragment, true);
                return unitValue;
            }
            case 4: {
                Holder holder = (Holder) target;
                // Yields true only when the wrapper holds this exact holder instance (reference
                // equality). Otherwise it yields the preset false.
                return ((Wrapper) p1).value == holder ? true : result;
            }
            case 5: {
                ChooseLanguageFragment fragment = (ChooseLanguageFragment) target;
                String s = (String) p1;
                s.getClass();
                // Turns the chosen language tag into a Locale through a store bound to the
                // fragment's context.
                LocaleStore store = new LocaleStore((Context) Objects.requireNonNull(fragment.requireContext()));
                Locale locale = store.fromTag(s);
                LocaleHelper helper = LocaleHelper.INSTANCE;
                Context context = fragment.requireContext();
                context.getClass();
                // The app locale, theme and resources are updated in this order before the
                // activity restart is requested. Each step fetches the context afresh through
                // requireContext.
                helper.setAppLocale(context, locale);
                Context context1 = fragment.requireContext();
                context1.getClass();
                ThemeHelper.applyTheme(context1);
                Context context2 = fragment.requireContext();
                context2.getClass();
                LocaleUtils.updateResources(context2, locale);
                FragmentActivity activity = fragment.requireActivity();
                LocaleUtils.restartActivity(activity);
                FdHtmlRenderer fdHtml = fragment.fdHtml;
                // A missing renderer is reported by its field name, and throw null then raises a
                // NullPointerException. So the render below never runs without a renderer.
                if (fdHtml == null) {
                    ObjectUtils.reportMissing("fdHtml");
                    throw null;
                }
                Context context3 = fragment.requireContext();
                context3.getClass();
                // Rendering runs after the restart has been requested, again with a freshly
                // fetched context.
                fdHtml.render(context3);
                return unitValue;
            }
            case 6: {
                CodeLoginFragment fragment = (CodeLoginFragment) target;
                LoginState state = (LoginState) p1;
                // Each known login state first shows or hides the spinner and then reacts. A null
                // state matches no branch and simply returns Unit.
                if (state instanceof LoginState.Loading) {
                    CustomProgressbar loadingSpinner = fragment.getBinding().loadingSpinner;
                    loadingSpinner.getClass();
                    ViewUtils.show(loadingSpinner);
                } else if (state instanceof LoginState.Success) {
                    CustomProgressbar loadingSpinner = fragment.getBinding().loadingSpinner;
                    loadingSpinner.getClass();
                    ViewUtils.hide(loadingSpinner);
                    fragment.getViewModel().reset();
                    // Success and Verified differ only in the last flag passed to onLoginSuccess:
                    // true here, false for Verified. Both reset the view model first.
                    LoginNavigator.onLoginSuccess(fragment, ((LoginState.Success) state).getResult(), true);
                } else if (state instanceof LoginState.Verified) {
                    CustomProgressbar loadingSpinner = fragment.getBinding().loadingSpinner;
                    loadingSpinner.getClass();
                    ViewUtils.hide(loadingSpinner);
                    fragment.getViewModel().reset();
                    LoginNavigator.onLoginSuccess(fragment, ((LoginState.Verified) state).getResult(), false);
                } else if (state instanceof LoginState.Error) {
                    CustomProgressbar loadingSpinner = fragment.getBinding().loadingSpinner;
                    loadingSpinner.getClass();
                    ViewUtils.hide(loadingSpinner);
                    String message = ((LoginState.Error) state).getMessage();
                    // When the server sends no message, the generic try-again string resource is
                    // shown instead.
                    if (message == null) {
                        message = fragment.getString(fast.dic.dict.R.string.server_has_problem_please_try_again);
                        message.getClass();
                    }
                    fragment.showMessage(message, true);
                } else if (state instanceof LoginState.Notice) {
                    CustomProgressbar loadingSpinner = fragment.getBinding().loadingSpinner;
                    loadingSpinner.getClass();
                    ViewUtils.hide(loadingSpinner);
                    LoginDialogs dialogs = LoginDialogs.INSTANCE;
                    Context context = fragment.getContext();
                    dialogs.getClass();
                    LoginDialogs.show(context);
                } else if (state != null) {
                    ExhaustiveChecks.throwIllegalState();
                    return null;
                }
                return unitValue;
            }
            case 7: {
                ResultCallback callback = (ResultCallback) target;
                Throwable error = (Throwable) p1;
                // There are three outcomes. A null error means success with a null value, a
                // CancellationException means cancellation, and any other Throwable is forwarded
                // as an error.
                if (error != null) {
                    if (error instanceof CancellationException) {
                        callback.onCancel();
                    } else {
                        callback.onError(error);
                    }
                } else {
                    callback.onSuccess(null);
                }
                return unitValue;
            }
            case 8: {
                CropImageActivity activity = (CropImageActivity) target;
                Marker marker = (Marker) p1;
                int imageSize = CropImageActivity.o;
                marker.getClass();
                // Once the marker passes the null check, the activity's i() is called. Nothing
                // from the marker itself is used.
                activity.i();
                return unitValue;
            }
            case 9: {
                FlagHolder holder = (FlagHolder) target;
                ((IOException) p1).getClass();
                TimeZone zone = Zones.UTC;
                // Any IOException sets the holder's flag to true, whatever its message. The
                // exception itself is not kept.
                holder.flag = true;
                return unitValue;
            }
            case 10:
                // Delegates to the fragment's static state handler, passing the view model as the
                // argument.
                EnterPasswordFragment.handleState((EnterPasswordFragment) target, (EnterPasswordViewModel) p1);
                return unitValue;
            case 11:
                FDAds.onAdStateChanged((FDAds) target, (AdState) p1);
                return unitValue;
            case 12: {
                AdsGuideFragment fragment = (AdsGuideFragment) target;
                LinearLayout layout = (LinearLayout) p1;
                layout.getClass();
                Context context = fragment.requireContext();
                context.getClass();
                // Four guide rows are added in a fixed order. Each is built from an icon, a color,
                // and a title and body string resource.
                int icon = fast.dic.dict.R.drawable.ic_fd_redeem;
                int color = fast.dic.dict.R.color.fdFcGuideGreen;
                String title = fragment.getString(fast.dic.dict.R.string.ads_guide_free_title);
                title.getClass();
                String body = fragment.getString(fast.dic.dict.R.string.ads_guide_free);
                body.getClass();
                GuideRows.addRow(layout, icon, color, title, body);
                int icon1 = fast.dic.dict.R.drawable.ic_fd_credit_card;
                int color1 = fast.dic.dict.R.color.fdFcGuideOrange;
                String title1 = fragment.getString(fast.dic.dict.R.string.ads_guide_costs_title);
                title1.getClass();
                String body1 = fragment.getString(fast.dic.dict.R.string.ads_guide_costs);
                body1.getClass();
                GuideRows.addRow(layout, icon1, color1, title1, body1);
                int icon2 = fast.dic.dict.R.drawable.ic_fd_info;
                int color2 = fast.dic.dict.R.color.fdFcGuideBlue;
                String title2 = fragment.getString(fast.dic.dict.R.string.ads_guide_few_title);
                title2.getClass();
                String body2 = fragment.getString(fast.dic.dict.R.string.ads_guide_few);
                body2.getClass();
                GuideRows.addRow(layout, icon2, color2, title2, body2);
                int icon3 = fast.dic.dict.R.drawable.ic_fc_check_circle;
                int color3 = fast.dic.dict.R.color.fdFcGuidePurple;
                String title3 = fragment.getString(fast.dic.dict.R.string.ads_guide_remove_title);
                title3.getClass();
                String body3 = fragment.getString(fast.dic.dict.R.string.ads_guide_remove);
                body3.getClass();
                GuideRows.addRow(layout, icon3, color3, title3, body3);
                String string = fragment.getString(fast.dic.dict.R.string.ads_guide_remove_button);
                string.getClass();
                // The two buttons share the GuideClick type but carry kinds 0 and 1, which is how
                // their click handlers are told apart.
                MaterialButton contractButton = UiFactory.createButton(context, string, null, new GuideClick(fragment, 0), 12);
                // -1 and -2 are LayoutParams.MATCH_PARENT and WRAP_CONTENT, giving full-width
                // buttons at their natural height.
                LinearLayout.LayoutParams contractParams = new LinearLayout.LayoutParams(-1, -2);
                // The top margin converts the FDSpace step to pixels for this context. The done
                // button below uses S2 instead of S1_5.
                contractParams.topMargin = Dimens.toPx(context, FDSpace.S1_5);
                layout.addView(contractButton, contractParams);
                String string1 = fragment.getString(fast.dic.dict.R.string.ads_guide_done);
                string1.getClass();
                MaterialButton doneButton = UiFactory.createButton(context, string1, null, new GuideClick(fragment, 1), 8);
                LinearLayout.LayoutParams doneParams = new LinearLayout.LayoutParams(-1, -2);
                doneParams.topMargin = Dimens.toPx(context, FDSpace.S2);
                layout.addView(doneButton, doneParams);
                return unitValue;
            }
            case 13:
                VisibilityToggle.apply((VisibilityToggle) target, (Boolean) p1);
                return unitValue;
            case 14: {
                FDGuideSheet fragment = (FDGuideSheet) target;
                LinearLayout container = (LinearLayout) p1;
                container.getClass();
                Context context = fragment.requireContext();
                context.getClass();
                String name = fragment.requireArguments().getString("guide");
                List items;
                // The guide name comes from the "guide" argument and defaults to FLASHCARDS when
                // absent. A name that is not an enum constant makes valueOf throw
                // IllegalArgumentException.
                FDGuideSheet.Guide guide = FDGuideSheet.Guide.valueOf((name == null ? "FLASHCARDS" : name));
                switch (guide) {
                    case FLASHCARDS:
                        // The streak item passes 0 as its color resource, unlike every other item
                        // in these lists.
                        items = ListFactory.listOf(new FDGuideSheet.GuideItem(fast.dic.dict.R.drawable.ic_fc_guide_stack, fast.dic.dict.R.color.fdFcGuideBlue, fast.dic.dict.R.string.flashcard_guide_start_title, fast.dic.dict.R.string.flashcard_guide_start), new FDGuideSheet.GuideItem(fast.dic.dict.R.drawable.ic_fc_guide_tap, fast.dic.dict.R.color.fdFcGuidePurple, fast.dic.dict.R.string.flashcard_guide_card_title, fast.dic.dict.R.string.flashcard_guide_card), new FDGuideSheet.GuideItem(fast.dic.dict.R.drawable.ic_fc_guide_swipe, fast.dic.dict.R.color.fdFcGuideGreen, fast.dic.dict.R.string.flashcard_guide_answer_title, fast.dic.dict.R.string.flashcard_guide_answer), new FDGuideSheet.GuideItem(fast.dic.dict.R.drawable.ic_fc_guide_calendar, fast.dic.dict.R.color.fdFcGuideOrange, fast.dic.dict.R.string.flashcard_guide_schedule_title, fast.dic.dict.R.string.flashcard_guide_schedule), new FDGuideSheet.GuideItem(fast.dic.dict.R.drawable.ic_fc_guide_levels, fast.dic.dict.R.color.fdFcGuideTeal, fast.dic.dict.R.string.flashcard_guide_levels_title, fast.dic.dict.R.string.flashcard_guide_levels), new FDGuideSheet.GuideItem(fast.dic.dict.R.drawable.ic_fc_guide_pause, fast.dic.dict.R.color.fdFcGuidePink, fast.dic.dict.R.string.flashcard_guide_resume_title, fast.dic.dict.R.string.flashcard_guide_resume), new FDGuideSheet.GuideItem(fast.dic.dict.R.drawable.streak_logo, 0, fast.dic.dict.R.string.flashcard_guide_streak_title, fast.dic.dict.R.string.flashcard_guide_streak), new FDGuideSheet.GuideItem(fast.dic.dict.R.drawable.ic_fc_guide_cloud, fast.dic.dict.R.color.fdFcGuideSky, fast.dic.dict.R.string.flashcard_guide_sync_title, fast.dic.dict.R.string.flashcard_guide_sync));
                        break;
                    case CAMERA:
                        items = ListFactory.listOf(new FDGuideSheet.GuideItem(fast.dic.dict.R.drawable.ic_fd_camera, fast.dic.dict.R.color.fdFcGuideBlue, fast.dic.dict.R.string.guide_camera_live_title, fast.dic.dict.R.string.guide_camera_live), new FDGuideSheet.GuideItem(fast.dic.dict.R.drawable.ic_fd_photo_library, fast.dic.dict.R.color.fdFcGuidePurple, fast.dic.dict.R.string.guide_camera_photo_title, fast.dic.dict.R.string.guide_camera_photo), new FDGuideSheet.GuideItem(fast.dic.dict.R.drawable.ic_word_category, fast.dic.dict.R.color.fdFcGuideGreen, fast.dic.dict.R.string.guide_camera_objects_title, fast.dic.dict.R.string.guide_camera_objects), new FDGuideSheet.GuideItem(fast.dic.dict.R.drawable.ic_fc_guide_tap, fast.dic.dict.R.color.fdFcGuideOrange, fast.dic.dict.R.string.guide_camera_tap_title, fast.dic.dict.R.string.guide_camera_tap), new FDGuideSheet.GuideItem(fast.dic.dict.R.drawable.ic_flash_on, fast.dic.dict.R.color.fdFcGuideTeal, fast.dic.dict.R.string.guide_camera_tips_title, fast.dic.dict.R.string.guide_camera_tips), new FDGuideSheet.GuideItem(fast.dic.dict.R.drawable.ic_free_plan, fast.dic.dict.R.color.fdFcGuidePink, fast.dic.dict.R.string.guide_camera_free_title, fast.dic.dict.R.string.guide_camera_free));
                        break;
                    case TRANSLATOR:
                        items = ListFactory.listOf(new FDGuideSheet.GuideItem(fast.dic.dict.R.drawable.ic_ai, fast.dic.dict.R.color.fdFcGuideBlue, fast.dic.dict.R.string.guide_translator_text_title, fast.dic.dict.R.string.guide_translator_text), new FDGuideSheet.GuideItem(fast.dic.dict.R.drawable.ic_ai_grammar, fast.dic.dict.R.color.fdFcGuidePurple, fast.dic.dict.R.string.guide_translator_tools_title, fast.dic.dict.R.string.guide_translator_tools), new FDGuideSheet.GuideItem(fast.dic.dict.R.drawable.ic_fc_speaker_wave, fast.dic.dict.R.color.fdFcGuideGreen, fast.dic.dict.R.string.guide_translator_save_title, fast.dic.dict.R.string.guide_translator_save), new FDGuideSheet.GuideItem(fast.dic.dict.R.drawable.ic_free_plan, fast.dic.dict.R.color.fdFcGuidePink, fast.dic.dict.R.string.guide_translator_free_title, fast.dic.dict.R.string.guide_translator_free), new FDGuideSheet.GuideItem(fast.dic.dict.R.drawable.ic_fd_language, fast.dic.dict.R.color.fdFcGuideSky, fast.dic.dict.R.string.guide_translator_languages_title, fast.dic.dict.R.string.guide_translator_languages));
                        break;
                    case MY_WORDS:
                        items = ListFactory.listOf(new FDGuideSheet.GuideItem(fast.dic.dict.R.drawable.ic_fd_bookmark, fast.dic.dict.R.color.fdFcGuideBlue, fast.dic.dict.R.string.guide_mywords_save_title, fast.dic.dict.R.string.guide_mywords_save), new FDGuideSheet.GuideItem(fast.dic.dict.R.drawable.ic_fd_folder_add, fast.dic.dict.R.color.fdFcGuidePurple, fast.dic.dict.R.string.guide_mywords_folders_title, fast.dic.dict.R.string.guide_mywords_folders), new FDGuideSheet.GuideItem(fast.dic.dict.R.drawable.ic_fd_history, fast.dic.dict.R.color.fdFcGuideGreen, fast.dic.dict.R.string.guide_mywords_history_title, fast.dic.dict.R.string.guide_mywords_history), new FDGuideSheet.GuideItem(fast.dic.dict.R.drawable.ic_word_category, fast.dic.dict.R.color.fdFcGuideOrange, fast.dic.dict.R.string.guide_mywords_categories_title, fast.dic.dict.R.string.guide_mywords_categories), new FDGuideSheet.GuideItem(fast.dic.dict.R.drawable.ic_flashcards, fast.dic.dict.R.color.fdFcGuideTeal, fast.dic.dict.R.string.guide_mywords_flashcards_title, fast.dic.dict.R.string.guide_mywords_flashcards), new FDGuideSheet.GuideItem(fast.dic.dict.R.drawable.ic_fd_share, fast.dic.dict.R.color.fdFcGuidePink, fast.dic.dict.R.string.guide_mywords_manage_title, fast.dic.dict.R.string.guide_mywords_manage), new FDGuideSheet.GuideItem(fast.dic.dict.R.drawable.ic_fc_guide_cloud, fast.dic.dict.R.color.fdFcGuideSky, fast.dic.dict.R.string.guide_mywords_sync_title, fast.dic.dict.R.string.guide_mywords_sync));
                        break;
                    default:
                        // Reached only for an enum constant that has no list here. The branch then
                        // returns null instead of Unit.
                        ExhaustiveChecks.throwIllegalState();
                        return unitResult;
                }
                // Each item's title and body resources are resolved to strings before its row is
                // added, so the rows keep list order.
                for (FDGuideSheet.GuideItem item : (List<FDGuideSheet.GuideItem>) items) {
                    int iconRes = item.getIconRes();
                    int colorRes = item.getColorRes();
                    String itemTitle = fragment.getString(item.getTitleRes());
                    itemTitle.getClass();
                    String itemBody = fragment.getString(item.getBodyRes());
                    itemBody.getClass();
                    GuideRows.addRow(container, iconRes, colorRes, itemTitle, itemBody);
                }
                String string2 = fragment.getString(fast.dic.dict.R.string.flashcard_guide_done);
                string2.getClass();
                // The closing button routes its click through ClickRouter with kind 14. It is
                // added after all rows, so it always sits last.
                MaterialButton doneBtn = UiFactory.createButton(context, string2, null, new ClickRouter(fragment, 14), 12);
                LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(-1, -2);
                btnParams.topMargin = Dimens.toPx(context, FDSpace.S1_5);
                container.addView(doneBtn, btnParams);
                unitResult = unitValue;
                return unitResult;
            }
            case 15: {
                HashSet stopSet = (HashSet) target;
                Map.Entry entry = (Map.Entry) p1;
                int windowSize = FDLiveOverlay.WINDOW_SIZE;
                entry.getClass();
                Object key = entry.getKey();
                key.getClass();
                String label = (String) key;
                Object value = entry.getValue();
                value.getClass();
                FDLiveOverlay.Counter counter = (FDLiveOverlay.Counter) value;
                // Labels in the stop set are not counted and yield false. For any other label the
                // count rises by one, and true is returned once it reaches 6. For example, a
                // counter at 5 becomes 6 and returns true, while one at 2 becomes 3 and returns
                // false.
                if (!stopSet.contains(label)) {
                    counter.setCount(counter.getCount() + 1);
                    if (counter.getCount() >= 6) {
                        result = true;
                    }
                }
                return result;
            }
            case 16:
                FDMessageSheet.show((FDMessageSheet) target, (String) p1);
                return unitValue;
            case 17: {
                StringCallback callback2 = (StringCallback) target;
                String s2 = (String) p1;
                Defaults defaults = Defaults.INSTANCE;
                // Forwards the string with null as the second argument.
                callback2.invoke(s2, null);
                return unitValue;
            }
            case 18:
                return FDPhotoView.onResult((FDPhotoView) target, (FDPhotoView.State) p1);
            case 19: {
                SessionDataSerializer serializer = (SessionDataSerializer) target;
                DataCorruption corruption = (DataCorruption) p1;
                corruption.getClass();
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", corruption);
                // Logs the corruption under the FirebaseSessions tag and returns the serializer's
                // default value as the replacement data.
                return serializer.getDefaultValue();
            }
            case 20: {
                FragmentActivity activity = (FragmentActivity) target;
                // Unboxing p1 means a null flag throws NullPointerException. A false flag does
                // nothing.
                boolean purchase = ((Boolean) p1).booleanValue();
                FlashcardDialog.Companion companion = FlashcardDialog.Companion;
                if (purchase) {
                    // Any Throwable from finding the nav host or navigating is caught and ignored,
                    // so the callback still returns Unit.
                    try {
                        NavActions.navigate$default(NavHostLookup.find(activity, fast.dic.dict.R.id.nav_fragment), fast.dic.dict.R.id.newPricingFragment, null, 6);
                    } catch (Throwable th) {
                    }
                }
                return unitValue;
            }
            case 21:
                FlashcardsHubFragment.onTimeSelected((FlashcardsHubFragment) target, (Long) p1);
                return unitValue;
            case 22: {
                FlashcardSettingsFragment fragment = (FlashcardSettingsFragment) target;
                LinearLayout container = (LinearLayout) p1;
                container.getClass();
                Context context = fragment.requireContext();
                context.getClass();
                LocaleStore localeStore = new LocaleStore(context);
                boolean rtl = localeStore.isRtl();
                // The section index is 5 in right-to-left layouts and 3 otherwise. It is passed to
                // every section and row built below.
                int index = rtl ? 5 : fallbackCount;
                MaterialButtonToggleGroup group = new MaterialButtonToggleGroup(context);
                // Exactly one goal button can be checked, and the group keeps one checked at all
                // times.
                group.setSingleSelection(true);
                group.setSelectionRequired(true);
                List options;
                if (rtl) {
                    GoalOptions.Companion companion = GoalOptions.Companion;
                    // In the RTL case the options are copied into a mutable list. The loop below
                    // treats both lists the same way.
                    options = CollectionUtils.toMutableList((Iterable) companion.values());
                } else {
                    GoalOptions.Companion companion2 = GoalOptions.Companion;
                    options = companion2.values();
                }
                Iterator iterator = ((Iterable) options).iterator();
                while (iterator.hasNext()) {
                    int option = ((Number) iterator.next()).intValue();
                    MaterialButton btn = new MaterialButton(context, null, com.google.android.material.R.attr.materialButtonTonalStyle);
                    // Each button's id is the goal number itself, so check() below selects by goal
                    // value. The default from GoalOptions must be one of these values for a button
                    // to be selected.
                    btn.setId(option);
                    String text = fragment.getString(fast.dic.dict.R.string.flashcard_goal_cards, Sizes.formatCount(option, context));
                    btn.setText(text);
                    btn.setAllCaps(false);
                    Typeface typeface = UiFactory.createTypeface(context, false);
                    btn.setTypeface(typeface);
                    btn.setPadding(0, 0, 0, 0);
                    // A width of 0 with weight 1 makes all goal buttons share the row's width
                    // equally.
                    LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
                    btn.setLayoutParams(btnParams);
                    group.addView(btn);
                }
                group.check(GoalOptions.Companion.defaultFor(context));
                group.addOnButtonCheckedListener(new GoalCheckListener(context, 2));
                int titleRes = fast.dic.dict.R.string.flashcard_goal_title;
                int noteRes = fast.dic.dict.R.string.flashcard_goal_note;
                Context capturedContext = context;
                FlashcardSettingsFragment.addSection(container, context, fragment, index, titleRes, noteRes, group);
                Context context2 = capturedContext;
                TextView remindTimePill = UiFactory.createText(context2, ReminderHelper.getTime(context2), FDType.Body, fast.dic.dict.R.color.fdFcBrand, true, 0, 16);
                remindTimePill.setBackground(UiFactory.createPill(context2, fast.dic.dict.R.color.fdFcPill, 10, null, 12));
                int xPad = Dimens.toPx(context2, FDSpace.S3_5);
                int yPad = Dimens.toPx(context2, FDSpace.S1_5);
                TextView capturedPill = remindTimePill;
                Context capturedContext2 = context2;
                remindTimePill.setPadding(xPad, yPad, Dimens.toPx(context2, FDSpace.S3_5), Dimens.toPx(context2, FDSpace.S1_5));
                String string3 = fragment.getString(fast.dic.dict.R.string.flashcard_reminder_time);
                string3.getClass();
                FDFlashcardReadingRow remindTimeRow = FlashcardSettingsFragment.createRow(capturedContext2, index, string3, remindTimePill);
                // The time row is VISIBLE (0) only while reminders are enabled and GONE (8)
                // otherwise, read once when the screen is built.
                remindTimeRow.setVisibility(ReminderHelper.isEnabled(capturedContext2) ? 0 : 8);
                Context context3 = capturedContext2;
                // The pill's click listener and the switch listener both capture the fragment. The
                // switch listener also receives the time row it sits beside.
                capturedPill.setOnClickListener(new ReminderClick(capturedContext2, fragment, capturedPill, 1));
                MaterialSwitch materialSwitch = new MaterialSwitch(context3);
                materialSwitch.setChecked(ReminderHelper.isEnabled(context3));
                materialSwitch.setOnCheckedChangeListener(new ReminderSwitchListener(context3, remindTimeRow, fragment));
                int reminderSectionTitle = fast.dic.dict.R.string.flashcard_reminder_section;
                int reminderSectionNote = fast.dic.dict.R.string.flashcard_reminder_note;
                String string4 = fragment.getString(reminderSectionTitle);
                string4.getClass();
                // The reminder section holds the switch row followed by the time row, under the
                // same index as the goal section.
                FlashcardSettingsFragment.addSection(container, context2, fragment, index, reminderSectionTitle, reminderSectionNote, FlashcardSettingsFragment.createRow(context2, index, string4, materialSwitch), remindTimeRow);
                MaterialButton resetButton = new MaterialButton(context3, null, androidx.appcompat.R.attr.borderlessButtonStyle);
                resetButton.setText(fragment.getString(fast.dic.dict.R.string.flashcard_reset));
                resetButton.setAllCaps(false);
                Typeface boldTypeface = UiFactory.createTypeface(context3, true);
                resetButton.setTypeface(boldTypeface);
                resetButton.setTextColor(context3.getColor(fast.dic.dict.R.color.fdM3Error));
                int drawableRes = fast.dic.dict.R.drawable.ic_fc_delete;
                resetButton.setIconResource(drawableRes);
                int errorColor = context3.getColor(fast.dic.dict.R.color.fdM3Error);
                ColorStateList iconTint = ColorStateList.valueOf(errorColor);
                resetButton.setIconTint(iconTint);
                int iconSizePx = Sizes.iconSize(18, context3);
                resetButton.setIconSize(iconSizePx);
                // The icon gravity is chosen from the locale store's RTL flag: 4 for RTL and 2
                // otherwise.
                int iconGravity = new LocaleStore(context3).isRtl() ? 4 : 2;
                resetButton.setIconGravity(iconGravity);
                // Reset clicks are routed through ViewClickDispatcher with kind 21.
                resetButton.setOnClickListener(new ViewClickDispatcher(fragment, 21));
                LinearLayout.LayoutParams resetParams = new LinearLayout.LayoutParams(-1, -2);
                container.addView(resetButton, resetParams);
                return unitValue;
            }
            case 23:
                ForgetPasswordFragment.handleState((ForgetPasswordFragment) target, (ForgetPasswordViewModel) p1);
                return unitValue;
            case 24: {
                PayloadHandler handler = (PayloadHandler) target;
                Payload payload = (Payload) p1;
                payload.getClass();
                // Does not act on the payload. It returns an ActionWrapper of kind 1 that holds
                // the handler and the payload.
                return new ActionWrapper(1, handler, payload);
            }
            case 25:
                // Kinds 25 and 26 differ only in how the captured object is cast. Both pass the
                // weak reference through unchanged.
                return InterruptionController.a((com.chartboost.sdk.impl.xa) target, (WeakReference) p1);
            case 26:
                return InterruptionController.a((com.chartboost.sdk.impl.x6) target, (WeakReference) p1);
            case 27: {
                ScopeOwner owner = (ScopeOwner) target;
                Void value = (Void) p1;
                // The Void argument is ignored, and the owner's current state field is returned as
                // it is.
                return owner.state;
            }
            case 28:
                PasswordLoginViewModel.handleError((PasswordLoginViewModel) target, (Throwable) p1);
                return unitValue;
            // Every kind not listed above, including negative values, treats the target as a
            // LogoutFragment. Constructing with an unexpected kind therefore needs a logout
            // fragment, or the cast fails.
            default: {
                LogoutFragment fragment = (LogoutFragment) target;
                Boolean loggedOut = (Boolean) p1;
                // A null flag fails this check before handleLogout is called.
                loggedOut.getClass();
                fragment.handleLogout(loggedOut);
                return unitValue;
            }
        }
    }
}
