/*
 * Lets the signed-in user edit the name on their account, with the email shown but not editable.
 * onCreate disables the update button, starts fetchParseUser, and adds text watchers that enable
 * the button only while both fields hold non-blank text. Each FDParseWrapper callback fills the
 * fields through UpdateCurrentUserData, which falls back to FDParseUser.getCurrentUser when given
 * null. UpdateAction checks the input and the network, changes the current user and saves it in
 * the background behind a progress overlay, then shows a success or error alert.
 */
package fast.dic.dict.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.SaveCallback;

import fast.dic.dict.R;
import fast.dic.dict.helpers.FDInternetHelper;
import fast.dic.dict.interfaces.IFDParseWrapperCallback;
import fast.dic.dict.managers.FDAlertManger;
import fast.dic.dict.parse.FDParseUser;
import fast.dic.dict.parse.FDParseWrapper;
import fast.dic.dict.parse.FDPurchased;
import fast.dic.dict.parse.ParseError;

public class UpdateDetailActivity extends FDCustomAppCompatActivity {

    Button buttonUpdate;
    EditText editTextUpdateName;
    EditText editTextUpdateEmail;
    RelativeLayout mainProgressBarRelativeLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.updatedetail);
        setTitle(getString(R.string.edit_user_information));

        buttonUpdate = (Button) findViewById(R.id.buttonUpdate);
        editTextUpdateName = (EditText) findViewById(R.id.editTextUpdateName);
        editTextUpdateEmail = (EditText) findViewById(R.id.editTextUpdateEmail);

        // Starts disabled and grey; the text watchers enable it once both fields are filled,
        // including when UpdateCurrentUserData sets them.
        buttonUpdate.setEnabled(false);
        buttonUpdate.setBackgroundColor(getResources().getColor(R.color.grey));

        //hide progress view
        mainProgressBarRelativeLayout = (RelativeLayout) findViewById(R.id.mainProgressBarRelativeLayout);
        mainProgressBarRelativeLayout.setVisibility(View.INVISIBLE);

        // With the email field disabled, its watcher fires only from setText in
        // UpdateCurrentUserData.
        editTextUpdateEmail.setEnabled(false);

        fetchParseUser();

        buttonUpdate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                UpdateAction();
            }
        });

        editTextUpdateName.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Here password holds the name field's text; the button is enabled and
                // lemon-coloured only when name and email are both non-blank after trimming.
                String email = editTextUpdateEmail.getText().toString();
                String password = s.toString();

                if (password.trim().length() == 0 || email.trim().length() == 0) {
                    buttonUpdate.setEnabled(false);
                    buttonUpdate.setBackgroundColor(getResources().getColor(R.color.grey));

                } else {
                    buttonUpdate.setEnabled(true);
                    buttonUpdate.setBackgroundColor(getResources().getColor(R.color.lemon));
                }
            }
        });

        editTextUpdateEmail.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Mirrors the name watcher with the roles swapped, so whichever field changes last
                // decides the button state.
                String email = s.toString();
                String password = editTextUpdateName.getText().toString();

                if (password.trim().length() == 0 || email.trim().length() == 0) {
                    buttonUpdate.setEnabled(false);
                    buttonUpdate.setBackgroundColor(getResources().getColor(R.color.grey));

                } else {
                    buttonUpdate.setEnabled(true);
                    buttonUpdate.setBackgroundColor(getResources().getColor(R.color.lemon));
                }
            }
        });
    }

    public void fetchParseUser() {
        FDParseWrapper.fetchParseUser(this, new IFDParseWrapperCallback() {
            @Override
            public void onSuccess(ParseObject parseObject, FDPurchased fdPurchased) {
                // The fetched object is cast to FDParseUser and passed to ValidateUserPurchase
                // before the fields are filled.
                FDParseUser _fakeUser = (FDParseUser)parseObject;
                fdPurchased.ValidateUserPurchase(_fakeUser);

                UpdateCurrentUserData(_fakeUser);
            }

            @Override
            public void onFailure(ParseException e, FDPurchased fdPurchased) {
                // Passes null so the fields come from the cached current user instead.
                UpdateCurrentUserData(null);
            }

            @Override
            public void beforeGetUserSession(FDParseUser _fakeUser, FDPurchased fdPurchased) {
                // This callback also fills the fields, so they may be set more than once during
                // one fetch.
                UpdateCurrentUserData(_fakeUser);
            }
        });
    }

    public void UpdateCurrentUserData(FDParseUser _fakeUser) {

        FDParseUser currentUser = _fakeUser;

        // With null input, the user from getCurrentUser replaces the new FDParseUser created
        // first.
        if (currentUser == null) {
            currentUser = new FDParseUser();
            currentUser = (FDParseUser)FDParseUser.getCurrentUser();
        }

        // Email is set before name, so the name watcher then runs with both fields filled and sets
        // the final button state.
        editTextUpdateEmail.setText(currentUser.getEmail());
        editTextUpdateName.setText(currentUser.getName());
    }

    public void UpdateAction() {

        String name = editTextUpdateName.getText().toString();
        // The email is lowercased before it is compared with the stored email and used as the
        // username; a blank name or email returns with no message.
        String email = editTextUpdateEmail.getText().toString().toLowerCase();

        if (name.trim().contentEquals("")) {
            return;
        }
        if (email.trim().contentEquals("")) {
            return;
        }

        final UpdateDetailActivity context = this;

        Boolean isNetworkAvailable = FDInternetHelper.isNetworkAvailable(context);

        //check if network is connected
        if (!isNetworkAvailable) {
            // Without a connection an alert is shown and nothing is changed.
            FDAlertManger.showNotConnectedToInternetAlert(this);
            return;
        }

        FDParseUser currentUser = (FDParseUser) FDParseUser.getCurrentUser();

        // With no current user the method returns without feedback and the progress overlay stays
        // hidden.
        if (currentUser != null) {

            //show progress bar
            mainProgressBarRelativeLayout.setVisibility(View.VISIBLE);

            //update the current parse user
            currentUser.setName(name);
            // The username is set to the email as well, so both stay in step.
            currentUser.setUsername(email);

            // setEmail is called only when the lowercased email differs from the stored one.
            if (!currentUser.getEmail().equals(email)) {
                currentUser.setEmail(email);
            }

            currentUser.saveInBackground(new SaveCallback() {
                public void done(ParseException e) {

                    //hide progress bar
                    mainProgressBarRelativeLayout.setVisibility(View.INVISIBLE);

                    // A null exception means the save succeeded; otherwise ParseError turns the
                    // exception into the message that is shown.
                    if (e == null) {

                        FDAlertManger.showAlertWithOutForeCloseApp(getString(R.string.edit_user_information), getString(R.string.successfully_edit_user_information), getString(R.string.close), context);
                    } else {

                        FDAlertManger.showErrorMessageAlert(new ParseError().Get(e), context);
                    }
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home acts like back; other items return false so they are handled elsewhere.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed(); // for back button
                return true;
        }
        return false;
    }

}
