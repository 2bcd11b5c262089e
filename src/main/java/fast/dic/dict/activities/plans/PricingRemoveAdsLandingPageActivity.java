/*
 * Shows the remove-ads pricing page. onCreate binds the views and wires the store buttons, and
 * onResume switches the page between a purchased and a not-purchased look. Two buttons open
 * purchase activities, while the other two store buttons only show an attention alert with
 * store-specific text. The purchase state is read fresh from FDPurchased on every resume, so
 * returning from a purchase screen redraws the page without recreating the activity.
 */
package fast.dic.dict.activities.plans;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import fast.dic.dict.R;
import fast.dic.dict.activities.FDCustomAppCompatActivity;
import fast.dic.dict.managers.FDAlertManger;
import fast.dic.dict.parse.FDPurchased;
import fast.dic.dict.utils.Util;

public class PricingRemoveAdsLandingPageActivity extends FDCustomAppCompatActivity {

    /**
     * Store buttons bound in onCreate, where each gets its one click listener.
     */
    Button buttonOpenPlan1, buttonOpenCafeBazaar, buttonOpenIranApps, buttonOpenGoogle ;
    /**
     * Status and offer labels whose visibility onResume toggles as two opposite groups;
     * textViewProPackage03 and textViewRemoveAdsPackagePackageEnabled are bound but never changed
     * in this class.
     */
    TextView textViewProPackage03, textViewPackageActive, textViewPackageActivee, textViewPackageActiveee, textViewPackageActiveeee, textViewProPackage ,
            textViewProfessionalSubscription, textViewRemoveAdsPackage, textViewProfessionalSubscriptione, textViewRemoveAdsPackagee, textViewProfessionalSubscriptionee, textViewRemoveAdsPackageee, textViewRemoveAdsPackagePackageEnabled;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pricingremoveadslandingpage);
        setTitle(getString(R.string.remove_ads));
        buttonOpenPlan1 = findViewById(R.id.buttonOpenPlan1);
        buttonOpenCafeBazaar = findViewById(R.id.buttonOpenCafeBazaar);
        buttonOpenIranApps = findViewById(R.id.buttonOpenIranApps);

        buttonOpenGoogle = findViewById(R.id.buttonOpenGoogle);

        textViewProPackage03 = findViewById(R.id.textViewProPackage03);

        textViewPackageActive = findViewById(R.id.textViewPackageActive);
        textViewPackageActivee = findViewById(R.id.textViewPackageActivee);
        textViewPackageActiveee = findViewById(R.id.textViewPackageActiveee);

        textViewPackageActiveeee = findViewById(R.id.textViewPackageActiveeee);


        textViewProPackage = findViewById(R.id.textViewProPackage);
        textViewProfessionalSubscription = findViewById(R.id.textViewProfessionalSubscription);
        textViewRemoveAdsPackage = findViewById(R.id.textViewRemoveAdsPackage);

        // The field name and the layout id are spelled differently (Subscription vs Sibscription);
        // only the id has to match the layout.
        textViewProfessionalSubscriptione = findViewById(R.id.textViewProfessionalSibscriptione);
        textViewRemoveAdsPackagee = findViewById(R.id.textViewRemoveAdsPackagee);

        textViewProfessionalSubscriptionee = findViewById(R.id.textViewProfessionalSibscriptionee);
        textViewRemoveAdsPackageee = findViewById(R.id.textViewRemoveAdsPackageee);

        textViewRemoveAdsPackagePackageEnabled = findViewById(R.id.textViewRemoveAdsPackagePackageEnabled);


        // These two buttons open other screens, while the IranApps and Google buttons below stay
        // on this page and only open a dialog.
        buttonOpenCafeBazaar.setOnClickListener( v -> startActivity(new Intent(this, Plan1CafeBazaarActivity.class)));
        buttonOpenPlan1.setOnClickListener( v -> startActivity(new Intent(this, Plan1Activity.class)));

        // The alert receives the application context rather than this activity, together with the
        // attention title, the store-specific message and a cancel label.
        buttonOpenIranApps.setOnClickListener( v -> FDAlertManger.showAlertWithOutForeCloseApp(PricingRemoveAdsLandingPageActivity.this.getString(R.string.attention),
                PricingRemoveAdsLandingPageActivity.this.getString(R.string.for_purchase_and_refund_from_iran_apps),
                PricingRemoveAdsLandingPageActivity.this.getString(R.string.cancel),
                PricingRemoveAdsLandingPageActivity.this.getApplicationContext()));

        buttonOpenGoogle.setOnClickListener( v -> FDAlertManger.showAlertWithOutForeCloseApp(PricingRemoveAdsLandingPageActivity.this.getString(R.string.attention),
                PricingRemoveAdsLandingPageActivity.this.getString(R.string.for_purchase_and_refund_from_play_store),
                PricingRemoveAdsLandingPageActivity.this.getString(R.string.cancel),
                PricingRemoveAdsLandingPageActivity.this.getApplicationContext()));

        // All three purchase frames start hidden, and nothing in this class shows them again.
        findViewById(R.id.webPurchaseFrame).setVisibility(View.GONE);
        findViewById(R.id.iranappsPurchaseFrame).setVisibility(View.GONE);
        findViewById(R.id.playstorePurchaseFrame).setVisibility(View.GONE);
    }
    @Override
    public void onResume()
    {
        super.onResume();
        String androidId = Util.getAndroidId(PricingRemoveAdsLandingPageActivity.this);
        // A new FDPurchased is built on each resume from this device's Android id, so the check is
        // keyed to the device.
        FDPurchased fdPurchased = new FDPurchased(PricingRemoveAdsLandingPageActivity.this, androidId);

        // The result is a string, and only an exact "true" selects the purchased layout; any other
        // value, such as "false", falls to the else branch.
        String purchasedplan1 = fdPurchased.IsPurchasedPlan1();
        if(purchasedplan1.equals("true"))
        {
            // Purchased: show the pro-package label and the three lower active labels, and hide
            // every remove-ads and subscription offer label.
            textViewProPackage.setVisibility(View.VISIBLE);

            textViewPackageActive.setVisibility(View.GONE);
            textViewRemoveAdsPackage.setVisibility(View.GONE);
            textViewProfessionalSubscription.setVisibility(View.GONE);

            textViewPackageActivee.setVisibility(View.VISIBLE);

            textViewRemoveAdsPackagee.setVisibility(View.GONE);
            textViewProfessionalSubscriptione.setVisibility(View.GONE);

            textViewPackageActiveee.setVisibility(View.VISIBLE);
            textViewRemoveAdsPackageee.setVisibility(View.GONE);
            textViewProfessionalSubscriptionee.setVisibility(View.GONE);

            textViewPackageActiveeee.setVisibility(View.VISIBLE);

        } else
        {
            // Not purchased: the exact inverse of the branch above, so each toggled label is
            // visible in exactly one of the two states.
            textViewProPackage.setVisibility(View.GONE);
            textViewPackageActive.setVisibility(View.VISIBLE);
            textViewRemoveAdsPackage.setVisibility(View.VISIBLE);
            textViewProfessionalSubscription.setVisibility(View.VISIBLE);

            textViewPackageActivee.setVisibility(View.GONE);

            textViewRemoveAdsPackagee.setVisibility(View.VISIBLE);
            textViewProfessionalSubscriptione.setVisibility(View.VISIBLE);

            textViewPackageActiveee.setVisibility(View.GONE);
            textViewRemoveAdsPackageee.setVisibility(View.VISIBLE);
            textViewProfessionalSubscriptionee.setVisibility(View.VISIBLE);

            textViewPackageActiveeee.setVisibility(View.GONE);

        }


    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Only the action-bar home item is handled, and it acts as Back; every other item returns
        // false so default handling continues.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return false;
    }
}
