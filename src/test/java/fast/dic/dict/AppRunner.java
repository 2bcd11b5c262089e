/*
 * Drives the real app under Robolectric and prints what each screen shows, then exits without
 * assertions. It uses AppTest's idle, waitFor and waitForParseSetup between each action and the
 * read that depends on it. System properties choose which steps run: the words typed, the
 * favourites toggled, the More menu tour and the account flow.
 */
package fast.dic.dict;

import static fast.dic.dict.activities.MainActivityTest.words;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;
import com.parse.ParseUser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fast.dic.dict.activities.AccountTest;
import fast.dic.dict.activities.LandingPage;
import fast.dic.dict.activities.LogInActivity;
import fast.dic.dict.activities.MainActivity;
import fast.dic.dict.activities.MoreMenuActivity;
import fast.dic.dict.activities.RegisterActivity;
import fast.dic.dict.activities.ResetPasswordActivity;
import fast.dic.dict.activities.UpdateDetailActivity;

/**
 * The start command (see README): opens the launcher activity under Robolectric as a user starts
 * the app, then types each word of -Dwords=a,b into the search box and prints what the screen lists
 * and the page of the first word listed; -Dfavourites=a,b switches those words' favourite star on
 * their pages. Then it prints the history and favourites tabs: all, Persian and English.
 * -Dmore=true opens each row of the More menu and prints the screen it opens; -Daccount=e-mail,password
 * (with the Parse server stand-in running) signs up through the More menu, logs out, tries a wrong
 * password, logs in again, asks for a password reset and changes the name, printing each answer.
 */
public class AppRunner extends AppTest {

