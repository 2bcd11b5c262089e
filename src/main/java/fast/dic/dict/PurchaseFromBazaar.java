/*
 * Sells one in-app item, "fastdic.dict.fullversion", through IabHelper. onCreate builds the helper
 * and starts setup. When setup succeeds, the inventory is queried; that enables the purchase
 * button and, if the item is already owned, calls applyPremium as a restore. Tapping the button
 * starts the purchase flow, whose result comes back through onActivityResult into
 * purchaseFinishedListener. The helper field is shared by all callbacks and is set to null in
 * onDestroy, so each callback checks it before use.
 */
package fast.dic.dict;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import billing.util.IabHelper;
import billing.util.IabResult;
import billing.util.Inventory;
import billing.util.Purchase;

public class PurchaseFromBazaar extends AppCompatActivity implements View.OnClickListener {
    IabHelper helper;
    /**
     * Becomes true only when the item is found in the inventory or a purchase of it finishes; in
     * this class it is only written and logged.
     */
    boolean premium = false;
    Button purchaseButton;
    EditText descriptionEdit;
    EditText bazaarDescriptionEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(fast.dic.dict.R.layout.removeadsbazaar);

        Typeface tf = Typeface.createFromAsset(getAssets(), "html/IRANSansWeb_Light.ttf");

        purchaseButton = (Button) findViewById(R.id.buttonpurchasebazaar);
        purchaseButton.setOnClickListener(this);
        purchaseButton.setTypeface(tf);
        // Stays disabled until the inventory query succeeds, so a tap cannot start a purchase
        // before setup and the query have completed.
        purchaseButton.setEnabled(false);

        descriptionEdit = (EditText) findViewById(R.id.editTextRemoveAddText);
        descriptionEdit.setTypeface(tf);
        bazaarDescriptionEdit = (EditText) findViewById(R.id.editTextRemoveAddTextBazaar);
        bazaarDescriptionEdit.setTypeface(tf);

        Log.d("", "Creating IAB helper.");
        String base64EncodedPublicKey = "YOUR_BAZAAR_PUBLIC_KEY";
        helper = new IabHelper(this, base64EncodedPublicKey);
        helper.enableDebugLogging(true);
        Log.d("", "Starting setup.");

        helper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                Log.d("", "Setup finished.");
                // On setup failure a non-cancelable dialog is shown and the button is never
                // enabled.
                if (!result.isSuccess()) {
                    Log.d("", result.toString());
                    showDialog("خطا", "جهت خرید نسخه بدون تبلیغ حتما باید نرم افزار کافه بازار را نصب داشته باشید.", "بستن", false);
                    return;
                }

