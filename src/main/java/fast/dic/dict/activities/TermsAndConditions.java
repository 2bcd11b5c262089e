/*
 * Shows a two-row list whose rows open the terms page and the privacy page in whichever app
 * handles ACTION_VIEW for a web link. The order in which rows are added in onCreate must match the
 * positions handled in the click listener.
 */
package fast.dic.dict.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import fast.dic.dict.R;
import fast.dic.dict.classes.adapters.MyArrayAdapterSingleRow;

import java.util.ArrayList;

public class TermsAndConditions extends FDCustomAppCompatActivity {

    ListView listViewTermsAndConditions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.termsandconditions);

        this.setTitle(getString(R.string.TermsAndConditionsMenu));

        listViewTermsAndConditions = (ListView) findViewById(R.id.listViewTermsAndConditions);

        ArrayList<String> items = new ArrayList<>();
        items.add(getString(R.string.terms_and_policy));
        items.add(getString(R.string.privacy_policy));

        MyArrayAdapterSingleRow dataArrayAdapater = new MyArrayAdapterSingleRow(this, items, getString(R.string.iran_sans_light));
        listViewTermsAndConditions.setAdapter(dataArrayAdapater);
        listViewTermsAndConditions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the terms row and 1 the privacy row, in the order the items were
                // added.
                switch (position) {
                    case 0:
                        WebsiteOne();
                        break;
                    case 1:
                        WebsiteTwo();
                        break;
                }
            }
        });

    }

    public void WebsiteOne() {
        // startActivity throws ActivityNotFoundException when no app can view the link, and
        // nothing here catches it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://lexicon.example/terms-conditions/persian/")));
    }

    public void WebsiteTwo() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://lexicon.example/privacy-policy/persian/")));
    }

    /**
     * Closes on the home button and reports every item as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:

                finish();
        }
        return true;
    }

}
