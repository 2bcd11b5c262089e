package fast.dic.dict.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import fast.dic.dict.R;

/** The support e-mail address, and a button that writes to it; opened from the More menu. */
public class ContactUs extends FDCustomAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contactus);
        setTitle(getString(R.string.ContactMenu));

        findViewById(R.id.buttonContactUsSend).setOnClickListener(v -> {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("message/rfc822");
            send.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.support_email)});
            try {
                startActivity(Intent.createChooser(send, getString(R.string.send)));
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
