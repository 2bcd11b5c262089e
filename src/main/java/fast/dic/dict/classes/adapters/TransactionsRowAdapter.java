/*
 * Renders purchase transactions as rows with three labels: a bold reference number, a bold amount
 * with a currency suffix, and a lighter line that joins the Persian-calendar purchase date with
 * the description. Both typefaces are loaded once from asset paths in the constructor. getView
 * inflates a new row for each position and reads only the TransactionModel at that index.
 */
package fast.dic.dict.classes.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import fast.dic.dict.R;
import fast.dic.dict.classes.FDLanguageWord;
import fast.dic.dict.models.TransactionModel;

import java.util.List;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

public class TransactionsRowAdapter extends ArrayAdapter<TransactionModel> {
    //The transactions list used throughout this class
    private final List<TransactionModel> itemsArrayList;
    //Context of the Activity
    private final Context context;
    //Constructor for class, initializing variables
    public TransactionsRowAdapter(Context context, List<TransactionModel> itemsArrayList, String podhAdaress, String rmadhAdress) {
        super(context, R.layout.transactionsrow, itemsArrayList);
        this.context = context;
        this.itemsArrayList = itemsArrayList;

        tfLight = Typeface.createFromAsset(context.getAssets(), podhAdaress);
        tfBold = Typeface.createFromAsset(context.getAssets(), rmadhAdress);
    }
    Typeface tfLight;
    Typeface tfBold;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TransactionModel item = itemsArrayList.get(position);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //rowViews are defined in transactionsrow
        final View rowView = inflater.inflate(R.layout.transactionsrow, parent, false);
        final TextView labelOne = (TextView) rowView.findViewById(R.id.labelOne);
        labelOne.setTypeface(tfBold);
        final TextView labelTwo = (TextView) rowView.findViewById(R.id.labelTwo);
        labelTwo.setTypeface(tfBold);
        final TextView labelThree = (TextView) rowView.findViewById(R.id.labelThree);
        labelThree.setTypeface(tfLight);


        labelOne.setText("#"+item.referenceId);

        // A zero amount is shown as a dash. Otherwise "%,d" groups digits by the default locale,
        // e.g. 1500000 becomes 1,500,000 in an English locale, before the digits go through
        // ReplaceNumbersToFarsi and the fixed currency suffix is appended.
        if(item.amount.equals(0))
            labelTwo.setText("-");
        else
        labelTwo.setText(FDLanguageWord.ReplaceNumbersToFarsi(String.valueOf(String.format("%,d", item.amount ))) + " \u062a\u0648\u0645\u0627\u0646 ");
        // If building or formatting the date throws, the exception is swallowed and labelThree
        // keeps whatever text the inflated layout gives it, so the description is not shown
        // either.
        try {
            PersianDate pdate = new PersianDate(item.purchasedAt);

            String purchasedAtDate = FDLanguageWord.ReplaceNumbersToFarsi(new PersianDateFormat("Y/m/d").format(pdate));
            labelThree.setText(purchasedAtDate+" - "+item.description);
        } catch (Exception ignored) {

        }



        return rowView;
    }

}
