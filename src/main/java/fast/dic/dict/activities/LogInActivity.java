/*
 * Drives the sign-in screen. Two text watchers keep the login button disabled and grey until both
 * the email and password fields hold non-blank text, and the button runs LoginAction. LoginAction
 * checks the input and the network, shows a progress overlay, then chains three background calls:
 * the Parse login, the updateSession cloud function carrying device details, and a fetch of the
 * current session. The session's cbSessionId is saved through FDParseSessionStore and the activity
 * finishes with RESULT_OK only when all three succeed. A disabled account or a failure after login
 * logs the user out, clears the stored id to null and shows an alert.
 */
package fast.dic.dict.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.parse.FunctionCallback;
import com.parse.GetCallback;
import com.parse.LogInCallback;
import com.parse.LogOutCallback;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseSession;
import com.parse.ParseUser;

import fast.dic.dict.R;
import fast.dic.dict.helpers.FDInternetHelper;
import fast.dic.dict.interfaces.AccelerometerListener;
import fast.dic.dict.managers.FDAlertManger;
import fast.dic.dict.parse.FDParseSession;
import fast.dic.dict.parse.FDParseSessionStore;
import fast.dic.dict.parse.FDParseUser;
import fast.dic.dict.parse.ParseError;

import java.util.HashMap;

public class LogInActivity extends FDCustomAppCompatActivity implements AccelerometerListener {

    Button buttonLogin;
    Button buttonForgotPassword;

    EditText editTextLoginEmail;
    EditText editTextLoginPassword;

