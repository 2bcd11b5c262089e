package fast.dic.dict.application;

import android.app.Application;
import android.content.Context;

import org.solovyev.android.checkout.Billing;

/**
 * Holds the one Checkout billing connection of the app. Its public key is a placeholder, as the
 * Cafe Bazaar one is, so no purchase can be verified by this build.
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
                    return "YOUR_GOOGLE_PLAY_PUBLIC_KEY";
                }
            });
        return billing;
    }
}
