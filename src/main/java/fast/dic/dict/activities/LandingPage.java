package fast.dic.dict.activities;

import android.content.Intent;
import android.os.Bundle;

import fast.dic.dict.R;
import fast.dic.dict.activities.plans.PricingRemoveAdsLandingPageActivity;

/**
 * Offers a user who is not logged in to log in or sign up. Opened from the purchase button
 * ("isFromPricing" true), a login goes on to the pricing screen.
 */
public class LandingPage extends FDCustomAppCompatActivity {

    static final int LOGIN = 1;
    static final int REGISTER = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.landingpage);
        setTitle(getString(R.string.login_or_signup));

        findViewById(R.id.buttonLandingPageLogin).setOnClickListener(v -> startActivityForResult(new Intent(this, LogInActivity.class), LOGIN));
        findViewById(R.id.buttonLandingPageSignup).setOnClickListener(v -> startActivityForResult(new Intent(this, RegisterActivity.class), REGISTER));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == LOGIN && getIntent().getBooleanExtra("isFromPricing", false))
            startActivity(new Intent(this, PricingRemoveAdsLandingPageActivity.class));
        finish();
    }
}
