/*
 * Routes a click to one of many handlers through a single listener class. The constructor fixes an
 * integer type and a target object. onClick switches on the type, casts the target to the class
 * that branch expects, and then calls it. The branches navigate between screens, show dialogs,
 * clear a search field or forward the clicked view to a static handler of the target's class. Any
 * unmatched type, including a negative one, falls to the default branch.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.android.material.button.MaterialButtonGroup;
import com.mbridge.msdk.config.dynamic.baseview.ComponentButton;
import com.mbridge.msdk.config.dynamic.baseview.ComponentFrameLayout;
import com.mbridge.msdk.config.dynamic.baseview.ComponentGridView;
import com.mbridge.msdk.config.dynamic.baseview.ComponentHorizontalScrollView;
import com.mbridge.msdk.config.dynamic.baseview.ComponentImageView;
import com.mbridge.msdk.config.dynamic.baseview.ComponentInduceClickView;
import com.mbridge.msdk.config.dynamic.baseview.ComponentLinearLayout;
import com.mbridge.msdk.config.dynamic.baseview.ComponentListView;
import com.mbridge.msdk.config.dynamic.baseview.ComponentRelativeLayout;
import com.mbridge.msdk.config.dynamic.baseview.ComponentScrollView;
import com.mbridge.msdk.config.dynamic.baseview.ComponentTextView;
import com.mbridge.msdk.config.dynamic.baseview.webview.ComponentWebView;
import com.yandex.div.core.view2.errors.ErrorView;
import com.yandex.mobile.ads.features.debugpanel.ui.IntegrationInspectorActivity;

import fast.dic.dict.R;
import fast.dic.dict.activities.MainActivity;
import fast.dic.dict.flashcards.FlashcardSettingsDialog;
import fast.dic.dict.flashcards.FlashcardsHubFragment;
import fast.dic.dict.flashcards.ResetSettingsAction;
import fast.dic.dict.fragments.onboardings.LanguageOnBoardingFragment;
import fast.dic.dict.presentation.code_login_screen.CodeLoginFragment;
import fast.dic.dict.presentation.favorite_screen.FavoritesFragment;
import fast.dic.dict.presentation.finish_registration_screen.FinishRegistrationFragment;
import fast.dic.dict.presentation.history_screen.HistoryAdapter;
import fast.dic.dict.presentation.login_onboarding_screen.LoginOnBoardingFragment;
import fast.dic.dict.presentation.tools_screen.FeatureGuideFragment;
import fast.dic.dict.services.parse.LoginHelper;
import fast.dic.dict.views.FDMessageSheet;

import kotlin.jvm.functions.Function0;

/**
 * Click listener that dispatches to the target selected by {@code type}.
 */
public final class ClickRouter implements View.OnClickListener {
    /**
     * Chooses the switch branch and so the class the target must have; a mismatched pair throws
     * ClassCastException at click time, not at construction.
     */
    public final int type;

    /**
     * Cast only inside onClick, so its expected type depends entirely on type.
     */
    public final Object target;