                // The activity may be destroyed while setup runs; onDestroy nulls helper, so in
                // that case the query is skipped.
                if (helper == null) return;
                Log.d("", "Setup successful. Querying inventory.");
                helper.queryInventoryAsync(queryInventoryListener);
            }
        });
    }

    /**
     * Assigned when the instance is constructed, before onCreate runs, so it already exists when
     * the setup callback passes it to queryInventoryAsync.
     */
    IabHelper.QueryInventoryFinishedListener queryInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Log.d("", "Query inventory finished.");
            if (helper != null) {
                // A failed query shows an error dialog and leaves the purchase button disabled.
                if (result.isFailure()) {
                    showDialog("خطا", "پاسخی از سرور دریافت نشد، لطفا دوباره تلاش نمایید.", "بستن", false);
                } else {
                    Log.d("", "Query inventory was successful.");
                    purchaseButton.setEnabled(true);
                    purchaseButton.setText("خریداری نسخه\u200cی کامل جهت حذف تبلیغات");
                    purchaseButton.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.yellow));
                    Purchase fullVersion = inventory.getPurchase("fastdic.dict.fullversion");
                    // premium needs both a non-null purchase for this SKU and a true result from
                    // verifyPurchase. When it is true, applyPremium(true) shows the restore dialog
                    // and sets the activity result.
                    premium = (fullVersion != null && verifyPurchase(fullVersion));
                    if (premium) {
                        purchaseButton.setText("تشکر از خرید نسخه بدون تبلیغ");
                        applyPremium(true);
                    }
                    Log.d("", "User is " + (premium ? "PREMIUM" : "NOT PREMIUM"));
                    Log.d("", "Initial inventory query finished; enabling main UI.");
                }
            }
        }
    };

    /**
     * Receives the outcome of the flow started in onClick. Failed or unverified purchases return
     * without any message. Only a purchase whose SKU matches the full-version item calls
     * applyPremium(false) and then sets premium.
     */
    IabHelper.OnIabPurchaseFinishedListener purchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.d("", "Purchase finished: " + result + ", purchase: " + purchase);
            if (helper == null) return;

            if (result.isFailure()) {
                return;
            }

            if (!verifyPurchase(purchase)) {
                return;
            }

            Log.d("", "Purchase successful.");

            if (purchase.getSku().equals("fastdic.dict.fullversion")) {
                Log.d("", "Purchase is premium upgrade. Congratulating user.");
                applyPremium(false);
                premium = true;
            }
        }
    };

    // the payload is read but not checked; every purchase is accepted
    boolean verifyPurchase(Purchase purchase) {
        String payload = purchase.getDeveloperPayload();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        // helper is null after onDestroy, so late results are dropped instead of reaching a
        // disposed helper.
        if (helper == null) return;

        // A true return means the helper consumed the result; otherwise the result goes to the
        // superclass.
        if (!helper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Log.d("", "onActivityResult handled by IABUtil.");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("", "Destroying helper.");
        // Disposing and nulling helper makes every later callback hit its null check and return.
        if (helper != null) {
            helper.dispose();
            helper = null;
        }
    }

    /**
     * Serves as the click handler for purchaseButton. Request code 10001 identifies this flow when
     * the result returns through onActivityResult. Any exception from the launch is only logged,
     * and no dialog is shown.
     */
    @Override
    public void onClick(View view) {
        try {
            helper.launchPurchaseFlow(this, "fastdic.dict.fullversion", 10001, purchaseFinishedListener, null);
        } catch (Exception e) {
            Log.d("", e.toString());
        }
    }

    /**
     * Reports the device's ANDROID_ID through PurchaseReporter and passes isPurchased and
     * isPurchasedBazaar to com.onesignal.af.a. It then shows a thank-you dialog whose text depends
     * on IsAlreadyPurchased: true for a restore found in the inventory, false for a fresh
     * purchase.
     */
    private void applyPremium(boolean IsAlreadyPurchased) {
        String android_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        new PurchaseReporter().report(android_id, this);
        com.onesignal.af.a("isPurchased", "true");
        com.onesignal.af.a("isPurchasedBazaar", "true");

        if (IsAlreadyPurchased)
            showDialog("با تشکر", "خرید شما با موفقیت بازگردانده شد.", "تایید", false);
        else
            showDialog("با تشکر", "خرید شما با موفقیت انجام شد.", "تایید", false);
        Intent intent = new Intent();
        intent.putExtra("BANNERACTIVITY", "purchased");
        // setResult only stores code 4 and the BANNERACTIVITY=purchased extra; the caller receives
        // them when this activity finishes.
        this.setResult(4, intent);
    }

    /**
     * Builds a dialog that back and outside touches cannot dismiss, so its one negative button is
     * the only way out. With ExitApp true, the button ends the process through System.exit(0).
     * With false, its listener does nothing and the dialog just closes. Every call in this class
     * passes false.
     */
    public void showDialog(String tittle, String message, String Button, boolean ExitApp) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(tittle);
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);

        if (ExitApp) {
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, Button,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            System.exit(0);
                        }
                    });
        } else if (!ExitApp)
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, Button,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
        alertDialog.show();
    }

}
