/*
 * Exercises the account screens against the local Parse server: each test first makes sure the
 * server answers on port 1337 and that the app's background Parse setup has finished. The helpers
 * open the activity an intent names, after checking it names the expected class, wait for the
 * latest alert dialog to show and read its message, tap list rows by text, make a fresh email,
 * sign up directly through the Parse SDK, and fill and submit the login form. Results are checked
 * on ParseUser.getCurrentUser, the app's local session store and the server's JSON data file.
 */
package fast.dic.dict.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.parse.ParseException;
import com.parse.ParseUser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import fast.dic.dict.AppTest;
import fast.dic.dict.R;
import fast.dic.dict.parse.FDParseSessionStore;
import fast.dic.dict.parse.FDParseUser;

public class AccountTest extends AppTest {

    @Before
    public void startServer() throws Exception {
        // The server must answer before the app's Parse calls go out; startParseServer waits up to
        // about ten seconds for its port.
        startParseServer();
        waitForParseSetup();
    }

    public static <T extends Activity> T open(Intent intent, Class<T> activityClass) {
        // Checking the class first makes a wrong navigation fail here with a clear message instead
        // of building the wrong screen.
        assertEquals(activityClass.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    public static AlertDialog alert() throws InterruptedException {
        // waitFor idles the main looper up to 200 times at 50 ms, about ten seconds, since server
        // answers come back through it and the dialog shows only then.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    public static String alertMessage() throws InterruptedException {
        AlertDialog dialog = alert();
        String message = shadowOf(dialog).getMessage().toString();
        // Dismissing the dialog makes the next alert() wait for a new one instead of returning
        // this one, which would still be showing.
        dialog.dismiss();
        return message;
    }

    public static void clickRow(ListView list, String text) {
        // Every row whose adapter item equals the text is clicked, so the items must be the
        // strings themselves; with no match nothing happens.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (text.equals(list.getAdapter().getItem(i)))
                list.performItemClick(null, i, i);
    }

    public static String newEmail() {
        // System.nanoTime makes each address new, since the server's data file keeps users across
        // tests.
        return "reader" + System.nanoTime() + "@example.com";
    }

    public static void signUp(String email, String password) throws ParseException {
        FDParseUser user = new FDParseUser();
        user.setUsername(email);
        user.setEmail(email);
        user.setPassword(password);
        user.setName("Reader");
        // signUp blocks until the server answers and leaves this user as the current user.
        user.signUp();
    }

    public static LogInActivity logIn(String email, String password) {
        LogInActivity logIn = Robolectric.buildActivity(LogInActivity.class).setup().get();
        logIn.editTextLoginEmail.setText(email);
        logIn.editTextLoginPassword.setText(password);
        // The click only sends the request; callers wait for the activity to finish or for an
        // alert.
        logIn.buttonLogin.performClick();
        return logIn;
    }

    @Test
    public void registerFromTheMoreMenuThenLogOutAndLogInAgain() throws Exception {
        String email = newEmail();
        MoreMenuActivity more = Robolectric.buildActivity(MoreMenuActivity.class).setup().get();
        assertEquals(more.getString(R.string.login_or_signup), more.textViewUsername.getText().toString());
        more.buttonUserManagement.performClick();
        LandingPage landing = open(shadowOf(more).getNextStartedActivity(), LandingPage.class);
        landing.findViewById(R.id.buttonLandingPageSignup).performClick();
        // The landing page starts the register screen for a result, so its intent is taken from
        // the started-for-result record.
        RegisterActivity register = open(shadowOf(landing).getNextStartedActivityForResult().intent, RegisterActivity.class);
        register.editTextRegisterName.setText("Reader");
        register.editTextRegisterEmail.setText(email);
        register.editTextRegisterPassword.setText("secret1");
        register.buttonRegister.performClick();
        // Registering finishes the screen and starts the email confirmation screen, whose intent
        // is checked next.
        waitFor(register::isFinishing);
        open(shadowOf(register).getNextStartedActivity(), EmailConfirmationActivity.class);
        FDParseSessionStore sessionStore = new FDParseSessionStore(RuntimeEnvironment.getApplication());
        // The session id saved locally is written after the server answers, so it is polled until
        // non-empty.
        waitFor(() -> !sessionStore.getcbSessionIdFromLocal().isEmpty());
        assertEquals(email, ParseUser.getCurrentUser().getEmail());

        more.buttonUserManagement.performClick();
        UserManagementActivity account = open(shadowOf(more).getNextStartedActivity(), UserManagementActivity.class);
        clickRow(account.listViewMenu, account.getString(R.string.ExitFromAccountText));
        // The positive button confirms the log-out; the screen then finishes and no user is
        // current.
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(account::isFinishing);
        assertNull(ParseUser.getCurrentUser());

        LogInActivity logIn = logIn(email, "secret1");
        waitFor(logIn::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(logIn).getResultCode());
        assertEquals(email, ParseUser.getCurrentUser().getUsername());
        waitFor(() -> !sessionStore.getcbSessionIdFromLocal().isEmpty());
    }

    @Test
    public void wrongPasswordTakenNameAndUnknownEmailAreRefused() throws Exception {
        String email = newEmail();
        signUp(email, "secret1");
        // Logging out leaves no current user, so the wrong-password login below must not set one.
        ParseUser.logOut();

        LogInActivity logIn = logIn(email, "wrong");
        assertEquals("نام کاربری و کلمه عبور خود را صحیح وارد نمایید.", alertMessage());
        assertFalse(logIn.isFinishing());
        assertNull(ParseUser.getCurrentUser());

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.editTextRegisterName.setText("Another Reader");
        // The same address in capitals is refused with the server's message for an existing
        // username, and the screen stays open.
        register.editTextRegisterEmail.setText(email.toUpperCase());
        register.editTextRegisterPassword.setText("secret2");
        register.buttonRegister.performClick();
        assertEquals("Account already exists for this username.", alertMessage());
        assertFalse(register.isFinishing());

        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        // A reset for an address with no account shows the Persian error asking for a correct
        // email.
        reset.editTextForgotPasswordEmail.setText("nobody@example.com");
        reset.buttonSendEmailForgotPassword.performClick();
        assertEquals("ایمیل خود را صحیح وارد نمایید.", alertMessage());
    }

    @Test
    public void emptyEmailIsRefusedAndResetReachesTheServer() throws Exception {
        String email = newEmail();
        signUp(email, "secret1");
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        // A blank email keeps the reset button disabled, and a register form with no email keeps
        // its button disabled too.
        reset.editTextForgotPasswordEmail.setText(" ");
        assertFalse(reset.buttonSendEmailForgotPassword.isEnabled());
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.editTextRegisterName.setText("Reader");
        register.editTextRegisterPassword.setText("secret1");
        assertFalse(register.buttonRegister.isEnabled());

        reset.editTextForgotPasswordEmail.setText(email);
        assertTrue(reset.buttonSendEmailForgotPassword.isEnabled());
        reset.buttonSendEmailForgotPassword.performClick();
        assertEquals(reset.getString(R.string.an_email_sent_to_change_your_password), alertMessage());
    }

    @Test
    public void changedDetailsAreSavedOnTheServer() throws Exception {
        signUp(newEmail(), "secret1");
        UpdateDetailActivity update = Robolectric.buildActivity(UpdateDetailActivity.class).setup().get();
        // The update screen fills the name in asynchronously, so it is polled until the signed-up
        // name appears.
        waitFor(() -> "Reader".equals(update.editTextUpdateName.getText().toString()));
        update.editTextUpdateName.setText("Another Reader");
        update.buttonUpdate.performClick();
        assertEquals(update.getString(R.string.successfully_edit_user_information), alertMessage());
        // The user is fetched again from the server, so the check reads what was saved there
        // rather than the local object.
        FDParseUser saved = (FDParseUser) ParseUser.getQuery().get(ParseUser.getCurrentUser().getObjectId());
        assertEquals("Another Reader", saved.getName());

        // The verification token is read before the resend; a different token afterwards shows the
        // request reached the server.
        String token = serverData("_User").getJSONObject(saved.getObjectId()).getString("_email_verify_token");
        UserManagementActivity account = Robolectric.buildActivity(UserManagementActivity.class).setup().get();
        clickRow(account.listViewMenu, account.getString(R.string.VerifyEmailText));
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(account.getString(R.string.sent_email_confirm_please_check_mail_box), alertMessage());
        assertNotEquals(token, serverData("_User").getJSONObject(saved.getObjectId()).getString("_email_verify_token"));
    }
}
