/*
 * Collects a name, email and password for a new account and signs the user up through the Parse
 * SDK. The register button stays disabled and grey until all three fields hold non-blank text.
 * After a successful sign-up, the code fetches the current session, tags it with device details
 * and saves it. It then stores the session id through FDParseSessionStore, or logs out and stores
 * null if the fetch or save fails. The activity returns RESULT_OK with an extra to its caller and
 * opens EmailConfirmationActivity. Sign-up errors are turned into a message by ParseError and
 * shown in an alert on this activity.
 */
package fast.dic.dict.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.parse.GetCallback;
import com.parse.LogOutCallback;
import com.parse.ParseException;
import com.parse.ParseSession;
import com.parse.ParseUser;
import com.parse.SaveCallback;
import com.parse.SignUpCallback;

import fast.dic.dict.R;
import fast.dic.dict.helpers.FDInternetHelper;
import fast.dic.dict.managers.FDAlertManger;
import fast.dic.dict.parse.FDParseSession;
import fast.dic.dict.parse.FDParseSessionStore;
import fast.dic.dict.parse.FDParseUser;
import fast.dic.dict.parse.ParseError;

public class RegisterActivity extends FDCustomAppCompatActivity {

    /**
     * Bound in onCreate, then read by all three text watchers and by RegisterAction.
     */
    EditText editTextRegisterName, editTextRegisterEmail, editTextRegisterPassword;

    Button buttonRegister, buttonRegisterTerms;

