package fast.dic.dict.activities;

import android.os.Bundle;

import fast.dic.dict.R;

/** How to use the dictionary; opened from the More menu. */
public class HelpActivity extends FDCustomAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help);
        setTitle(getString(R.string.HelpMenu));
    }
}
