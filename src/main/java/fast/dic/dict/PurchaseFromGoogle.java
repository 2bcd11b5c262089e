/*
 * Sells the same "fastdic.dict.fullversion" in-app item through a billing processor built from the
 * billing helper of CheckoutApplication. onCreate sets up the views and action bar, creates the
 * processor and starts an inventory query handled by QueryInventoryListener. Both buttons launch
 * the purchase flow. PurchaseListener then calls applyPremium(false) on success, or
 * applyPremium(true) when the error code is 7. Activity results are forwarded to the processor,
 * and onDestroy calls its d method.
 */
package fast.dic.dict;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class PurchaseFromGoogle extends AppCompatActivity implements View.OnClickListener {

    /**
     * Created in onCreate and used by every later callback, so onActivityResult, onDestroy and
     * launchPurchase all rely on onCreate having run.
     */
    private org.a.a.a.a_2 billingProcessor;
    Button purchaseButton;
    /**
     * Has no handler of its own. onClick ignores which view was tapped, so restore also launches a
     * purchase and depends on the code-7 path in PurchaseListener.
     */
    Button restoreButton;
    EditText descriptionEdit;
    EditText googleDescriptionEdit;
    ActionBar actionBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(fast.dic.dict.R.layout.removeads);

        Typeface tf = Typeface.createFromAsset(getAssets(), "html/IRANSansWeb_Light.ttf");

        purchaseButton = (Button) findViewById(R.id.buttonpurchase);
        purchaseButton.setOnClickListener(this);
        purchaseButton.setTypeface(tf);

        restoreButton = (Button) findViewById(R.id.buttonrestorepurchase);
        restoreButton.setOnClickListener(this);
        restoreButton.setTypeface(tf);

        descriptionEdit = (EditText) findViewById(R.id.editTextRemoveAddText);
        descriptionEdit.setTypeface(tf);
        googleDescriptionEdit = (EditText) findViewById(R.id.editTextRemoveAddTextGoogle);
        googleDescriptionEdit.setTypeface(tf);

        actionBar = getSupportActionBar();
        actionBar.a(true);
        getSupportActionBar().a(0.0F);

        SpannableStringBuilder mActionBarTitle = new SpannableStringBuilder("حذف تبلیغات");
        // The span runs from 0 to the title's length, so the whole title uses the IRANSans face
        // loaded above. EXCLUSIVE_INCLUSIVE would also extend it over text appended at the end.
        mActionBarTitle.setSpan(new CustomTypefaceSpan("", tf), 0, mActionBarTitle.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        actionBar.a(mActionBarTitle);


        billingProcessor = org.a.a.a.n.a(this,
                CheckoutApplication.fromActivity(this).getBillingHelper());
        billingProcessor.b();
        // we need to query the inventory in order to check whether the user has the item
        billingProcessor.a(org.a.a.a.x.d.b().c(),
                new QueryInventoryListener());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to billingProcessor before the superclass, whatever its
        // request code.
        billingProcessor.a(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void launchPurchase() {

        // Asks for the full-version SKU with type "inapp". The outcome arrives in a new
        // PurchaseListener, one per tap.
        billingProcessor.a("inapp", "fastdic.dict.fullversion",
                null,
                new PurchaseListener());
    }


    @Override
    protected void onDestroy() {
        // Called before super.onDestroy(), on the processor created in onCreate.
        billingProcessor.d();
        super.onDestroy();
    }

    /**
     * Success always counts as a fresh purchase, so the "done" thank-you dialog shows and result
     * code 4 is set.
     */
    private class PurchaseListener extends org.a.a.a.s<org.a.a.a.ag> {
        @Override
        public void a(org.a.a.a.ag result) {
            applyPremium(false);
        }

        @Override
        public void a(int response, Exception e) {
            // 7: the item is already owned, so the purchase is restored
            if (response == 7)
                applyPremium(true);
            else
                showDialog("خطا", "خطا در خرید، لطفا دوباره تلاش نمایید. " +
                        "کد خطا: " + response, "تایید", false);
            // The superclass handler still runs after either branch, for every error code.
            super.a(response, e);
        }
    }


    /**
     * Reads the inapp product group and stops if its b flag is false. If the group lacks the
     * full-version SKU, onNotOwned runs. If the SKU is present, this listener takes no action, so
     * ownership is only acted on through PurchaseListener.
     */
    private class QueryInventoryListener implements org.a.a.a.x.a_2 {
        @Override
        public void a(org.a.a.a.x.c inventory) {
            org.a.a.a.x.b_2 purchases = inventory.a("inapp");
            if (!purchases.b)
                return;
            if (!purchases.a("fastdic.dict.fullversion")) {
                onNotOwned();
            }
        }
    }


    // nothing is done when the item is not owned
    private void onNotOwned() {
    }


    /**
     * Reports ANDROID_ID through PurchaseReporter and passes isPurchased and isPurchasedGoogle to
     * com.onesignal.af.a. It shows a thanks dialog whose message depends on IsAlreadyPurchased,
     * which is true only for response 7. It then sets result code 4 with BANNERACTIVITY=purchased
     * for the caller to read when this activity finishes.
     */
    private void applyPremium(boolean IsAlreadyPurchased) {
        String android_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        new PurchaseReporter().report(android_id, this);
        com.onesignal.af.a("isPurchased", "true");
        com.onesignal.af.a("isPurchasedGoogle", "true");

        if (IsAlreadyPurchased)
            showDialog("با تشکر", "خرید شما با موفقیت بازگردانده شد.", "تایید", false);
        else
            showDialog("با تشکر", "خرید شما با موفقیت انجام شد.", "تایید", false);
        Intent intent = new Intent();
        intent.putExtra("BANNERACTIVITY", "purchased");
        this.setResult(4, intent);
    }

    @Override
    public void onClick(View view) {
        // Both purchaseButton and restoreButton land here.
        launchPurchase();
    }

    /**
     * The dialog cannot be dismissed by back or by an outside touch. Its one negative button
     * either exits the process with System.exit(0) when ExitApp is true, or just closes it. Every
     * call here passes false.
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
