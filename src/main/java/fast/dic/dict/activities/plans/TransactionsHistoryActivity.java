/*
 * Shows the user's purchase history in a list, fetched from FDTransaction once in onCreate.
 * Without a network connection it shows an alert and does not fetch. Otherwise a progress overlay
 * is shown while a worker thread registers a callback and then asks FDTransaction for the
 * transactions. The callback builds the row adapter and hides the overlay, and an empty result
 * leaves labelFour visible as the list's empty view.
 */
package fast.dic.dict.activities.plans;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fast.dic.dict.R;
import fast.dic.dict.activities.FDCustomAppCompatActivity;
import fast.dic.dict.classes.adapters.TransactionsRowAdapter;
import fast.dic.dict.helpers.FDInternetHelper;
import fast.dic.dict.managers.FDAlertManger;
import fast.dic.dict.parse.FDTransaction;

public class TransactionsHistoryActivity extends FDCustomAppCompatActivity
{

    RelativeLayout mainProgressBarRelativeLayout;
    Typeface tfLight;
    FDTransaction fdTransaction;
    public ListView listViewTransactionsHistory;
    TransactionsRowAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.transactionshistory);
        setTitle(getString(R.string.PurchaseHistoryText));
        // The light font is loaded from assets using the path held in a string resource, and it is
        // applied to the empty-list label.
        tfLight = Typeface.createFromAsset(this.getAssets(), getString(R.string.iran_sans_light));

        TextView labelFour = (TextView)findViewById(R.id.labelFour);
        labelFour.setTypeface(tfLight);

        listViewTransactionsHistory = (ListView)findViewById(R.id.listViewTransactionsHistory);
        // The ListView shows labelFour whenever the adapter has no rows, and also before any
        // adapter is set.
        listViewTransactionsHistory.setEmptyView(labelFour);

        mainProgressBarRelativeLayout = (RelativeLayout)findViewById(R.id.mainProgressBarRelativeLayout);
        if(FDInternetHelper.isNetworkAvailable(getApplicationContext()) == false)
        {
            // The overlay is hidden and onCreate returns, so the list keeps showing only the empty
            // label.
            mainProgressBarRelativeLayout.setVisibility(View.INVISIBLE);
            FDAlertManger.showNotConnectedToInternetAlert(TransactionsHistoryActivity.this);

            return;
        }
        mainProgressBarRelativeLayout.setVisibility(View.VISIBLE);
        Thread thread = new Thread(() -> {
            try
            {
                fdTransaction = new FDTransaction();
                // The callback is registered before transactions() is called so the result has a
                // receiver. Each time it runs it creates a fresh adapter and passes both font
                // paths for styling the rows.
                fdTransaction.registerCallback(transactions->{
                    adapter = new TransactionsRowAdapter(getApplicationContext(),
                            transactions,
                            getString(R.string.iran_sans_light),
                            getString(R.string.iran_sans_bold));

                    listViewTransactionsHistory.setAdapter(adapter);

                    mainProgressBarRelativeLayout.setVisibility(View.INVISIBLE);
                });
            }catch (Exception ex)
            {
                ex.printStackTrace();

            }
            fdTransaction.transactions();
        });
        thread.start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return false;
    }
}
