/*
 * Handles the result of a Parse fetch in one of four ways, chosen by the kind passed to the
 * constructor, and casts the two stored arguments to whatever that branch needs. Kind 0 stamps the
 * app version on a fetched session and saves it. Kind 1 hands the context and payment fragment to
 * the fragment's static handler. Kind 2 refreshes tracking, reminders and the shown plans. Any
 * other kind finishes registration. The creator must pair each kind with the matching argument
 * types, because every cast is unchecked and throws ClassCastException when done runs.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseSession;
import com.parse.ParseUser;

import fast.dic.dict.PaymentMethodFragment;
import fast.dic.dict.analytics.FDTrack;
import fast.dic.dict.presentation.pricing_screen.PricingFragment;
import fast.dic.dict.services.parse.FDParseSession;
import fast.dic.dict.utils.FDPlanReminder;

import java.util.List;

public final class ParseDoneCallback implements GetCallback {
    /**
     * Selects the branch in done; any value other than 0, 1 and 2 falls through to the
     * registration branch.
     */
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;

    public ParseDoneCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.firstArg = first;
        this.secondArg = second;
    }

    @Override
    public final void done(ParseObject parseObject, ParseException parseException) {
        int kind = this.kind;
        Object second = this.secondArg;
        Object first = this.firstArg;
        switch (kind) {
            case 0:
                SharedPreferences sharedPreferences = (SharedPreferences) first;
                String key = (String) second;
                ParseSession parseSession = (ParseSession) parseObject;
                // Only a successful fetch that returns the app's own session subclass is updated;
                // an error or a plain ParseSession is silently ignored.
                if (parseException == null && (parseSession instanceof FDParseSession)) {
                    FDParseSession fdSession = (FDParseSession) parseSession;
                    FDParseSession.Companion.getClass();
                    fdSession.setAppVersion(FDParseSession.VersionInfo2.getVersionLabel());
                    // The preferences and key travel to the save callback, which receives them
                    // only after the background save completes.
                    fdSession.saveInBackground(new SessionVersionSaveCallback(sharedPreferences, key));
                    return;
                }
                return;
            case 1:
                Context context = (Context) first;
                PaymentMethodFragment paymentMethodFragment = (PaymentMethodFragment) second;
                ParseUser parseUser = (ParseUser) parseObject;
                // The fetched user and any exception are ignored, so the fragment handler runs
                // even when the fetch failed.
                PaymentMethodFragment.onUserFetched(context, paymentMethodFragment);
                return;
            case 2:
                Context pricingContext = (Context) first;
                PricingFragment pricingFragment = (PricingFragment) second;
                ParseUser pricingUser = (ParseUser) parseObject;
                FDTrack.updateUserProperties();
                // Scheduling reminders needs a context, so a null one skips only that step;
                // tracking above has already updated.
                if (pricingContext != null) {
                    FDPlanReminder.scheduleReminders(pricingContext);
                }
                // Plans are redrawn only while the fragment still has a view, by passing the
                // adapter's current list back to showPlans.
                if (pricingFragment.getView() != null) {
                    List<Object> currentList = pricingFragment.getPlanAdapter().getCurrentList();
                    currentList.getClass();
                    pricingFragment.showPlans(currentList, false);
                    return;
                }
                return;
            default:
                fast.dic.dict.presentation.registration_form_screen.RegistrationFormViewModel viewModel = (fast.dic.dict.presentation.registration_form_screen.RegistrationFormViewModel) first;
                String email = (String) second;
                ParseSession registrationSession = (ParseSession) parseObject;
                // The error code picks an analytics key: 125 gives invalid_email, 202 gives
                // username_taken, 203 keeps the default email_already_exists, and any other code
                // is joined with the prefix parse_error_.
                if (parseException != null) {
                    int code = parseException.getCode();
                    String errorKey = "email_already_exists";
                    if (code != 125) {
                        if (code != 202) {
                            if (code != 203) {
                                errorKey = TextJoin.withNumber(parseException.getCode(), "parse_error_");
                            }
                        } else {
                            errorKey = "username_taken";
                        }
                    } else {
                        errorKey = "invalid_email";
                    }
                    fast.dic.dict.presentation.registration_form_screen.RegistrationFormViewModel.getAnalytics(viewModel).trackSignUpFailed(email, errorKey);
                    fast.dic.dict.presentation.registration_form_screen.RegistrationFormViewModel.getAnalytics(viewModel).trackError("registration_session_error");
                    // A failed sign-up logs the user out in the background and sends a Failure
                    // event carrying the exception's message and code.
                    ParseUser.logOutInBackground(new IndexedCallback(18));
                    fast.dic.dict.presentation.registration_form_screen.RegistrationFormViewModel.getEvents(viewModel).send(new fast.dic.dict.presentation.registration_form_screen.RegistrationEvent.Failure(parseException.getMessage(), parseException.getCode()));
                    return;
                }
                ((FDParseSession) registrationSession).setDeviceOS("Android");
                ((FDParseSession) registrationSession).setDeviceOSVersion(Build.VERSION.RELEASE.toString());
                ((FDParseSession) registrationSession).setDeviceName(Build.MODEL);
                ((FDParseSession) registrationSession).setDeviceModel(Build.BRAND);
                // Besides the device fields set just above, the app version label is stored before
                // the background save; the device name field takes Build.MODEL and the device
                // model field takes Build.BRAND.
                FDParseSession.Companion.getClass();
                ((FDParseSession) registrationSession).setAppVersion(FDParseSession.VersionInfo2.getVersionLabel());
                ((FDParseSession) registrationSession).saveInBackground(new RegistrationSessionSaveCallback(viewModel, email));
                // Success is tracked and the Success event is sent at once, without waiting for
                // the session save to finish.
                fast.dic.dict.presentation.registration_form_screen.RegistrationFormViewModel.getAnalytics(viewModel).trackSignUp(email, "email");
                FDTrack.updateUserProperties();
                fast.dic.dict.presentation.registration_form_screen.RegistrationFormViewModel.getEvents(viewModel).send(fast.dic.dict.presentation.registration_form_screen.RegistrationEvent.Success.INSTANCE);
                return;
        }
    }
}
