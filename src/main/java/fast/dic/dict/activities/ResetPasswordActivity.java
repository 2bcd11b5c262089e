/*
 * Sends a password-reset email for the address the user enters. The send button stays disabled and
 * grey while the field is blank. A press lowercases the address and passes it to
 * FDParseUser.requestPasswordResetInBackground, with a progress overlay shown during the request.
 * On success, the field is cleared and a confirmation alert appears; on failure, the ParseError
 * message is shown instead.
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
import com.parse.RequestPasswordResetCallback;

import fast.dic.dict.R;
import fast.dic.dict.helpers.FDInternetHelper;
import fast.dic.dict.managers.FDAlertManger;
import fast.dic.dict.parse.FDParseUser;
import fast.dic.dict.parse.ParseError;

public class ResetPasswordActivity extends FDCustomAppCompatActivity {

    EditText editTextForgotPasswordEmail;

    Button buttonSendEmailForgotPassword;

    RelativeLayout mainProgressBarRelativeLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resetpassword);

        this.setTitle(getString(R.string.reset_password));

        buttonSendEmailForgotPassword = findViewById(R.id.buttonSendEmailForgotPassword);
        editTextForgotPasswordEmail = findViewById(R.id.editTextForgotPasswordEmail);

        // The button starts disabled because the field is empty; only the watcher below enables
        // it.
        buttonSendEmailForgotPassword.setEnabled(false);
        buttonSendEmailForgotPassword.setBackgroundColor(getResources().getColor(R.color.grey));

        mainProgressBarRelativeLayout = findViewById(R.id.mainProgressBarRelativeLayout);
        mainProgressBarRelativeLayout.setVisibility(View.INVISIBLE);

        buttonSendEmailForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForgotPasswordAction();
            }
        });


        editTextForgotPasswordEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Whitespace-only input such as "   " counts as empty and keeps the button grey
                // and disabled.
                if(s.toString().trim().length()==0  ) {
                    buttonSendEmailForgotPassword.setEnabled(false);
                    buttonSendEmailForgotPassword.setBackgroundColor(getResources().getColor(R.color.grey));
                } else {
                    buttonSendEmailForgotPassword.setEnabled(true);
                    buttonSendEmailForgotPassword.setBackgroundColor(getResources().getColor(R.color.lemon));
                }

            }
        });

    }

    /**
     * Validates the address, checks connectivity, then sends the reset request and handles its
     * result in the callback.
     */
    public void ForgotPasswordAction() {

        String editTextEmail = editTextForgotPasswordEmail.getText().toString().toLowerCase();

        // A blank address returns silently with no alert; the watcher normally prevents this case.
        if (editTextEmail.equals("") || editTextEmail.trim().contentEquals("")) {
            return;
        }

        // With no network, the user sees an alert and the overlay is never shown.
        if (!FDInternetHelper.isNetworkAvailable(this)) {
            FDAlertManger.showNotConnectedToInternetAlert(this);
            return;
        }

        mainProgressBarRelativeLayout.setVisibility(View.VISIBLE);

        FDParseUser.requestPasswordResetInBackground(editTextEmail, new RequestPasswordResetCallback() {
            public void done(ParseException e) {

                // Hidden before branching, so the overlay goes away on both outcomes.
                mainProgressBarRelativeLayout.setVisibility(View.INVISIBLE);

                if (e == null) {

                    // Clearing the field also fires the watcher, which disables the button again
                    // until a new address is typed.
                    editTextForgotPasswordEmail.setText("");

                    FDAlertManger.showAlertWithOutForeCloseApp(
                            getString(R.string.reset_password),
                            getString(R.string.an_email_sent_to_change_your_password),
                            getString(R.string.close),
                            ResetPasswordActivity.this
                    );

                } else {
                    String errorMessage = new ParseError().Get(e);
                    FDAlertManger.showErrorMessageAlert(errorMessage, ResetPasswordActivity.this);
                }
            }
        });
    }

    /**
     * Home closes the activity directly. The method returns true for every item, so no item falls
     * through to default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
