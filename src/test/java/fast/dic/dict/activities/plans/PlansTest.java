/*
 * Tests run against a local Parse server. The first signs up and verifies a new user, opens the
 * pricing page from the menu and each plan screen from there, and buys plan 1 on the Cafe Bazaar
 * screen. IabHelper reports that purchase as user-cancelled, so the test expects the plan to stay
 * unpaid and the purchase button to stay visible. The second test saves transactions for two users
 * and checks that the history screen lists only the current user's transactions, newest first.
 * verifyEmail and saveTransaction are shared helpers that read from and write to the server.
 */
package fast.dic.dict.activities.plans;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.parse.ParseObject;
import com.parse.ParseUser;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.Iterator;

import fast.dic.dict.AppTest;
import fast.dic.dict.R;
import fast.dic.dict.activities.AccountTest;
import fast.dic.dict.activities.MoreMenuActivity;
import fast.dic.dict.activities.UserManagementActivity;
import fast.dic.dict.models.TransactionModel;
import fast.dic.dict.parse.FDPurchased;
import fast.dic.dict.utils.Util;

public class PlansTest extends AppTest {

    @Before
    public void startServer() throws Exception {
        // Every test signs up users, so the server must be running and the Parse client set up
        // before each one.
        startParseServer();
        waitForParseSetup();
    }

    /** Follows the verification link that the server mailed to the current user. */
    static void verifyEmail() throws Exception {
        // Reads the current user's stored record from the server's _User data, keyed by object id,
        // to get the e-mail verification token kept there.
        JSONObject user = serverData("_User").getJSONObject(ParseUser.getCurrentUser().getObjectId());
        // Builds the same verification link the server mails out, on the local server at port
        // 1337.
        URL link = new URL("http://127.0.0.1:1337/parse/apps/verify_email?username=" + user.getString("username") + "&token=" + user.getString("_email_verify_token"));
        // HttpURLConnection follows redirects by default, so 200 is the status of the page the
        // link ends on.
        assertEquals(200, ((HttpURLConnection) link.openConnection()).getResponseCode());
        // Refreshes the local copy of the current user, so the screens opened afterwards see the
        // verified state.
        ParseUser.getCurrentUser().fetch();
    }

    @Test
    public void eachPlanScreenOpensAndAPurchaseEndsUnpaid() throws Exception {
        AccountTest.signUp(AccountTest.newEmail(), "secret1");
        verifyEmail();
        MoreMenuActivity more = Robolectric.buildActivity(MoreMenuActivity.class).setup().get();
        more.findViewById(R.id.buttonPurchaseManagement).performClick();
        PricingRemoveAdsLandingPageActivity pricing = AccountTest.open(shadowOf(more).getNextStartedActivity(), PricingRemoveAdsLandingPageActivity.class);
        pricing.findViewById(R.id.buttonOpenPlan1).performClick();
        AccountTest.open(shadowOf(pricing).getNextStartedActivity(), Plan1Activity.class);
        pricing.findViewById(R.id.buttonOpenCafeBazaar).performClick();
        Plan1CafeBazaarActivity bazaar = AccountTest.open(shadowOf(pricing).getNextStartedActivity(), Plan1CafeBazaarActivity.class);
        // The Google and web-view purchase screens are only built, to check that they start for a
        // verified user.
        Robolectric.buildActivity(Plan1GoogleActivity.class).setup();
        Robolectric.buildActivity(PurchaseWebViewActivity.class).setup();

        // waitFor polls the condition, so the click happens only once the screen has enabled the
        // button.
        waitFor(bazaar.buttonpurchasebazaar::isEnabled);
        // IabHelper.launchPurchaseFlow reports a user-cancelled result with no purchase, so
        // nothing is recorded as bought.
        bazaar.buttonpurchasebazaar.performClick();
        idle();
        FDPurchased purchased = new FDPurchased(bazaar, Util.getAndroidId(bazaar));
        // FDPurchased keyed by the device's Android id gives plan 1 as the string "false", not as
        // a boolean.
        assertEquals("false", purchased.IsPurchasedPlan1());
        assertEquals(View.VISIBLE, bazaar.buttonpurchasebazaar.getVisibility());
        MoreMenuActivity after = Robolectric.buildActivity(MoreMenuActivity.class).setup().get();
        // A menu opened afterwards must settle on the manage_user_account text. The text is
        // awaited because it is filled in after setup returns.
        waitFor(() -> after.getString(R.string.manage_user_account).equals(((TextView) after.findViewById(R.id.textViewUsernameDescription)).getText().toString()));
    }

    /**
     * purchasedAt is in milliseconds since the epoch, so 1000 and 2000 are one and two seconds
     * after it. The description also builds referenceId, for example "ref-older".
     */
    static void saveTransaction(String description, long purchasedAt) throws Exception {
        ParseObject transaction = new ParseObject("Transaction");
        transaction.put("user", ParseUser.getCurrentUser());
        transaction.put("description", description);
        transaction.put("amount", 50000);
        transaction.put("referenceId", "ref-" + description);
        transaction.put("purchasedAt", new Date(purchasedAt));
        transaction.save();
    }

    @Test
    public void transactionListShowsTheUsersOwnTransactionsNewestFirst() throws Exception {
        AccountTest.signUp(AccountTest.newEmail(), "secret1");
        // This transaction is the latest of all, at 3000, so it would appear first if the list
        // leaked other users' rows.
        saveTransaction("someone else's", 3000);
        ParseUser.logOut();
        // A second sign-up makes a new user current, and the history is opened for that user.
        AccountTest.signUp(AccountTest.newEmail(), "secret1");
        saveTransaction("older", 1000);
        saveTransaction("newer", 2000);

        UserManagementActivity account = Robolectric.buildActivity(UserManagementActivity.class).setup().get();
        AccountTest.clickRow(account.findViewById(R.id.listViewUserManagement), account.getString(R.string.PurchaseHistoryText));
        TransactionsHistoryActivity history = AccountTest.open(shadowOf(account).getNextStartedActivity(), TransactionsHistoryActivity.class);
        // The adapter is set only after the history has loaded, so its presence is the signal to
        // read it.
        waitFor(() -> history.listViewTransactionsHistory.getAdapter() != null);
        ListAdapter adapter = history.listViewTransactionsHistory.getAdapter();
        // Two rows: newer (2000) before older (1000), with the first user's transaction left out.
        assertEquals(2, adapter.getCount());
        assertEquals("newer", ((TransactionModel) adapter.getItem(0)).description);
        assertEquals("older", ((TransactionModel) adapter.getItem(1)).description);
    }
}
