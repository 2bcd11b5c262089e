package fast.dic.dict.activities;

import android.os.Bundle;

import fast.dic.dict.R;

/** Shown after signing up: the confirmation link was sent to the user's e-mail. */
public class EmailConfirmationActivity extends FDCustomAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emailconfirmation);
        setTitle(getString(R.string.email_confirm));
    }
}
