/*
 * Shows the "more" menu: a fixed list of seven entries whose row position selects the screen or
 * intent to open, an account header, and account and purchase buttons. On every resume it asks
 * FDParseWrapper to fetch the current user. The wrapper's three callbacks (beforeGetUserSession,
 * success and failure) all feed UpdateCurrentUserData, which redraws the header from the user and
 * the FDPurchased state. Both buttons treat the user as signed in only when a current user with a
 * guid exists and a cbSessionId is stored locally. Otherwise they open LandingPage, with
 * isFromPricing telling it which button was pressed.
 */
package fast.dic.dict.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.parse.ParseException;
import com.parse.ParseObject;

import fast.dic.dict.R;
import fast.dic.dict.Info;
import fast.dic.dict.activities.plans.PricingRemoveAdsLandingPageActivity;
import fast.dic.dict.classes.FDLanguageWord;
import fast.dic.dict.classes.adapters.MyArrayAdapterSingleRow;
import fast.dic.dict.interfaces.IFDParseWrapperCallback;
import fast.dic.dict.parse.FDParseSessionStore;
import fast.dic.dict.parse.FDParseUser;
import fast.dic.dict.parse.FDParseWrapper;
import fast.dic.dict.parse.FDPurchased;

import java.util.ArrayList;
import java.util.Date;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

public class MoreMenuActivity extends FDCustomAppCompatActivity {

