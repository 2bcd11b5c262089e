/*
 * Sells the one-time ad-removal product through an in-app billing helper and confirms each
 * purchase with the app's own server before unlocking it. onCreate greys out the buy button and
 * shows a spinner. It sets up the helper and queries the inventory only when the local flag says
 * plan 1 is unbought and the current user's email is verified. An owned product, or a newly
 * finished purchase, goes to hideAd, which posts the order id to the server; a successful reply
 * records the plan locally and swaps the button for the purchased label. mHelper is shared by
 * every callback and is nulled in onDestroy, which is why each callback checks it first.
 */
package fast.dic.dict.activities.plans;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import billing.util.IabHelper;
import billing.util.IabResult;
import billing.util.Inventory;
import billing.util.Purchase;

import com.parse.ParseException;
import com.parse.ParseObject;

import fast.dic.dict.R;
import fast.dic.dict.activities.FDCustomAppCompatActivity;
import fast.dic.dict.activities.UserManagementActivity;
import fast.dic.dict.interfaces.IFDParseWrapperCallback;
import fast.dic.dict.managers.FDAlertManger;
import fast.dic.dict.parse.FDParseSessionStore;
import fast.dic.dict.parse.FDParseUser;
import fast.dic.dict.parse.FDParseWrapper;
import fast.dic.dict.parse.FDPurchased;
import fast.dic.dict.utils.Util;

import java.util.HashMap;
import java.util.Map;

import model.ValidateModel;