    @Test
    public void run() throws Exception {
        // The launcher is looked up from the package manager, so whichever activity the manifest
        // marks as launcher is started. The cast to MainActivity then requires it to be that
        // class.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcherClass = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        MainActivity activity = (MainActivity) Robolectric.buildActivity(launcherClass, launcher).setup().get();
        idle();
        // Reports whether fastdic.db exists in the app's database directory after start-up.
        System.out.println("Started " + activity.getLocalClassName() + ", database copied: " + activity.getDatabasePath("fastdic.db").exists());
        // An unset property splits into one empty string, and "a,,b" contains one; both are
        // skipped.
        for (String word : System.getProperty("words", "").split(",")) {
            if (word.isEmpty())
                continue;
            ((EditText) activity.findViewById(R.id.clearable_edit)).setText(word);
            idle();
            ListView list = activity.findViewById(R.id.listViewWords);
            System.out.println("Typed " + word + ", listed: " + words(list));
            // Only the first listed row is opened, and only when the list is not empty.
            if (list.getAdapter().getCount() > 0) {
                list.performItemClick(null, 0, 0);
                idle();
                WebView webView = activity.findViewById(R.id.webView);
                // Reads the HTML last given to loadDataWithBaseURL, which is the page opened for
                // the clicked word.
                String page = shadowOf(webView).getLastLoadDataWithBaseURL().data;
                Matcher favourite = Pattern.compile("fav://\\w+/\\d+").matcher(page);
                if (Arrays.asList(System.getProperty("favourites", "").split(",")).contains(word) && favourite.find())
                    shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, favourite.group());
                // Drops style and script blocks, then tags, and collapses whitespace so the page
                // prints as one line of text.
                System.out.println("Page: " + page.replaceAll("(?s)<style.*?</style>|<script.*?</script>", "").replaceAll("<[^>]*>", " ").replaceAll("\\s+", " "));
            }
        }
        // Each row gives the main tab index, its sub-tab layout and its list; categories 0 to 2
        // are the sub-tabs.
        int[][] lists = {{1, R.id.tabLayoutHistory, R.id.listViewHistory}, {2, R.id.tabLayoutFavourites, R.id.listViewFavourites}};
        for (int[] list : lists)
            for (int category = 0; category < 3; category++) {
                ((TabLayout) activity.findViewById(R.id.tabLayoutMain)).getTabAt(list[0]).select();
                ((TabLayout) activity.findViewById(list[1])).getTabAt(category).select();
                System.out.println((list[0] == 1 ? "History" : "Favourites") + " tab " + category + ": " + words(activity.findViewById(list[2])));
            }
        // Boolean.getBoolean is true only when the property equals "true", ignoring case.
        if (Boolean.getBoolean("more"))
            for (int row = 0; row < 7; row++) {
                // The menu is reopened for each row because clicking a row starts another
                // activity.
                ListView menu = more(activity).findViewById(R.id.listViewMenu);
                menu.performItemClick(null, row, row);
                Intent opened = shadowOf((Activity) menu.getContext()).getNextStartedActivity();
                // An intent without a component is printed whole.
                System.out.println("More row " + menu.getAdapter().getItem(row) + " opens " + (opened.getComponent() != null ? opened.getComponent().getShortClassName() : opened));
            }
        if (!System.getProperty("account", "").isEmpty())
            account(more(activity), System.getProperty("account").split(",")[0], System.getProperty("account").split(",")[1]);
    }

    static MoreMenuActivity more(MainActivity activity) {
        ((TabLayout) activity.findViewById(R.id.tabLayoutMain)).getTabAt(3).select();
        return AccountTest.open(shadowOf(activity).getNextStartedActivity(), MoreMenuActivity.class);
    }

    static void account(MoreMenuActivity more, String email, String password) throws Exception {
        waitForParseSetup();
        more.findViewById(R.id.buttonUserManagement).performClick();
        LandingPage landing = AccountTest.open(shadowOf(more).getNextStartedActivity(), LandingPage.class);
        landing.findViewById(R.id.buttonLandingPageSignup).performClick();
        // The sign-up screen is started for a result, so it is read from
        // getNextStartedActivityForResult.
        RegisterActivity register = AccountTest.open(shadowOf(landing).getNextStartedActivityForResult().intent, RegisterActivity.class);
        ((EditText) register.findViewById(R.id.editTextRegisterName)).setText("Reader");
        ((EditText) register.findViewById(R.id.editTextRegisterEmail)).setText(email);
        ((EditText) register.findViewById(R.id.editTextRegisterPassword)).setText(password);
        // Clearing old dialogs makes the next latest dialog the answer to this click.
        ShadowAlertDialog.reset();
        register.findViewById(R.id.buttonRegister).performClick();
        // Waits until the screen finishes, which means it registered, or until it shows an error
        // dialog.
        waitFor(() -> register.isFinishing() || ShadowAlertDialog.getLatestAlertDialog() != null);
        System.out.println(register.isFinishing() ? "Registered " + ParseUser.getCurrentUser().getEmail() : "Register: " + AccountTest.alertMessage());
        ParseUser.logOut();
        System.out.println("Logged out: " + (ParseUser.getCurrentUser() == null));
        // The wrong password is tried first so that its error is seen before the real login
        // succeeds.
        for (String tried : new String[]{password + "-wrong", password}) {
            LogInActivity logIn = AccountTest.logIn(email, tried);
            // A wrong login counts as answered only once its dialog is showing.
            waitFor(() -> logIn.isFinishing() || ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
            System.out.println("Log in with " + tried + ": " + (logIn.isFinishing() ? "logged in as " + ParseUser.getCurrentUser().getUsername() : AccountTest.alertMessage()));
        }
        // The reset and update screens are built directly rather than reached through the menus.
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        ((EditText) reset.findViewById(R.id.editTextForgotPasswordEmail)).setText(email);
        reset.findViewById(R.id.buttonSendEmailForgotPassword).performClick();
        System.out.println("Reset password: " + AccountTest.alertMessage());
        UpdateDetailActivity update = Robolectric.buildActivity(UpdateDetailActivity.class).setup().get();
        EditText name = update.findViewById(R.id.editTextUpdateName);
        // Waits for the name field to be filled before editing it, so the new name is typed last.
        waitFor(() -> !name.getText().toString().isEmpty());
        name.setText("Another Reader");
        update.findViewById(R.id.buttonUpdate).performClick();
        // Reads the name back from the server to show whether the update reached it.
        System.out.println("Update details: " + AccountTest.alertMessage() + ", name on the server: "
                + ParseUser.getQuery().get(ParseUser.getCurrentUser().getObjectId()).getString("name"));
    }
}
