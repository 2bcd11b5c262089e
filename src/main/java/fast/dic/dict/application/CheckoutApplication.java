package fast.dic.dict.application;

import android.app.Application;
import android.content.Context;

import org.solovyev.android.checkout.Billing;

/**
 * Holds the one Checkout billing connection of the app. No public key is kept here, so no
 * purchase can be verified by this build.
 */
public class CheckoutApplication extends Application {

    private Billing billing;

    public static CheckoutApplication get(Context context) {
        return (CheckoutApplication) context.getApplicationContext();
    }

    public synchronized Billing getBilling() {
        if (billing == null)
            billing = new Billing(this, new Billing.DefaultConfiguration() {
                @Override
                public String getPublicKey() {
                    return "";
                }
            });
        return billing;
    }
}