    /**
     * Overlay shown while the login request runs. It is hidden again as soon as the login callback
     * returns, so it does not cover the later updateSession and session-fetch steps.
     */
    RelativeLayout mainProgressBarRelativeLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);


        setTitle(getString(R.string.login));


        buttonLogin = (Button) findViewById(R.id.buttonLogin);
        buttonForgotPassword = (Button) findViewById(R.id.buttonForgotPassword);
        editTextLoginEmail = (EditText) findViewById(R.id.editTextLoginEmail);
        editTextLoginPassword = (EditText) findViewById(R.id.editTextLoginPassword);
        mainProgressBarRelativeLayout = (RelativeLayout) findViewById(R.id.mainProgressBarRelativeLayout);

        // Hidden at start so the form is usable until LoginAction shows it.
        mainProgressBarRelativeLayout.setVisibility(View.INVISIBLE);

        // Starts disabled because both fields are empty when the screen opens. Only the text
        // watchers below enable it again.
        buttonLogin.setEnabled(false);
        buttonLogin.setBackgroundColor(getResources().getColor(R.color.grey));


        buttonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginAction();
            }
        });


        buttonForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent startIntent = new Intent(LogInActivity.this, ResetPasswordActivity.class);
                LogInActivity.this.startActivity(startIntent);
            }
        });


        editTextLoginEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String password = editTextLoginPassword.getText().toString();

                if (s.toString().trim().length() == 0 || password.trim().length() == 0 ) {
                    buttonLogin.setEnabled(false);
                    buttonLogin.setBackgroundColor(getResources().getColor(R.color.grey));
                } else {
                    buttonLogin.setEnabled(true);
                    buttonLogin.setBackgroundColor(getResources().getColor(R.color.lemon));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        editTextLoginPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String email = editTextLoginEmail.getText().toString();

                // Mirror of the email watcher with the roles swapped. Both watchers are needed
                // because either field can be the last one edited.
                if (s.toString().trim().length() == 0 || email.trim().length() == 0 ) {
                    buttonLogin.setEnabled(false);
                    buttonLogin.setBackgroundColor(getResources().getColor(R.color.grey));
                } else {
                    buttonLogin.setEnabled(true);
                    buttonLogin.setBackgroundColor(getResources().getColor(R.color.lemon));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void LoginAction() {
        String email = editTextLoginEmail.getText().toString().toLowerCase();
        String password = editTextLoginPassword.getText().toString();

        // These checks do not trim, so a whitespace-only value passes here. The trimmed checks
        // apply only to enabling the button in the watchers.
        if (email.equals("") || email.contentEquals("")) {
            return;
        }

        if (password.equals("") || password.contentEquals("")) {
            return;
        }

        if (FDInternetHelper.isNetworkAvailable(LogInActivity.this) == false) {
            FDAlertManger.showNotConnectedToInternetAlert(LogInActivity.this);
            return;
        }

        mainProgressBarRelativeLayout.setVisibility(View.VISIBLE);
        // Captured for the nested callbacks, where "this" refers to the anonymous callback object
        // rather than the activity.
        final LogInActivity finalContext = this;


        // log out any local user before logging in
        ParseUser.logOutInBackground();

        // log in as an FDParseUser
        FDParseUser.logInInBackground(email, password, new LogInCallback() {
            @Override
            public void done(final ParseUser user, ParseException e) {

                // Hidden before branching, so the overlay is cleared on both the error and the
                // success path.
                mainProgressBarRelativeLayout.setVisibility(View.INVISIBLE);


                if (e != null) {
                    FDAlertManger.showErrorMessageAlert(new ParseError().Get(e), finalContext);
                } else {

                    // The cast to FDParseUser holds only if Parse builds users as that subclass.
                    FDParseUser fdParseUser =(FDParseUser) user.getCurrentUser();

                    //check is deactivate
                    if (fdParseUser.getIsDisabled() == true) {

                        // A disabled account is signed straight back out. The stored cbSessionId
                        // is cleared only inside the logout callback, once logout completes, while
                        // the deactivation alert below is shown at once.
                        FDParseUser.logOutInBackground(new LogOutCallback() {
                            @Override
                            public void done(ParseException e) {
                                //save cbSessionId as null
                                new FDParseSessionStore(getApplicationContext()).setcbSessionIdFromLocal(null);

                            }
                        });

                        FDAlertManger.showAccountIsDeactivatedAlert(finalContext);
                    }
                    else {
                        // update the session on the server
                        if (fdParseUser.getIsDisabled() == false){
                            // Parameters for the updateSession cloud function: the signed-in
                            // user's session token and guid, plus device details from Build. Note
                            // that deviceName takes Build.MODEL and deviceModel takes Build.BRAND.
                            HashMap<String, String> param = new HashMap<String, String>();
                            param.put("sessionToken", fdParseUser.getSessionToken());
                            param.put("guid", fdParseUser.getGuid());
                            param.put("deviceOS","Android");
                            param.put("deviceOSVersion", Build.VERSION.RELEASE);
                            param.put("deviceName", Build.MODEL);
                            param.put("deviceModel", Build.BRAND);


                            // The session fetch is nested in this callback, so it starts only
                            // after updateSession returns without error.
                            ParseCloud.callFunctionInBackground("updateSession", param, new FunctionCallback<Object>() {
                                @Override
                                public void done(Object o, ParseException e) {
                                    if (e == null) {
                                        //get current session
                                        FDParseSession.getCurrentSessionInBackground(new GetCallback<ParseSession>() {
                                            @Override
                                            public void done(ParseSession parseSession, ParseException e) {
                                                if (e == null) {
                                                    FDParseSession session =(FDParseSession) parseSession;

                                                    //save in local
                                                    FDParseSessionStore fdParseSessionStore = new FDParseSessionStore(getApplicationContext());

                                                    // A null session still finishes with RESULT_OK but
                                                    // leaves the stored cbSessionId unchanged.
                                                    if(session != null){
                                                        fdParseSessionStore.setcbSessionIdFromLocal(session.getcbSessionId());
                                                    }

                                                    // A caller that started this screen for a result
                                                    // receives RESULT_OK together with the resultLogin
                                                    // extra.
                                                    Intent intent = new Intent();
                                                    //Put your values to be returned
                                                    intent.putExtra("resultLogin", "resultLogin");
                                                    setResult(RESULT_OK, intent);

                                                    //close activity
                                                    finish();
                                                }
                                                else {
                                                    // logout
                                                    FDParseUser.logOutInBackground(new LogOutCallback() {
                                                        @Override
                                                        public void done(ParseException e) {
                                                            //save cbSessionId as null
                                                            new FDParseSessionStore(getApplicationContext()).setcbSessionIdFromLocal(null);
                                                        }
                                                    });

                                                    // A failed session fetch undoes the login the same
                                                    // way a failed updateSession does: logout, clear
                                                    // cbSessionId on completion, and show the error
                                                    // alert.
                                                    FDAlertManger.showErrorMessageAlert(new ParseError().Get(e), finalContext);
                                                }
                                            }
                                        });
                                    }
                                    else {

                                        // logout
                                        FDParseUser.logOutInBackground(new LogOutCallback() {
                                            @Override
                                            public void done(ParseException e) {
                                                //save cbSessionId as null
                                                new FDParseSessionStore(getApplicationContext()).setcbSessionIdFromLocal(null);
                                            }
                                        });

                                        // The alert is shown right away, without waiting for the
                                        // logout above to finish clearing the stored id.
                                        FDAlertManger.showErrorMessageAlert(new ParseError().Get(e), finalContext);
                                    }
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * Maps the toolbar home button to the back action. Any other item is reported as not handled
     * by returning false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // After the normal back handling, sends the task to the background. With false this
        // applies only when this activity is the root of its task.
        moveTaskToBack(false);
    }


}