import network.FDApi;
import network.FDApiDataService;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Plan1CafeBazaarActivity extends FDCustomAppCompatActivity implements View.OnClickListener{

    Button buttonpurchasebazaar;
    TextView textViewProPackage03;
    TextView textViewPackagePlan1;
    RelativeLayout mainProgressBarRelativeLayout;
    /**
     * Billing helper created in onCreate and set to null in onDestroy, so callbacks arriving after
     * destruction return early.
     */
    IabHelper mHelper;

    /**
     * Request code handed to the purchase flow; the helper uses it in handleActivityResult to
     * recognise its own result.
     */
    static final int RC_REQUEST = 10001;
    static final String TAG = "";
    /**
     * Product id looked up in the inventory, bought in the purchase flow, and compared against the
     * SKU of a finished purchase.
     */
    static final String AD_FREE = "fastdic.dict.fullversion";

    /**
     * Set true once the store reports the product as owned, either from the inventory query or
     * from a completed purchase.
     */
    boolean mIsPremium = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plan1cafebazaar);
        setTitle(getString(R.string.remove_ads_plan));
        textViewProPackage03 = (TextView) findViewById(R.id.textViewProPackage03);
        textViewPackagePlan1 = (TextView) findViewById(R.id.textViewPackagePlan1);
        buttonpurchasebazaar = (Button) findViewById(R.id.ButtonPurchaseCafeBazaar);
        buttonpurchasebazaar.setOnClickListener(this);
        // The button stays disabled and grey until the inventory query finds the product not yet
        // owned.
        buttonpurchasebazaar.setEnabled(false);
        buttonpurchasebazaar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.grey));
        mainProgressBarRelativeLayout = (RelativeLayout) findViewById(R.id.mainProgressBarRelativeLayout);
        // The spinner covers the screen until setup fails, the inventory shows the product
        // unbought, the server replies, or no query is needed.
        mainProgressBarRelativeLayout.setVisibility(View.VISIBLE);
        String base64EncodedPublicKey = "YOUR_CAFEBAZAAR_PUBLIC_KEY";
        mHelper = new IabHelper(this,base64EncodedPublicKey);
        mHelper.enableDebugLogging(false);
        String androidId = Util.getAndroidId(this);

        final FDPurchased fdPurchased = new FDPurchased(getApplicationContext(),androidId);

        FDParseUser fdParseUser = new FDParseUser();
        final FDParseUser currentuser = (FDParseUser) fdParseUser.getCurrentUser();

        // The purchased flag is compared as text, so any value other than exactly "false" skips
        // billing setup. Setup is asynchronous and the inventory query may only start inside its
        // success callback.
        if(fdPurchased.IsPurchasedPlan1().equals("false") && currentuser.getEmailVerified()) {
            mHelper.startSetup(new
                                       IabHelper.OnIabSetupFinishedListener() {
                                           public void onIabSetupFinished(IabResult result) {
                                               // On setup failure the spinner is hidden but the
                                               // button stays disabled, so no purchase can be
                                               // started.
                                               if (!result.isSuccess()) {
                                                   mainProgressBarRelativeLayout.setVisibility(View.INVISIBLE);
                                                   return;
                                               }
                                               // The activity may have been destroyed while setup
                                               // was still running.
                                               if (mHelper == null) return;
                                               mHelper.queryInventoryAsync(mGotInventoryListener);
                                           }
                                       });
        }else{
            mainProgressBarRelativeLayout.setVisibility(View.INVISIBLE);
        }
    }

    boolean verifyDeveloperPayload(Purchase p) {
        String payload = p.getDeveloperPayload();
        return true;
    }

    /**
     * Runs once after setup. An owned product goes straight to server confirmation through hideAd,
     * and the spinner stays up until the server answers; otherwise the buy button is enabled and
     * turned yellow.
     */
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result,
                                             Inventory inventory) {
            logger.debug("Query inventory finished.");

            if (mHelper == null) return;

            // A failed query shows the no-response alert and leaves the button disabled.
            if (result.isFailure()) {
                FDAlertManger.showNoResponseFromServerAlert(getApplicationContext());
                mainProgressBarRelativeLayout.setVisibility(View.INVISIBLE);
                return;
            }
            logger.debug("Query inventory was successful.");
            Purchase premiumPurchase = inventory.getPurchase(AD_FREE);
            mIsPremium = (premiumPurchase != null && verifyDeveloperPayload(premiumPurchase));
            if (mIsPremium)
                hideAd(premiumPurchase);
            else {
                buttonpurchasebazaar.setEnabled(true);
                buttonpurchasebazaar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.yellow));
                mainProgressBarRelativeLayout.setVisibility(View.INVISIBLE);
            }
            logger.debug("User is " + (mIsPremium ? "PREMIUM" : "NOT PREMIUM"));
            logger.debug("Initial inventory query finished; enabling main UI.");
        }
    };

    /**
     * Called by the helper when the flow started in onClick ends. Failures and cancellations
     * return without any message; only a purchase of the ad-free product is sent on for server
     * confirmation.
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener
            = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result,
                                          Purchase purchase)
        {
            logger.debug("Purchase finished: " + result + ", purchase: " +
                    purchase);

            if (mHelper == null) return;

            if (result.isFailure()) {
                return;
            }
            if (!verifyDeveloperPayload(purchase)) {
                return;
            }

            logger.debug("Purchase successful.");

            if (purchase.getSku().equals(AD_FREE)) {
                logger.debug("Purchase is premium upgrade. Congratulating user.");
                hideAd(purchase);
                mIsPremium = true;
            }
        }
    };

    /**
     * The purchase flow returns through this callback, and the helper must see the result for
     * mPurchaseFinishedListener to fire; results it does not claim go to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        logger.debug("onActivityResult(" + requestCode + "," + resultCode + ","
                + data);
        if (mHelper == null) return;
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
        else {
            logger.debug("onActivityResult handled by IABUtil.");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logger.debug("Destroying helper.");
        // Disposing releases the helper's billing service connection; nulling the field makes
        // pending callbacks stop at their null check.
        if (mHelper != null) {
            mHelper.dispose();
            mHelper = null;
        }
    }

    /**
     * Starts the purchase only for a signed-in user with a stored session id and a verified email.
     * An unverified user is sent to user management instead; without a user or a session id the
     * click does nothing.
     */
    @Override
    public void onClick(View arg0) {
        FDParseUser fdParseUser = new FDParseUser();
        final FDParseUser currentuser = (FDParseUser) fdParseUser.getCurrentUser();
        FDParseSessionStore fdParseSessionStore = new FDParseSessionStore(getApplicationContext());
        if(currentuser != null && currentuser.getGuid() != null) {
            if (fdParseSessionStore.getcbSessionIdFromLocal() != null) {
                Boolean Verified = currentuser.getEmailVerified();
                if (Verified) {
                    try {
                        mHelper.launchPurchaseFlow(this, AD_FREE, RC_REQUEST,
                                mPurchaseFinishedListener,null);
                    } catch (Exception e) {
                        Log.d(TAG, e.toString());
                    }
                } else {
                    Intent intent = new Intent(Plan1CafeBazaarActivity.this, UserManagementActivity.class);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Confirms a purchase with the app's server: the current user's session token and email go in
     * the headers and the store order id is sent as a plain-text body. The call is asynchronous
     * and, with Retrofit on Android, its callback runs on the main thread, so it may touch the
     * views directly.
     */
    private void hideAd(Purchase purchase) {

        FDParseUser fdParseUser = new FDParseUser();
        final FDParseUser currentuser = (FDParseUser) fdParseUser.getCurrentUser();
        final Context finalContext;
        // Captured so the Retrofit callbacks use the activity itself as the context for the device
        // id and the alert dialogs.
        finalContext = this;
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("sessionToken", currentuser.getSessionToken());
        headerMap.put("email", currentuser.getEmail());
        FDApiDataService service =
                FDApi.getRetrofitInstance().create(FDApiDataService.class);
        Call<ValidateModel> call = service.cafebazaar(
                headerMap,RequestBody.create(MediaType.parse("text/plain"),
                        purchase.getOrderId()));
        call.enqueue(new Callback<ValidateModel>() {
            @Override
            public void onResponse(Call<ValidateModel> call,
                                   Response<ValidateModel> response) {
                boolean succesfulresult = response.body().getSuccesful();
                // Only a successful answer marks plan 1 as bought locally. An alert is shown
                // either way, with the server's result text and a title of thanks or error.
                if (succesfulresult) {
                    String androidId = Util.getAndroidId(finalContext);
                    FDPurchased fdPurchased = new FDPurchased(getApplicationContext(),androidId);
                    fdPurchased.PurchasedPlan1();
                    buttonpurchasebazaar.setVisibility(View.GONE);
                    textViewPackagePlan1.setVisibility(View.VISIBLE);
                }
                String errorString =  getString(R.string.error);
                String alertmessage = succesfulresult==true?getString(R.string.thanks):errorString;
                FDAlertManger.showAlertWithOutForeCloseApp(alertmessage,response.body().getResult(),getString(R.string.close),finalContext);
                mainProgressBarRelativeLayout.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFailure(Call<ValidateModel> call, Throwable t) {
                mainProgressBarRelativeLayout.setVisibility(View.INVISIBLE);
                FDAlertManger.showServerHasProblemAlert(finalContext);
            }
        });
    }

    /**
     * Redraws the button and label from the email state and the local purchased flag, falling back
     * to the cached current user when none is given. An unverified email wins whatever the flag
     * says: the button text asks for verification and the label is hidden. Example: verified with
     * flag "true" hides the button and shows the label.
     */
    public void UpdateCurrentUserData(FDParseUser currentuser,FDPurchased fdPurchased){
        if(currentuser == null) {
            FDParseUser fdParseUser = new FDParseUser();
            currentuser = (FDParseUser) fdParseUser.getCurrentUser();
        }
        boolean emailverified = currentuser.getEmailVerified();
        String IsPurchased = fdPurchased.IsPurchasedPlan1();
        if (!emailverified) {
            buttonpurchasebazaar.setText(getString(R.string.before_purchase_active_email_address));
            textViewPackagePlan1.setVisibility(View.GONE);
        }else if (IsPurchased.equals("true")) {
            buttonpurchasebazaar.setVisibility(View.GONE);
            textViewPackagePlan1.setVisibility(View.VISIBLE);
        }else{
            buttonpurchasebazaar.setVisibility(View.VISIBLE);
            textViewPackagePlan1.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the user every time the screen comes forward. On success the stored purchase
        // is checked against the fetched user before redrawing; on failure the cached user is
        // used; beforeGetUserSession redraws with the user it receives.
        FDParseWrapper.fetchParseUser(this,new IFDParseWrapperCallback() {
            @Override
            public void onSuccess(final ParseObject parseObject, final FDPurchased fdPurchased) {
                final FDParseUser user = (FDParseUser) parseObject;
                fdPurchased.ValidateUserPurchase(user);
                UpdateCurrentUserData(user,fdPurchased);
            }

            @Override
            public void onFailure(ParseException e, FDPurchased fdPurchased) {
                UpdateCurrentUserData(null,fdPurchased);
            }

            @Override
            public void beforeGetUserSession(final FDParseUser user, final FDPurchased fdPurchased) {
                UpdateCurrentUserData(user,fdPurchased);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like back; other menu items are left unhandled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }
}
