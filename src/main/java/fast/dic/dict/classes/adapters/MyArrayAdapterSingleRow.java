/*
 * Renders a list of strings as single-line rows. Each label is drawn in a typeface loaded from an
 * asset path given to the constructor, and the row whose text matches the verify-email string
 * resource is highlighted.
 */
package fast.dic.dict.classes.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import fast.dic.dict.R;

import java.util.ArrayList;

public class MyArrayAdapterSingleRow extends ArrayAdapter<String> {
    //The items list used throughout this class
    private final ArrayList<String> itemsArrayList;
    //Context of the Activity
    private final Context context;

    //Constructor for class, initializing variables
    public MyArrayAdapterSingleRow(Context context, ArrayList<String> itemsArrayList, String podhAdaress) {

        super(context, R.layout.row, itemsArrayList);

        this.context = context;
        this.itemsArrayList = itemsArrayList;

        // The typeface is built once here and shared by every row, so the asset path must name a
        // font file in the app assets.
        tf = Typeface.createFromAsset(context.getAssets(), podhAdaress);


    }

    Typeface tf;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //rowViews are defined in single_row
        final View rowView = inflater.inflate(R.layout.single_row, parent, false);

        final TextView labelTextView = (TextView) rowView.findViewById(R.id.labelsinglerow);
        labelTextView.setTypeface(tf);
        //getting words by index
        labelTextView.setText(itemsArrayList.get(position));

        // A fresh row is inflated on every call and convertView is ignored, so rows that don't
        // match never keep these colors from an earlier highlighted row.
        if(itemsArrayList.get(position).equals(context.getString(R.string.VerifyEmailText)))
        {
            labelTextView.setTextColor(Color.parseColor("#ffffff"));
            rowView.setBackgroundColor(Color.parseColor("#fb7e7d"));
        }

        return rowView;
    }

}