    /**
     * Progress overlay: hidden at start, shown while the sign-up request runs, and hidden again
     * when its callback returns.
     */
    RelativeLayout mainProgressBarRelativeLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);

        this.setTitle(getString(R.string.signup));

        buttonRegister = findViewById(R.id.buttonRegister);
        buttonRegisterTerms = findViewById(R.id.buttonRegisterTerms);
        editTextRegisterName = findViewById(R.id.editTextRegisterName);
        editTextRegisterEmail = findViewById(R.id.editTextRegisterEmail);
        editTextRegisterPassword = findViewById(R.id.editTextRegisterPassword);
        mainProgressBarRelativeLayout = findViewById(R.id.mainProgressBarRelativeLayout);
        mainProgressBarRelativeLayout.setVisibility(View.INVISIBLE);

        // The button starts disabled because every field is empty; only the text watchers below
        // can enable it.
        buttonRegister.setEnabled(false);
        buttonRegister.setBackgroundColor(getResources().getColor(R.color.grey));

        buttonRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterAction();
            }
        });

        buttonRegisterTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor.example/terms-conditions/persian"));
                startActivity(browserIntent);
            }
        });

        // Each of the three watchers applies the same rule: the button turns lemon and enabled
        // only when all three fields are non-blank after trimming. For example, name "Ann", email
        // "  " and password "x" keep it grey and disabled.
        editTextRegisterName.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is this field's new text; the other two fields are read from their views
                // because this watcher only receives its own change.
                String editTextRegisterEmailContent = editTextRegisterEmail.getText().toString();
                String editTextRegisterPasswordContent = editTextRegisterPassword.getText().toString();

                if(s.toString().trim().length()==0 || editTextRegisterEmailContent.trim().length()==0 || editTextRegisterPasswordContent.trim().length()==0 ) {
                    buttonRegister.setEnabled(false);
                    buttonRegister.setBackgroundColor(getResources().getColor(R.color.grey));
                } else {
                    buttonRegister.setEnabled(true);
                    buttonRegister.setBackgroundColor(getResources().getColor(R.color.lemon));
                }
            }
        });

        // Same rule as the name watcher, but here s is the email text.
        editTextRegisterEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String editTextRegisterNameContent = editTextRegisterName.getText().toString();
                String editTextRegisterPasswordContent = editTextRegisterPassword.getText().toString();

                if(s.toString().trim().length()==0 || editTextRegisterNameContent.trim().length()==0 || editTextRegisterPasswordContent.trim().length()==0 ) {
                    buttonRegister.setEnabled(false);
                    buttonRegister.setBackgroundColor(getResources().getColor(R.color.grey));
                } else {
                    buttonRegister.setEnabled(true);
                    buttonRegister.setBackgroundColor(getResources().getColor(R.color.lemon));
                }
            }
        });

        // Same rule again, with s as the password text.
        editTextRegisterPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String editTextRegisterNameContent = editTextRegisterName.getText().toString();
                String editTextRegisterEmailContent = editTextRegisterEmail.getText().toString();

                if(s.toString().trim().length()==0 || editTextRegisterNameContent.trim().length()==0 || editTextRegisterEmailContent.trim().length()==0 ) {
                    buttonRegister.setEnabled(false);
                    buttonRegister.setBackgroundColor(getResources().getColor(R.color.grey));
                } else {
                    buttonRegister.setEnabled(true);
                    buttonRegister.setBackgroundColor(getResources().getColor(R.color.lemon));
                }
            }
        });

    }

    /**
     * Validates the fields, checks connectivity, then chains three callbacks: sign-up, session
     * fetch, then session save. Each later step runs only if the one before it succeeded.
     */
    public void RegisterAction() {

        final String editTextName = editTextRegisterName.getText().toString();
        // Lowercased so one address typed in different cases maps to the same username and email.
        final String editTextEmail = editTextRegisterEmail.getText().toString().toLowerCase();
        final String editTextPassword = editTextRegisterPassword.getText().toString();

        // Blank or whitespace-only input returns silently with no alert. The watchers normally
        // keep the button disabled in that case anyway.
        if (editTextName.equals("") || editTextName.trim().contentEquals("") ||
            editTextEmail.equals("") || editTextEmail.trim().contentEquals("") ||
            editTextPassword.equals("") || editTextPassword.trim().contentEquals("")) {
            return;
        }

        // With no network, the user sees an alert and no request is made, so the overlay is never
        // shown.
        if (!FDInternetHelper.isNetworkAvailable(this)) {
            FDAlertManger.showNotConnectedToInternetAlert(this);
            return;
        }

        mainProgressBarRelativeLayout.setVisibility(View.VISIBLE);

        // Starts logging out any current user before the new account is created. This call is not
        // awaited.
        ParseUser.logOutInBackground();
        final FDParseUser parseUser = new FDParseUser();
        // The email doubles as the username, so the user signs up and logs in with the address.
        parseUser.setUsername(editTextEmail);
        parseUser.setEmail(editTextEmail);
        parseUser.setPassword(editTextPassword);
        parseUser.setName(editTextName);

        // Inside the anonymous callbacks, this refers to the callback, so the activity is captured
        // here to pass to alerts.
        final RegisterActivity finalActivity = this;

        parseUser.signUpInBackground(new SignUpCallback() {
            @Override
            public void done(ParseException exception) {

                // Hidden before branching, so the overlay goes away on both success and failure.
                mainProgressBarRelativeLayout.setVisibility(View.INVISIBLE);

                if (exception == null) {

                    FDParseSession.getCurrentSessionInBackground(new GetCallback<ParseSession>() {
                        @Override
                        public void done(ParseSession session, ParseException exception) {

                            // The cast below relies on the SDK returning an FDParseSession
                            // instance; any other ParseSession type would throw
                            // ClassCastException.
                            if (exception == null) {
                                // Record device details on the new session
                                final FDParseSession fdParseSession = (FDParseSession) session;
                                fdParseSession.setDeviceOS("Android");
                                fdParseSession.setDeviceOSVersion(Build.VERSION.RELEASE);
                                fdParseSession.setDeviceName(Build.MODEL);
                                fdParseSession.setDeviceModel(Build.BRAND);

                                // The save runs in the background, and the code from the result
                                // intent onward does not wait for it. The activity may already be
                                // finishing when this callback runs, which is why the store is
                                // built from the application context.
                                fdParseSession.saveInBackground(new SaveCallback() {
                                    @Override
                                    public void done(ParseException exception) {

                                        // If the save failed, the user is logged out and null is
                                        // stored, so no session id is kept for a session whose
                                        // device details were not saved.
                                        if (exception != null) {
                                            FDParseUser.logOutInBackground(new LogOutCallback() {
                                                @Override
                                                public void done(ParseException exception) {
                                                    FDParseSessionStore fdParseSessionStore = new FDParseSessionStore(getApplicationContext());
                                                    fdParseSessionStore.setcbSessionIdFromLocal(null);
                                                }
                                            });
                                        } else {
                                            // On success, the id of the session that was just
                                            // saved is stored locally.
                                            FDParseSessionStore fdParseSessionStore = new FDParseSessionStore(getApplicationContext());
                                            fdParseSessionStore.setcbSessionIdFromLocal(fdParseSession.getcbSessionId());
                                        }
                                    }
                                });

                                // The key and the value are the same string; the caller that
                                // started this activity for a result reads it.
                                Intent returnIntent = new Intent();
                                returnIntent.putExtra("resultEmailConfirm","resultEmailConfirm");
                                setResult(RESULT_OK,returnIntent);
                                finish();

                                // EmailConfirmationActivity is started right after the result is
                                // set, so the caller gets RESULT_OK while the confirmation screen
                                // opens on top.
                                Intent emailConfirmationIntent = new Intent(RegisterActivity.this, EmailConfirmationActivity.class);
                                startActivity(emailConfirmationIntent);
                                finish();

                            } else {
                                // The session could not be fetched after sign-up, so the user is
                                // logged out and null is stored. The error alert is shown without
                                // waiting for the logout to finish.
                                FDParseUser.logOutInBackground(new LogOutCallback() {
                                    @Override
                                    public void done(ParseException exception) {
                                        FDParseSessionStore fdParseSessionStore = new FDParseSessionStore(getApplicationContext());
                                        fdParseSessionStore.setcbSessionIdFromLocal(null);
                                    }
                                });
                                String errorMessage = new ParseError().Get(exception);
                                FDAlertManger.showErrorMessageAlert(errorMessage, finalActivity);
                            }
                        }

                    });

                } else {
                    // Sign-up itself failed. Unlike the session-failure branch, nothing is logged
                    // out or cleared here.
                    String errorMessage = new ParseError().Get(exception);
                    FDAlertManger.showErrorMessageAlert(errorMessage, finalActivity);
                }
            }
        });

    }

    /**
     * The toolbar home button acts like Back; any other item returns false so it is handled
     * elsewhere.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }

}
