/*
 * Lists account actions for the signed-in user and runs the chosen one. onCreate builds four menu
 * labels, then asks FDParseWrapper.fetchParseUser for the user. Each callback hands a user, or
 * null, to UpdateCurrentUserData; on null it falls back to the cached current user, then prepends
 * a verify-email entry for an unverified user and binds the list. Clicks go through
 * OpenActivities, which matches the clicked label text. It then either opens another screen or
 * shows a confirm dialog that resends the verification mail, sends a password reset link, or logs
 * out.
 */
package fast.dic.dict.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;

import fast.dic.dict.R;
import fast.dic.dict.activities.plans.TransactionsHistoryActivity;
import fast.dic.dict.classes.adapters.MyArrayAdapterSingleRow;
import fast.dic.dict.helpers.FDInternetHelper;
import fast.dic.dict.interfaces.IFDParseWrapperCallback;
import fast.dic.dict.managers.FDAlertManger;
import fast.dic.dict.parse.FDParseSessionStore;
import fast.dic.dict.parse.FDParseUser;
import fast.dic.dict.parse.FDParseWrapper;
import fast.dic.dict.parse.FDPurchased;
import fast.dic.dict.parse.ParseError;

import java.util.ArrayList;

public class UserManagementActivity extends FDCustomAppCompatActivity {

