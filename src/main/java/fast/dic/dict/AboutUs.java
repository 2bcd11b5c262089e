package fast.dic.dict;

import android.os.Bundle;

import fast.dic.dict.activities.FDCustomAppCompatActivity;

/** About the dictionary; opened from the old screen's menu and from the More menu. */
public class AboutUs extends FDCustomAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aboutus);
        setTitle(getString(R.string.AboutMenu));
    }
}