    ListView listViewMenu;
    TextView textViewUsername;
    TextView textViewUsernameDescription;
    TextView textViewIsEmailVerified;
    Button buttonUserManagement;
    Button buttonPurchaseManagement;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moremenu);


        logger.debug("==> onCreate MoreMenu");

        setTitle(getString(R.string.more));


        // Both typefaces are loaded from asset paths held in string resources. The light face goes
        // on the buttons and description lines, and the bold face on the user name.
        Typeface face = Typeface.createFromAsset(getAssets(), getString(R.string.iran_sans_light));
        Typeface faceBold = Typeface.createFromAsset(getAssets(), getString(R.string.iran_sans_bold));


        buttonUserManagement = (Button) findViewById(R.id.buttonUserManagement);
        buttonUserManagement.setTypeface(face);

        buttonPurchaseManagement = (Button) findViewById(R.id.buttonPurchaseManagement);
        buttonPurchaseManagement.setTypeface(face);

        textViewUsername = (TextView) findViewById(R.id.textViewUsername);
        textViewUsername.setTypeface(faceBold);

        textViewUsernameDescription = (TextView) findViewById(R.id.textViewUsernameDescription);
        textViewUsernameDescription.setTypeface(face);

        textViewIsEmailVerified = (TextView) findViewById(R.id.textViewIsEmailVerified);
        textViewIsEmailVerified.setTypeface(face);


        listViewMenu = (ListView) findViewById(R.id.listViewMenu);


        // The order of these entries is the contract with OpenWebViewActivity, which switches on
        // the row position. Inserting or moving an item here must be matched in its cases; for
        // example, RateMenu at index 4 opens the store page.
        ArrayList<String> items = new ArrayList<String>();

        items.add(getString(R.string.SettingsMenu));
        items.add(getString(R.string.ContactMenu));
        items.add(getString(R.string.AboutMenu));
        items.add(getString(R.string.SuggestMenu));
        items.add(getString(R.string.RateMenu));
        items.add(getString(R.string.HelpMenu));
        items.add(getString(R.string.TermsAndConditionsMenu));

        MyArrayAdapterSingleRow adapter = new MyArrayAdapterSingleRow(
                this,
                items, getString(R.string.iran_sans_light));


        listViewMenu.setAdapter(adapter);


        //Set on item click listener for a listview
        listViewMenu.setOnItemClickListener((parent, view, position, id) -> {
            // Only the row position is passed on; the parent, view and id are not used.
            OpenWebViewActivity(position);
        });


        //check user is login
        buttonUserManagement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FDParseUser parseUser = (FDParseUser) FDParseUser.getCurrentUser();

                FDParseSessionStore fdParseSessionStore = new FDParseSessionStore(getApplicationContext());

                // All three conditions must hold to count as signed in. A cached user with a guid
                // but no stored cbSessionId, as after LogInActivity clears it on logout, still
                // goes to LandingPage.
                if (parseUser == null || parseUser.getGuid() == null || fdParseSessionStore.getcbSessionIdFromLocal() == null) {
                    //is not login
                    Intent intent = new Intent(MoreMenuActivity.this, LandingPage.class);
                    // False tells the landing page it was opened from account management rather
                    // than from pricing.
                    intent.putExtra("isFromPricing", false);

                    startActivity(intent);
                }
                else {
                    startActivity(new Intent(MoreMenuActivity.this, UserManagementActivity.class));
                }
            }
        });


        buttonPurchaseManagement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FDParseUser parseUser = (FDParseUser) FDParseUser.getCurrentUser();

                FDParseSessionStore fdParseSessionStore = new FDParseSessionStore(getApplicationContext());

                // Same signed-in test as the account button. Passing true below tells the landing
                // page the request came from pricing.
                if (parseUser == null || parseUser.getGuid() == null || fdParseSessionStore.getcbSessionIdFromLocal() == null) {
                    //is not login
                    Intent intent = new Intent(MoreMenuActivity.this, LandingPage.class);
                    intent.putExtra("isFromPricing", true);

                    startActivity(intent);
                }
                else {
                    startActivity(new Intent(MoreMenuActivity.this, PricingRemoveAdsLandingPageActivity.class));
                }

            }
        });
    }

    /**
     * Chooses the header in priority order. With no user it shows a sign-in prompt, and an
     * unverified email shows only the verification notice. Otherwise it checks plan 2, then plan
     * 1, then falls back to a generic account message. The purchase flags are compared as strings,
     * so only the exact text "true" counts, and fdPurchased is read only for a user with a
     * verified email.
     */
    public void UpdateCurrentUserData(FDParseUser currentUser, FDPurchased fdPurchased) {

        if (currentUser == null) {

            textViewUsername.setText(getString(R.string.login_or_signup));
            textViewUsernameDescription.setText(getString(R.string.signin_to_gain_access_full_feature_and_translator));
            textViewUsernameDescription.setVisibility(View.VISIBLE);
            textViewIsEmailVerified.setVisibility(View.INVISIBLE);

        }
        else {
            textViewUsername.setText(currentUser.getName());

            if (currentUser.getEmailVerified() == false) {
                textViewIsEmailVerified.setVisibility(View.VISIBLE);
                textViewUsernameDescription.setVisibility(View.INVISIBLE);
            }

            else {
                if (fdPurchased.IsPurchasedPlan2().equals("true")) {

                    textViewIsEmailVerified.setVisibility(View.INVISIBLE);
                    textViewUsernameDescription.setVisibility(View.VISIBLE);

                    // The plan 2 expiry date comes from the user, not from fdPurchased. A null
                    // date logs an assertion and returns after the description was made visible,
                    // leaving its previous text in place.
                    Date date_m = currentUser.getHasPlan2ExpireDate();

                    if (date_m == null) {
                        logger.Assert("User expire date is null");
                        return;
                    }

                    PersianDate pdate = new PersianDate(date_m);

                    // Formats the date in the Persian calendar as year/month/day. The result of
                    // FDLanguageWord.ReplaceNumbersToFarsi then fills the professional_plat_unitl
                    // placeholder.
                    PersianDateFormat pdformater = new PersianDateFormat("Y/m/d");

                    String strDate = pdformater.format(pdate);
                    textViewUsernameDescription.setText(getString(R.string.professional_plat_unitl, FDLanguageWord.ReplaceNumbersToFarsi(strDate)));


                }
                else if (fdPurchased.IsPurchasedPlan1().equals("true")) {
                    textViewIsEmailVerified.setVisibility(View.INVISIBLE);

                    textViewUsernameDescription.setVisibility(View.VISIBLE);
                    textViewUsernameDescription.setText(getString(R.string.ads_are_removed));
                }
                else {
                    textViewIsEmailVerified.setVisibility(View.INVISIBLE);

                    textViewUsernameDescription.setVisibility(View.VISIBLE);
                    textViewUsernameDescription.setText(getString(R.string.manage_user_account));
                }
            }

        }
    }


    /**
     * Maps a row position to an action, and any position outside 0 to 6 does nothing. Positions 0,
     * 1, 2, 5 and 6 open their own activities, 3 offers a plain-text share through a chooser, and
     * 4 opens the store listing.
     */
    public void OpenWebViewActivity(int iRow) {
        Intent intent;
        switch (iRow) {
            case 0:
                //READ SETTINGS ACTIVITY
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            case 1:
                startActivity(new Intent(this, ContactUs.class));
                break;
            case 2:
                startActivity(new Intent(this, Info.class));
                break;
            case 3:
                // share the app
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                // The subject and the chooser title come from string resources, while the body
                // text with the download address is built inline.
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.fast_dictionary_description));
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "فست\u200cدیکشنری از طریق آدرس" + "\n" + "https://app.example/softwares/android" + " \n" + "برای اندروید قابل دریافت است.");
                sharingIntent.setType("text/plain");

                startActivity(Intent.createChooser(sharingIntent, getString(R.string.offer_fast_dictionary)));

                break;

            case 4:
                // open the store page to rate the app
                intent = new Intent(Intent.ACTION_VIEW);
                // The market scheme with this app's own package name targets its store listing.
                // When no installed app can open it, the exception is caught and the tap has no
                // effect.
                intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // no store app on this device
                }
                break;
            case 5:
                startActivity(new Intent(this, HelpActivity.class));
                break;

            case 6:
                startActivity(new Intent(this, TermsAndConditions.class));
                break;

            default:
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, not only on create, so the header reflects sign-ins, logouts or
        // purchases made in screens opened from this menu.
        FDParseWrapper.fetchParseUser(this,
                new IFDParseWrapperCallback() {
                    @Override
                    public void onSuccess(ParseObject result, FDPurchased fdPurchased) {
                        FDParseUser user = (FDParseUser) result;
                        // Purchase state is validated against the freshly fetched user before the
                        // header reads it.
                        fdPurchased.ValidateUserPurchase(user);
                        UpdateCurrentUserData(user, fdPurchased);
                    }

                    @Override
                    public void onFailure(ParseException e, FDPurchased fdPurchased) {
                        // A failed fetch passes a null user, so the header falls back to the
                        // sign-in prompt.
                        UpdateCurrentUserData(null, fdPurchased);
                    }

                    @Override
                    public void beforeGetUserSession(FDParseUser fdParseUser, FDPurchased fdPurchased) {
                        // Draws the header from the user handed to this callback, without the
                        // ValidateUserPurchase step used on success.
                        UpdateCurrentUserData(fdParseUser, fdPurchased);
                    }
                });
    }
}