    /**
     * Gets an adapter only inside UpdateCurrentUserData once a current user is known; until then
     * the menu shows no rows.
     */
    ListView listViewMenu;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.usermanegement);

        setTitle(getString(R.string.manage_user_account));

        listViewMenu = findViewById(R.id.listViewUserManagement);

        // Shared with UpdateCurrentUserData, which may insert at index 0; it is final so the
        // anonymous callback can capture it.
        final ArrayList<String> listArray = new ArrayList<>();

        listArray.add(getString(R.string.EditInformationText));
        listArray.add(getString(R.string.ChangePasswordText));
        listArray.add(getString(R.string.PurchaseHistoryText));
        listArray.add(getString(R.string.ExitFromAccountText));

        // The listener is attached before any adapter exists, so it only fires after
        // UpdateCurrentUserData has bound rows.
        listViewMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view,

                                    int position, long id) {

                OpenActivities(position);

            }
        });

        // More than one of these callbacks may reach UpdateCurrentUserData with this same list,
        // which is why that method guards against inserting the verify entry twice.
        FDParseWrapper.fetchParseUser(this, new IFDParseWrapperCallback() {
            @Override
            public void onSuccess(ParseObject o, FDPurchased purchased) {
                FDParseUser fdParseUser = (FDParseUser) o;
                purchased.ValidateUserPurchase(fdParseUser);
                UpdateCurrentUserData(fdParseUser, listArray);
            }

            @Override
            public void onFailure(ParseException e, FDPurchased purchased) {
                // Passing null makes UpdateCurrentUserData use the locally cached current user, so
                // the menu can still appear when the fetch fails.
                UpdateCurrentUserData(null, listArray);
            }

            @Override
            public void beforeGetUserSession(FDParseUser fdParseUser, FDPurchased purchased) {
                UpdateCurrentUserData(fdParseUser, listArray);
            }
        });
    }

    /**
     * Does nothing when neither the argument nor the cached current user exists, leaving the menu
     * without rows.
     */
    public void UpdateCurrentUserData(FDParseUser currentUser, ArrayList<String> listArray) {

        if (currentUser == null) {

            currentUser = (FDParseUser) FDParseUser.getCurrentUser();
        }

        // Verify Email Exist...
        if (listArray.get(0).equals(getString(R.string.VerifyEmailText))) {

            // An earlier call already inserted the verify entry, so stop here to avoid a
            // duplicate; the adapter from that call still holds this same list.
            return;
        }

        if (currentUser != null) {

            // Not verified yet
            if (!currentUser.getEmailVerified()) {

                // Inserting at index 0 shifts every other item down by one, e.g. Change Password
                // moves from position 1 to 2; OpenActivities matches on text for this reason.
                listArray.add(0, getString(R.string.VerifyEmailText));
            }

            MyArrayAdapterSingleRow adapter = new MyArrayAdapterSingleRow(this, listArray, getString(R.string.iran_sans_light));

            listViewMenu.setAdapter(adapter);
        }
    }

    /**
     * Compares the clicked row's label with each menu string instead of using the position,
     * because every position depends on whether the verify entry was inserted. Actions that
     * contact the server first check connectivity and show the not-connected alert instead.
     */
    public void OpenActivities(int position) {

        String value = (String) listViewMenu.getItemAtPosition(position);

        // VerifyEmailText
        if (value.equals(getString(R.string.VerifyEmailText))) {

            if (!FDInternetHelper.isNetworkAvailable(this)) {

                FDAlertManger.showNotConnectedToInternetAlert(this);
                return;
            }

            // The user is read again from the cache here, and nothing happens if no one is signed
            // in.
            FDParseUser currentUser = (FDParseUser) FDParseUser.getCurrentUser();

            if (currentUser != null) {

                showAlertForHelpHowClickOnVerificationMail(currentUser);
            }
        }

        // EditInformationText
        else if (value.equals(getString(R.string.EditInformationText))) {

            Intent intent = new Intent(UserManagementActivity.this, UpdateDetailActivity.class);
            startActivity(intent);
        }

        // ChangePasswordText
        else if (value.equals(getString(R.string.ChangePasswordText))) {

            if (!FDInternetHelper.isNetworkAvailable(this)) {

                FDAlertManger.showNotConnectedToInternetAlert(this);
                return;
            }

            FDParseUser currentUser = (FDParseUser) FDParseUser.getCurrentUser();

            if (currentUser != null) {

                sentChangePasswordLinkByConfirmAlert(currentUser);
            }
        }

        // PurchaseHistoryText
        else if (value.equals(getString(R.string.PurchaseHistoryText))) {

            Intent intent = new Intent(UserManagementActivity.this, TransactionsHistoryActivity.class);
            startActivity(intent);
        }

        // ExitFromAccountText
        else if (value.equals(getString(R.string.ExitFromAccountText))) {

            if (!FDInternetHelper.isNetworkAvailable(this)) {

                FDAlertManger.showNotConnectedToInternetAlert(this);
                return;
            }

            // Show Confirm Alert
            logoutUserByConfirmAlert();
        }
    }

    /**
     * Shows the user's address in a confirm dialog; Cancel just dismisses, Send resaves the e-mail
     * in the background.
     */
    public void showAlertForHelpHowClickOnVerificationMail(FDParseUser currentUser) {

        final UserManagementActivity activity = this;

        FDAlertManger.showAlertWithOptions(getString(R.string.verfiy_email), getString(R.string.help_for_sent_verification_link_on_email, currentUser.getEmail()), getString(R.string.cancel), (dialog, which) -> dialog.dismiss(), getString(R.string.send), (dialog, which) -> {

                // The e-mail set again makes the server send a new verification mail.
                currentUser.setEmail(currentUser.getEmail());
                // When e is null a success alert is shown; otherwise ParseError maps the exception
                // to the message shown.
                currentUser.saveInBackground(e -> {

                    if (e == null) {

                        FDAlertManger.showAlertWithOutForeCloseApp(getString(R.string.email_confirm),
                                getString(R.string.sent_email_confirm_please_check_mail_box),
                                getString(R.string.close), activity);
                    }

                    // There was an error
                    else {
                        FDAlertManger.showErrorMessageAlert(new ParseError().Get(e), activity);
                    }
                });
        }, false, this);
    }

    /**
     * Asks for confirmation before logging out in the background, and shows no dialog at all when
     * no user is signed in.
     */
    public void logoutUserByConfirmAlert() {

        FDParseUser currentUser = (FDParseUser) FDParseUser.getCurrentUser();

        if (currentUser != null) {

            FDAlertManger.showAlertWithOptions(getString(R.string.logout_from_account),
                    getString(R.string.confirm_for_logout_from_account),
                    getString(R.string.cancel), (dialog, which) -> dialog.dismiss(),
                    getString(R.string.exit), (dialog, which) -> FDParseUser.logOutInBackground(exception -> {

                        // The stored session id is cleared and the screen closed whatever the
                        // logout reports, since the callback never checks its exception.
                        FDParseSessionStore fdParseSessionStore;
                        fdParseSessionStore = new FDParseSessionStore(getApplicationContext());
                        fdParseSessionStore.setcbSessionIdFromLocal(null);

                        this.finish();
                    }), false, this);
        }
    }

    /**
     * Confirms with the user, then asks Parse to mail a reset link to the stored address; success
     * or the mapped error is shown as for the verification mail.
     */
    public void sentChangePasswordLinkByConfirmAlert(final FDParseUser currentUser) {

        final UserManagementActivity activity = this;

        FDAlertManger.showAlertWithOptions(getString(R.string.change_password),
                getString(R.string.sent_change_password_link_to_, currentUser.getEmail()),
                getString(R.string.cancel), (dialog, which) -> dialog.dismiss(),
                getString(R.string.send), (dialog, which) -> ParseUser

                        .requestPasswordResetInBackground(currentUser.getEmail(), e -> {

                            if (e == null) {

                                FDAlertManger.showAlertWithOutForeCloseApp(getString(R.string.change_password),
                                        getString(R.string.sent_an_email_to_change_password),
                                        getString(R.string.close), activity);
                            }

                            // There was an error
                            else {
                                FDAlertManger.showErrorMessageAlert(new ParseError().Get(e), activity);
                            }
                        }), false, this);
    }

    /**
     * Only the toolbar home button is handled, acting as Back; any other item returns false so it
     * is not consumed here.
     */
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
}
