/*
 * Drives CodeLoginViewModel against a local Parse server. A new e-mail gets a code and a resend,
 * then a wrong code and the right one, and is given a name to create the account. A phone is then
 * added to that account by its own code, and after logout the same e-mail signs straight in to the
 * existing account. Each step is a Kotlin suspend function started through runIfOnline, and its
 * result is read from the view model's event once loading is false. A second test turns the
 * network off and checks that send posts NoInternet without starting to load.
 */
package fast.dic.dict.presentation.code_login_screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.parse.ParseUser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import fast.dic.dict.AppTest;
import fast.dic.dict.R;
import fast.dic.dict.activities.AccountTest;
import fast.dic.dict.parse.FDParseUser;
import fast.dic.dict.presentation.code_login_screen.CodeLoginViewModel.LoginEvent;
import fast.dic.dict.services.parse.SessionUpdater;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import unnamed.ConnectivityHelper;
import unnamed.FirebaseUserPropertiesManager;

/** Log in by a code sent to an e-mail or phone, through CodeLoginViewModel and its steps. */
public class CodeLoginTest extends AppTest {
    /**
     * A new view model is built before each test, so events and loading state never carry over
     * between tests.
     */
    private CodeLoginViewModel viewModel;

    @Before
    public void setUp() throws Exception {
        startParseServer();
        waitForParseSetup();
        Application app = RuntimeEnvironment.getApplication();
        // Uses the real connectivity helper over the test application, so the offline test can cut
        // the network through the shadow ConnectivityManager.
        viewModel = new CodeLoginViewModel(app, new ConnectivityHelper(app), new SessionUpdater(app, new FirebaseUserPropertiesManager(app)));
    }

    /** Runs a step of the login as the screens run it, and returns the event it posts. */
    private LoginEvent run(Function1 step) throws InterruptedException {
        // Clearing first stops an event left by an earlier step from being read as this step's
        // result.
        viewModel.clearEvent();
        // A Kotlin suspend function takes a Continuation as its last argument, so from Java each
        // step is a Function1 of that continuation.
        viewModel.runIfOnline(step);
        waitFor(() -> !viewModel.getLoading().getValue());
        return viewModel.getEvent().getValue();
    }

    /**
     * The server keeps one code per target in its _Code data, keyed by the e-mail or phone itself.
     */
    private static String code(String target) throws Exception {
        return serverData("_Code").getJSONObject(target).getString("code");
    }

    @Test
    public void aCodeLogsInANewUserAfterTheNameStepAndThenAgain() throws Exception {
        String email = AccountTest.newEmail();
        viewModel.send(email, null);
        // send is called directly rather than through run, so its event is awaited here.
        waitFor(() -> viewModel.getEvent().getValue() != null);
        LoginEvent.CodeSent sent = (LoginEvent.CodeSent) viewModel.getEvent().getValue();
        assertEquals("email", sent.getChannel());
        assertEquals(new LoginEvent.Resent(120), run(c -> ResendCodeKt.resendCode(viewModel, email, "login", (Continuation) c)));

        String code = code(email);
        // Picks a six-digit code that cannot match the real one: 111111 when the real code is
        // 000000, otherwise 000000.
        String wrong = code.equals("000000") ? "111111" : "000000";
        assertEquals(new LoginEvent.Error("The code is wrong."), run(c -> VerifyCodeKt.verifyCode(viewModel, email, wrong, null, "email", (Continuation) c)));
        assertNull(ParseUser.getCurrentUser());

        // The right code for an unknown e-mail gives NewAccount, and its signupPass is needed to
        // create the account in the next step.
        LoginEvent.NewAccount account = (LoginEvent.NewAccount) run(c -> VerifyCodeKt.verifyCode(viewModel, email, code, null, "email", (Continuation) c));
        assertEquals(new LoginEvent.SignedIn(null), run(c -> CreateAccountKt.createAccount(viewModel, account.getSignupPass(), "Code Reader", null, "email", null, (Continuation) c)));
        FDParseUser user = (FDParseUser) ParseUser.getCurrentUser();
        assertEquals("Code Reader", user.getName());
        assertEquals(email, user.getContact());

        // A phone added to the account by its own code
        String phone = "0912" + (1000000 + (int) (Math.random() * 8999999));
        // Sending with "add" targets the signed-in account and must also post CodeSent.
        assertTrue(run(c -> SendRequestKt.sendRequest(viewModel, phone, "add", (Continuation) c)) instanceof LoginEvent.CodeSent);
        String phoneCode = code(phone);
        assertEquals(new LoginEvent.Added(RuntimeEnvironment.getApplication().getString(R.string.code_login_phone_added)),
                run(c -> AddTargetResultKt.addTargetResult(viewModel, phone, phoneCode, (Continuation) c)));
        assertEquals(phone, user.getPhone());

        // The same e-mail logs in again, now to the account it has
        ParseUser.logOut();
        viewModel.send(email, null);
        waitFor(() -> viewModel.getEvent().getValue() instanceof LoginEvent.CodeSent);
        String again = code(email);
        // The e-mail now belongs to an account, so the right code signs in at once with no
        // NewAccount step.
        assertEquals(new LoginEvent.SignedIn(null), run(c -> VerifyCodeKt.verifyCode(viewModel, email, again, null, "email", (Continuation) c)));
        assertEquals("Code Reader", ((FDParseUser) ParseUser.getCurrentUser()).getName());
        ParseUser.logOut();
    }

    @Test
    public void offlineNothingIsSentAndNothingLoads() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        Shadows.shadowOf(manager).setActiveNetworkInfo(null);
        viewModel.send(AccountTest.newEmail(), null);
        // The event is read without waiting, so NoInternet must be posted synchronously and
        // loading must never turn on.
        assertEquals(LoginEvent.NoInternet.INSTANCE, viewModel.getEvent().getValue());
        assertEquals(false, viewModel.getLoading().getValue());
    }
}
