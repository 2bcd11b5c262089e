/*
 * Google Play version of the ad-removal screen, built on the Checkout library's per-activity
 * billing wrapper. onCreate greys out the buy button and shows a spinner; only when the local flag
 * says plan 1 is unbought and the email is verified does it start mCheckout and load all in-app
 * purchases. An owned product, or a purchase finished through PurchaseListener, is confirmed by
 * hideAd, which sends the purchase token to the app's server. A successful reply records the plan
 * locally and shows the purchased label. onResume redraws the button state from a refreshed user,
 * and onDestroy stops mCheckout.
 */
package fast.dic.dict.activities.plans;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.parse.ParseException;
import com.parse.ParseObject;

import fast.dic.dict.R;
import fast.dic.dict.activities.UserManagementActivity;
import fast.dic.dict.application.CheckoutApplication;
import fast.dic.dict.interfaces.IFDParseWrapperCallback;
import fast.dic.dict.managers.FDAlertManger;
import fast.dic.dict.parse.FDParseSessionStore;
import fast.dic.dict.parse.FDParseUser;
import fast.dic.dict.parse.FDParseWrapper;
import fast.dic.dict.parse.FDPurchased;
import fast.dic.dict.utils.Util;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import model.ValidateModel;

import network.FDApi;
import network.FDApiDataService;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.EmptyRequestListener;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.ProductTypes;
import org.solovyev.android.checkout.Purchase;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Plan1GoogleActivity extends AppCompatActivity implements View.OnClickListener{

    Button buttonPurchaseGoogle;
    TextView textViewPackagePlan1Google;
    RelativeLayout mainProgressBarRelativeLayout;
    private static final String AD_FREE = "fastdic.dict.fullversion";

    /**
     * Created and started only in onCreate's billing branch, so it stays null when the plan is
     * already bought or the email is unverified.
     */
    private ActivityCheckout mCheckout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plan1google);
        setTitle(getString(R.string.remove_ads_plan));
        textViewPackagePlan1Google = (TextView) findViewById(R.id.textViewPackagePlan1Google);
        buttonPurchaseGoogle = (Button) findViewById(R.id.ButtonPurchaseGoogle);
        buttonPurchaseGoogle.setOnClickListener(this);
        buttonPurchaseGoogle.setEnabled(false);
        buttonPurchaseGoogle.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.grey));
        mainProgressBarRelativeLayout = (RelativeLayout) findViewById(R.id.mainProgressBarRelativeLayout);
        mainProgressBarRelativeLayout.setVisibility(View.VISIBLE);
        String androidId = Util.getAndroidId(this);
        final FDPurchased fdPurchased = new FDPurchased(getApplicationContext(),androidId);

        FDParseUser fdParseUser = new FDParseUser();
        final FDParseUser currentuser = (FDParseUser) fdParseUser.getCurrentUser();

        // The flag is compared as text; any value other than exactly "false" skips billing and
        // simply hides the spinner.
        if(fdPurchased.IsPurchasedPlan1().equals("false") && currentuser.getEmailVerified()) {

            // The wrapper binds this activity to the application's shared billing object; start
            // opens the connection that loadInventory and the later startPurchaseFlow rely on.
            mCheckout = Checkout.forActivity(this, CheckoutApplication.get(this).getBilling());
            mCheckout.start();
            mCheckout.loadInventory(Inventory.Request.create()
                            .loadAllPurchases(),
                    new InventoryCallback());
        }else{
            mainProgressBarRelativeLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Receives the inventory requested in onCreate. If in-app products are unsupported it returns
     * with the spinner shown and the button disabled.
     */
    private class InventoryCallback implements Inventory.Callback {

        @Override
        public void onLoaded(@Nonnull Inventory.Products products) {
            final Inventory.Product product = products.get(ProductTypes.IN_APP);
            if (!product.supported) {
                return;
            }
            // When the product is owned, every purchase in the in-app list is passed to hideAd,
            // and each server reply hides the spinner.
            if (product.isPurchased(AD_FREE)) {
                for(Purchase purchase : product.getPurchases()){
                    hideAd(purchase);
                }
            }else {
                // Only an unowned product enables the button and turns it yellow.
                buttonPurchaseGoogle.setEnabled(true);
                buttonPurchaseGoogle.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.yellow));
                mainProgressBarRelativeLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Checkout must see the result so that the purchase flow can finish and reach
        // PurchaseListener.
        mCheckout.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Null when onCreate skipped billing, so there is nothing to stop.
        if (mCheckout != null) {
            mCheckout.stop();
        }
        super.onDestroy();
    }

    /**
     * Only success is overridden; errors and cancellations fall through to EmptyRequestListener's
     * empty handlers, so the user sees nothing.
     */
    private class PurchaseListener extends EmptyRequestListener<Purchase> {
        @Override
        public void onSuccess(@Nonnull Purchase purchase) {
            hideAd(purchase);
        }
    }

    /**
     * Same server confirmation as the other store screen, except that the Play purchase token is
     * sent as the plain-text body to the googleplay endpoint.
     */
    private void hideAd(Purchase purchase) {

        FDParseUser fdParseUser = new FDParseUser();
        final FDParseUser currentuser = (FDParseUser) fdParseUser.getCurrentUser();
        final Context finalContext;
        finalContext = this;
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("sessionToken",currentuser.getSessionToken());
        headerMap.put("email", currentuser.getEmail());
        FDApiDataService service =
                FDApi.getRetrofitInstance().create(FDApiDataService.class);
        // Headers carry the current user's session token and email so the server can link the
        // purchase to the account.
        Call<ValidateModel> call = service.googleplay(
                headerMap,RequestBody.create(MediaType.parse("text/plain"),purchase.token));
        call.enqueue(new Callback<ValidateModel>() {
            @Override
            public void onResponse(Call<ValidateModel> call,
                                   Response<ValidateModel> response) {
                boolean succesfulresult = response.body().getSuccesful();
                // Only a successful reply sets the local plan 1 flag, which onCreate checks next
                // time to skip the billing query.
                if (succesfulresult) {
                    String androidId = Util.getAndroidId(finalContext);
                    FDPurchased fdPurchased = new FDPurchased(getApplicationContext(),androidId);
                    fdPurchased.PurchasedPlan1();
                    buttonPurchaseGoogle.setVisibility(View.GONE);
                    textViewPackagePlan1Google.setVisibility(View.VISIBLE);
                }
                String errorString =  getString(R.string.error);
                // The alert is shown whether or not the server succeeded, using the server's
                // result text as its message.
                String alertmessage = succesfulresult==true?getString(R.string.thanks):errorString;
                FDAlertManger.showAlertWithOutForeCloseApp(alertmessage,response.body().getResult(),
                        getString(R.string.close),finalContext);
                mainProgressBarRelativeLayout.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFailure(Call<ValidateModel> call, Throwable t) {
                // A network failure keeps the flag unset, so reopening the screen reloads the
                // inventory and retries confirmation.
                mainProgressBarRelativeLayout.setVisibility(View.INVISIBLE);
                FDAlertManger.showServerHasProblemAlert(finalContext);
            }
        });
    }

    @Override
    public void onClick(View arg0) {
        FDParseUser fdParseUser = new FDParseUser();
        final FDParseUser currentuser = (FDParseUser) fdParseUser.getCurrentUser();
        FDParseSessionStore fdParseSessionStore = new FDParseSessionStore(getApplicationContext());
        if(currentuser != null && currentuser.getGuid() != null) {
            if(fdParseSessionStore.getcbSessionIdFromLocal() != null) {
                Boolean emailverified = currentuser.getEmailVerified();
                if (emailverified) {
                    mCheckout.startPurchaseFlow(ProductTypes.IN_APP,AD_FREE, null,
                            new PurchaseListener());
                } else {
                    Intent intent = new Intent(Plan1GoogleActivity.this, UserManagementActivity.class);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Falls back to the cached current user when given null. An unverified email takes priority
     * over the flag and changes the button text; otherwise the flag "true" shows the purchased
     * label and hides the button, and any other value shows the button.
     */
    public void UpdateCurrentUserData(FDParseUser currentuser,FDPurchased fdPurchased){
        if(currentuser == null) {
            FDParseUser fdParseUser = new FDParseUser();
            currentuser = (FDParseUser) fdParseUser.getCurrentUser();
        }
        boolean emailverified = currentuser.getEmailVerified();
        String IsPurchased = fdPurchased.IsPurchasedPlan1();
        if (!emailverified) {
            buttonPurchaseGoogle.setText(getString(R.string.before_purchase_active_email_address));
            textViewPackagePlan1Google.setVisibility(View.GONE);
        }else if (IsPurchased.equals("true")) {
            textViewPackagePlan1Google.setVisibility(View.VISIBLE);
            buttonPurchaseGoogle.setVisibility(View.GONE);
        }else{
            textViewPackagePlan1Google.setVisibility(View.GONE);
            buttonPurchaseGoogle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the user each time the screen comes forward. On success the stored purchase is
        // validated against the fetched user first; here beforeGetUserSession passes null, so the
        // cached current user is read instead of the supplied one.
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
                UpdateCurrentUserData(null,fdPurchased);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like back; other menu items are not handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }

}
