/*
 * Shows the plan1 offer and sends the user to buy it on the web. Each onResume refetches the user
 * through FDParseWrapper. UpdateCurrentUserData then sets the button text and the purchased label
 * from e-mail verification and the purchase record. The button calls goToPurchasePlanWithWebSite,
 * which opens account management for an unverified address and otherwise opens a browser at the
 * purchase URL.
 */
package fast.dic.dict.activities.plans;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.parse.ParseException;
import com.parse.ParseObject;

import fast.dic.dict.R;
import fast.dic.dict.activities.FDCustomAppCompatActivity;
import fast.dic.dict.activities.UserManagementActivity;
import fast.dic.dict.interfaces.IFDParseWrapperCallback;
import fast.dic.dict.parse.FDParseSessionStore;
import fast.dic.dict.parse.FDParseUser;
import fast.dic.dict.parse.FDParseWrapper;
import fast.dic.dict.parse.FDPurchased;

public class Plan1Activity extends FDCustomAppCompatActivity implements View.OnClickListener {

    /**
     * Its text is set only in UpdateCurrentUserData, and it is hidden once plan1 is purchased.
     */
    Button buttonPurchase;
    TextView textViewProPackage03;
    TextView textViewPackagePlan1;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.plan1);

        setTitle(getString(R.string.remove_ads_plan_title));

        buttonPurchase = findViewById(R.id.ButtonPurchase);

        buttonPurchase.setOnClickListener(this);

        textViewProPackage03 = findViewById(R.id.textViewProPackage03);

        textViewPackagePlan1 = findViewById(R.id.textViewPackagePlan1);
    }

    @Override
    public void onClick(View view) {

        goToPurchasePlanWithWebSite();
    }

    @Override
    public void onResume() {

        super.onResume();

        // Fetching on every resume, not only in onCreate, picks up a verification or purchase made
        // in another screen or the browser before returning here.
        getPlanDataFromParseServerAndUpdateUI();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {

            onBackPressed();
            return true;
        }

        return false;
    }

    /**
     * Returns without any feedback when there is no signed-in user, the user has no guid, or no
     * session id is stored locally.
     */
    private void goToPurchasePlanWithWebSite() {

        new FDParseUser();
        FDParseUser currentUserParse = (FDParseUser) FDParseUser.getCurrentUser();
        FDParseSessionStore fdParseSessionStore = new FDParseSessionStore(this.getApplicationContext());

        if (currentUserParse == null || currentUserParse.getGuid() == null || fdParseSessionStore.getcbSessionIdFromLocal() == null) {
            return;
        }

        // Email is not verified.
        if (!currentUserParse.getEmailVerified()) {

            // An unverified user goes to the account screen, whose menu then starts with the
            // verify-email entry.
            Intent intent = new Intent(this, UserManagementActivity.class);
            startActivity(intent);
        }

        // Open the purchase page in the browser
        else {

            String purchaseUrl = this.getString(R.string.fd_api_v1_url) + "/purchase/android?sessionToken=" + currentUserParse.getSessionToken() + "&plan=plan1&email=" + Uri.encode(currentUserParse.getEmail());
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(purchaseUrl));
            startActivity(browserIntent);
        }
    }

    /**
     * A null user means the fetch failed, so the cached user is tried; if that is also null the
     * views keep their layout defaults.
     */
    public void UpdateCurrentUserData(FDParseUser currentUser, FDPurchased purchased) {

        if (currentUser == null) {

            new FDParseUser();
            currentUser = (FDParseUser) FDParseUser.getCurrentUser();
        }

        if (currentUser == null) {
            return;
        }

        // Not verified yet
        if (!currentUser.getEmailVerified()) {

            // Asks the user to activate the address first; the button stays visible and still
            // leads to account management.
            String generatedstring = getString(R.string.before_purchase_active_email_address);

            buttonPurchase.setText(generatedstring);
            textViewPackagePlan1.setVisibility(View.GONE);
        } else {

            // Purchase state is a string compared with "true"; a null purchased object, or any
            // other value, falls through to the activate text.
            if (purchased != null && purchased.IsPurchasedPlan1().equals("true")) {

                buttonPurchase.setVisibility(View.GONE);
                textViewPackagePlan1.setVisibility(View.VISIBLE);
            }

            // Plan 01
            else {

                String textString = getString(R.string.activate_plan);

                buttonPurchase.setText(textString);
                textViewPackagePlan1.setVisibility(View.GONE);
            }
        }
    }

    private void getPlanDataFromParseServerAndUpdateUI() {

        FDParseWrapper.fetchParseUser(this, new IFDParseWrapperCallback() {
            @Override
            public void onSuccess(ParseObject o, FDPurchased purchased) {
                FDParseUser fdParseUser = (FDParseUser) o;
                purchased.ValidateUserPurchase(fdParseUser);
                UpdateCurrentUserData(fdParseUser, purchased);
            }

            @Override
            public void onFailure(ParseException e, FDPurchased purchased) {
                // Passing null makes UpdateCurrentUserData use the cached user instead.
                UpdateCurrentUserData(null, purchased);
            }

            @Override
            public void beforeGetUserSession(FDParseUser fdParseUser, FDPurchased purchased) {
                UpdateCurrentUserData(fdParseUser, purchased);
            }
        });
    }
}