    public ClickRouter(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                ClickableItem clickableItem = (ClickableItem) this.target;
                int layoutId = ClickableItem.Companion.layoutId;
                // The click action is taken from the item itself, so the same router works for
                // every ClickableItem.
                clickableItem.getOnClick().invoke();
                return;
            }
            case 1: {
                CodeLoginFragment codeLoginFragment = (CodeLoginFragment) this.target;
                // In add-login mode the entered login and normalized phone go to the add-login
                // destination as a bundle; otherwise the code screen is simply popped off the back
                // stack.
                if (codeLoginFragment.getArgs().isAddLogin()) {
                    int addLoginFragment = R.id.addLoginFragment;
                    int addLoginFragmentDialog = R.id.addLoginFragmentDialog;
                    String login = codeLoginFragment.getArgs().getLogin();
                    String phone = codeLoginFragment.getArgs().getPhone();
                    String normalizedPhone = LoginHelper.normalizePhone(phone);
                    codeLoginFragment.navigate(addLoginFragment, addLoginFragmentDialog,
                            new AddLoginFragmentArgs(login, normalizedPhone, null, true, 4, null).toBundle(), true);
                } else {
                    FragmentNavigation.findNavController(codeLoginFragment).popBackStack();
                }
                return;
            }
            case 2:
               // For types 2 to 14 the target and the clicked view are passed unchanged to a
               // static method of the target's class.
               ComponentButton.a((ComponentButton)target, view); 
               return;
            case 3:
               ComponentFrameLayout.a((ComponentFrameLayout)target, view); 
               return;
            case 4:
               ComponentGridView.a((ComponentGridView)target, view); 
               return;
            case 5:
               ComponentHorizontalScrollView.a((ComponentHorizontalScrollView)target, view); 
               return;
            case 6:
               ComponentImageView.a((ComponentImageView)target, view); 
               return;
            case 7:
               ComponentInduceClickView.a((ComponentInduceClickView)target, view); 
               return;
            case 8:
               ComponentLinearLayout.a((ComponentLinearLayout)target, view); 
               return;
            case 9:
               ComponentListView.a((ComponentListView)target, view); 
               return;
            case 10:
               ComponentRelativeLayout.a((ComponentRelativeLayout)target, view); 
               return;
            case 11:
               ComponentScrollView.a((ComponentScrollView)target, view); 
               return;
            case 12:
               ComponentTextView.a((ComponentTextView)target, view); 
               return;
            case 13:
               ComponentWebView.a((ComponentWebView)target, view); 
               return;
            case 14:
               ErrorView.a((ErrorView)target, view); 
               return;
            case 15:
                ((ViewAction) this.target).invoke(view);
                return;
            case 16: {
                SearchBarBinding searchBarBinding = (SearchBarBinding) this.target;
                ListSearchState listSearchState = ListSearchState.INSTANCE;
                // Setting null text clears the search input.
                searchBarBinding.listSearchInput.setText((CharSequence) null);
                return;
            }
            case 17:
                // Opens the settings destination from the favorites screen with no argument
                // bundle.
                NavigationExtensions.navigate(FragmentNavigation.findNavController((FavoritesFragment) this.target), R.id.settingFragment, null, 6);
                return;
            case 18: {
                GuideCallback guideCallback = (GuideCallback) this.target;
                ((Function0) guideCallback).invoke();
                return;
            }
            case 19: {
                FinishRegistrationFragment finishRegistrationFragment = (FinishRegistrationFragment) this.target;
                // As a full screen, registration finishes through MainActivity, and the click does
                // nothing if the host is another activity. As a dialog, it dismisses itself and
                // flags the entry beneath.
                if (!finishRegistrationFragment.isShownAsDialog()) {
                    FragmentActivity activity = finishRegistrationFragment.getActivity();
                    MainActivity mainActivity;
                    if (activity instanceof MainActivity) {
                        mainActivity = (MainActivity) activity;
                    } else {
                        mainActivity = null;
                    }
                    if (mainActivity != null) {
                        mainActivity.onRegistrationFinished();
                    }
                } else {
                    finishRegistrationFragment.dismissDialog();
                    // Writing "login_dialog_dismissed" into the previous back stack entry's state
                    // passes the result to the screen below the dialog; without a previous entry
                    // or state, nothing is recorded.
                    NavEntry previousEntry = FragmentNavigation.findNavController(finishRegistrationFragment).backStack.getPreviousEntry();
                    if (previousEntry != null) {
                        EntryState entryState = previousEntry.getState();
                        if (entryState != null) {
                            entryState.put("login_dialog_dismissed", Boolean.TRUE);
                        }
                    }
                }
                return;
            }
            case 20: {
                FlashcardsHubFragment flashcardsHubFragment = (FlashcardsHubFragment) this.target;
                // Shown through the child fragment manager under the tag "settings", so it is tied
                // to the hub fragment's lifecycle.
                new FlashcardSettingsDialog().show(flashcardsHubFragment.getChildFragmentManager(), "settings");
                return;
            }
            case 21: {
                FlashcardSettingsDialog settingsDialog = (FlashcardSettingsDialog) this.target;
                Context requireContext = settingsDialog.requireContext();
                FDMessageSheet.Companion companion = FDMessageSheet.Companion;
                String title = settingsDialog.getString(R.string.flashcard_reset);
                String message = settingsDialog.getString(R.string.flashcard_reset_message);
                String confirm = settingsDialog.getString(R.string.flashcard_reset_confirm);
                // Asks for confirmation in a message sheet; the reset itself is the
                // ResetSettingsAction built from the context and this dialog.
                FDMessageSheet.Companion.show(companion, requireContext, title, message, confirm,
                        new ResetSettingsAction(requireContext, settingsDialog), 112);
                return;
            }
            case 22:
                HistoryAdapter.EntryHolder.handleClick((HistoryAdapter.EntryHolder) this.target);
                return;
            case 23:
                HistoryAdapter.ActionHolder.handleClick((HistoryAdapter.ActionHolder) this.target);
                return;
            case 24:
               IntegrationInspectorActivity.d((IntegrationInspectorActivity)target, view); 
               return;
            case 25: {
                LanguageOnBoardingFragment languageOnBoardingFragment = (LanguageOnBoardingFragment) this.target;
                Context requireContext2 = languageOnBoardingFragment.requireContext();
                boolean areNotificationsEnabled = new NotificationHelper(requireContext2).notificationManager.areNotificationsEnabled();
                // Below API 33 the notification step is always skipped. From API 33 it is shown
                // only when notifications are off. For example, SDK 34 with notifications disabled
                // goes to the push notification onboarding screen.
                if (Build.VERSION.SDK_INT < 33 || areNotificationsEnabled) {
                    NavigationExtensions.navigate(FragmentNavigation.findNavController(languageOnBoardingFragment), R.id.advertisementOnBoardingFragment, null, 6);
                    return;
                } else {
                    NavigationExtensions.navigate(FragmentNavigation.findNavController(languageOnBoardingFragment), R.id.pushNotificationOnBoardingFragment, null, 6);
                    return;
                }
            }
            case 26:
                // Moves from login onboarding to the login and signup destination.
                NavigationExtensions.navigate(FragmentNavigation.findNavController((LoginOnBoardingFragment) this.target), R.id.loginSignupFragment, null, 6);
                return;
            case 27: {
                MainActivity mainActivity2 = (MainActivity) this.target;
                // Treats the click like the system back button.
                mainActivity2.onBackPressed();
                return;
            }
            case 28: {
                MaterialButtonGroup materialButtonGroup = (MaterialButtonGroup) this.target;
                Object overflowButtonTag = MaterialButtonGroup.OVERFLOW_BUTTON_TAG;
                materialButtonGroup.j();
                return;
            }
            default:
               // Every type above 28 reaches here and expects the target to be a MaxNativeAd.
               MaxNativeAdView.b((MaxNativeAd)target, view); 
               return;
        }
    }
}
