/*
 * Shows the saved words from the favourite table whose category is '2' as a list, each paired with
 * its meanings from the en_pe_details table. onCreate opens both databases and loads the data into
 * strings, and onCreateView wraps strings in an adapter. A tap passes the word to the host
 * activity. A long tap opens a delete dialog that removes the row, tells the host, reloads the
 * data and refills the adapter. The host must implement both listener interfaces, and it is cast
 * to Favourite to register a refresh hook that offers to delete every row.
 */
package fast.dic.dict;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FavouriteEnglishWords extends ListFragment
{
    /**
     * Set in onAttach from the host activity; a tap on an item sends the word here.
     */
    OnEnglishWordClickedListener mCallback;
    /**
     * Also the host activity; it is told about single and bulk deletes so it can update its own
     * state.
     */
    OnWordDeleteListener mCallbackDelete;
    /**
     * Decrypts each stored meaning piece in PutToList.
     */
    Encryption mcrypt;
    /**
     * Holds the favourite table; it is read, counted and deleted from, and is closed in onDestroy.
     */
    SQLiteDatabase listDb;
    myDatabaseHelper DbHelper;
    /**
     * Readable database from DbHelper that holds en_pe_details, queried once per favourite word
     * for its meanings.
     */
    public SQLiteDatabase newDb;
    public ListView listViewFavs;
    /**
     * Keyed by word_id; each value is a three-element list of word_id, word and category, the
     * layout the delete dialog reads by index.
     */
    public HashMap<String, ArrayList<String>> mapOfFavWithId;
    public List<Map> _ListOfHashMapWords;
    List<String> stringOfFavIds;
    /**
     * Index-aligned with the list rows, so a click position maps straight to the word shown at
     * that row.
     */
    List<String> stringOfFavWords;
    /**
     * Set on long click so the click that can follow it is ignored; only the dialog buttons clear
     * it.
     */
    boolean _longClick;
    /**
     * Rows handed to the adapter, rebuilt from scratch by each PutToList call.
     */
    ArrayList<Item> strings;
    ArrayAdapter<String> adapter;
    MyArrayAdapter adapt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mcrypt = new Encryption();

        DbHelper = new myDatabaseHelper(getActivity());
        newDb = DbHelper.getReadableDatabase();

        // 268435456 is the SQLiteDatabase.CREATE_IF_NECESSARY flag
        listDb = getActivity().openOrCreateDatabase("lists.sqlite",
                268435456, null);

        // Loads strings here so that it already exists when onCreateView builds the adapter.
        GetFavouriteFromDatabaseAndShowToListView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both handles are opened in onCreate, so each lifetime matches the fragment's.
        newDb.close();
        listDb.close();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            // Both branches build the same adapter; the empty branch also calls ShowWebView when
            // the whole table, across every category, has no rows.
            if (strings.size() > 0) {

                adapt = new MyArrayAdapter(inflater.getContext(), strings, "css/IranianSerif-Regular.ttf");
                setListAdapter(adapt);
            }
            else
            {
                adapt = new MyArrayAdapter(inflater.getContext(), strings, "css/IranianSerif-Regular.ttf");
                setListAdapter(adapt);
                if (NumberOfRowsInFavourite() == 0)
                {
                    Favourite.ShowWebView();
                }
            }

        }
        catch (Exception e) {

        }

        try
        {
            ((Favourite)getActivity()).setFragmentRefreshListener(new Favourite.FragmentRefreshListener() {
                @Override
                public void onRefresh()
                {
                    DeleteAllFromFavouriteDatabase();
                }
            });
        }
        catch (Exception e) {
        }

        // The list UI is the default ListFragment view; only the adapter is customised above.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The 160 pixels of bottom padding keep the last rows from sitting at the very edge.
        getListView().setPadding(0, 0, 0, 160);

        AdapterView.OnItemLongClickListener listener = new AdapterView.OnItemLongClickListener()
        {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, final View view, int position, long id) {
                // Returning false leaves the long press unconsumed, so an item click may still
                // arrive; this flag makes onListItemClick skip it.
                _longClick = true;
                // The position indexes stringOfFavWords, so the dialog gets the displayed word,
                // not its id.
                AlertForSingleDelete(stringOfFavWords.get(position));
                return false;
            }
        };
        getListView().setOnItemLongClickListener(listener);
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);

        try {
            // Both casts must succeed; a host missing either interface fails here with a
            // ClassCastException.
            mCallback = (OnEnglishWordClickedListener) activity;
            mCallbackDelete = (OnWordDeleteListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnWordClickedListener");
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        if (!_longClick)
        {
            mCallback.onArticleSelected(stringOfFavWords.get(position));
        }
    }

    public void NotifyMainActivityForDelete(String wordId, String category, boolean deleteAll)
    {
        mCallbackDelete.onArticleDeleted(wordId, category, deleteAll);
    }

    public void AlertForSingleDelete(final String w)
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle("Delete from list");
        alertDialog.setMessage("Delete " + w + "?");

        alertDialog.setCancelable(false);

        alertDialog.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        _longClick = false;
                        // The loop goes over the map captured when the dialog was confirmed; the
                        // reload inside it points mapOfFavWithId at a new map, so the iteration
                        // goes on over the old entries. Every entry whose word equals w is
                        // deleted, so two ids that share one spelling are both removed.
                        Iterator items = mapOfFavWithId.entrySet().iterator();
                        while(items.hasNext())
                        {
                            Map.Entry pairs = (Map.Entry)items.next();
                            ArrayList<String> array = (ArrayList<String>) pairs.getValue();
                            if (array.get(1).equals(w))
                            {
                                // Index 0 is word_id and index 2 is category, in the order
                                // GetFavouriteFromDatabaseAndShowToListView builds the list.
                                DeleteFromFavouriteDatabase(array.get(0), array.get(2));
                                NotifyMainActivityForDelete(array.get(0), array.get(2), false);
                                // Rebuilds strings from the table, then the adapter is emptied and
                                // refilled from it so the view matches the remaining rows.
                                GetFavouriteFromDatabaseAndShowToListView();
                                adapt.clear();
                                adapt.addAll(strings);
                                adapt.notifyDataSetChanged();

                                // The count covers every category, so the web view appears only
                                // when the table is fully empty.
                                if (NumberOfRowsInFavourite() == 0)
                                {
                                    Favourite.ShowWebView();
                                }
                            }
                        }
                    }
                });

        alertDialog.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clears the flag so later taps open words again.
                        _longClick = false;
                    }
                });

        // Showing Alert Message
        alertDialog.show();
    }

    public void AlertForAllDelete()
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle("Delete all");
        alertDialog.setMessage("Delete all words?");

        alertDialog.setCancelable(false);

        alertDialog.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // There is no WHERE clause, so rows of every category are removed, not
                        // only those shown here.
                        String sqlDelete = "DELETE FROM favourite";
                        listDb.execSQL(sqlDelete);
                        // Empty id and category with deleteAll true tell the host that everything
                        // went.
                        NotifyMainActivityForDelete("", "", true);
                        adapt.clear();
                        adapt.notifyDataSetChanged();
                        // After a bulk delete the table is empty, so the web view is shown without
                        // a count check.
                        Favourite.ShowWebView();
                    }
                });
        alertDialog.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        // Showing Alert Message
        alertDialog.show();
    }

    public void DeleteFromFavouriteDatabase(String wordId, String category)
    {
        try {
            // Both values go into the statement as given; an error is only logged and the list is
            // not refreshed here.
            String sqlDelete = "DELETE FROM favourite WHERE word_id =" + wordId + " AND category =" + category;
            listDb.execSQL(sqlDelete);
        }
        catch (Exception e) {
            Log.e("ERROR", e.toString());
        }
    }

    public void DeleteAllFromFavouriteDatabase()
    {
        try {
            // Only opens the confirmation dialog; rows are removed only if the user presses Yes.
            AlertForAllDelete();
        }
        catch (Exception e) {
            Log.e("ERROR", e.toString());
        }
    }


    public void GetFavouriteFromDatabaseAndShowToListView()
    {
        mapOfFavWithId = new HashMap<String, ArrayList<String>>();
        // Newest first by favourite_id, so the highest favourite_id appears at the top of the
        // list.
        Cursor c = listDb.rawQuery("SELECT word_id, word, category FROM favourite WHERE category = '2' ORDER BY favourite_id DESC", null);
        int Word_Id = c.getColumnIndex("word_id");
        int Word = c.getColumnIndex("word");
        int Category = c.getColumnIndex("category");
        String _wordid;
        String _word;
        String _category;

        _ListOfHashMapWords = new ArrayList<Map>();
        stringOfFavWords = new ArrayList<String>();
        stringOfFavIds = new ArrayList<String>();
        if (c != null)
        {
            if (c.moveToFirst())
            {
                int i = 0;
                do {
                    i++;
                    _wordid = c.getString(Word_Id);
                    _word = c.getString(Word);
                    _category = c.getString(Category);
                    ArrayList<String> list = new ArrayList<String>();
                    list.add(_wordid);
                    list.add(_word);
                    list.add(_category);
                    // A repeated word_id replaces the earlier map entry, while both word lists
                    // still get a row for it.
                    mapOfFavWithId.put(_wordid, list);
                    stringOfFavWords.add(_word);
                    stringOfFavIds.add(_wordid);
                    _ListOfHashMapWords.add(mapOfFavWithId);
                }
                while (c.moveToNext());
            }
        }
        c.close();

        List<String> stringsOfMeanings = new ArrayList<String>();
        // Runs one query per favourite and adds exactly one string per id, an empty one when the
        // id has no meaning rows, so the meaning list stays index-aligned with the words.
        for (int j = 0; j < stringOfFavIds.size(); j++)
        {
            // The WHERE clause names a single id, so the grouping gives at most one row; SQLite's
            // GROUP_CONCAT joins the values with commas, which PutToList splits on.
            String q = "SELECT GROUP_CONCAT(pe_meaning) as meaning FROM en_pe_details WHERE en_word_id = " + stringOfFavIds.get(j) + " GROUP BY en_word_id";
            Cursor cursMeanings = newDb.rawQuery(q, null);
            int Word_Meaning = cursMeanings.getColumnIndex("meaning");
            String _wordmeaning;

            if (cursMeanings !=null)
            {
                if (cursMeanings.moveToFirst())
                {
                    int i = 0;
                    do {
                        i++;
                        _wordmeaning = cursMeanings.getString(Word_Meaning);
                        stringsOfMeanings.add(_wordmeaning);
                    }
                    while (cursMeanings.moveToNext());
                }
                else
                {
                    stringsOfMeanings.add("");
                }
            }
            cursMeanings.close();
        }
        PutToList(stringOfFavWords, stringsOfMeanings);
    }

    public void PutToList(List<String> listOfWords, List<String> listOfMeanings)
    {
        // The result replaces strings, and the callers then copy it into the adapter.
        strings = new ArrayList<Item>();
        for (int i=0; i<listOfWords.size(); i++)
        {
            String word = listOfWords.get(i);
            word = PersianReshape.reshape(word);
            String meaning = listOfMeanings.get(i);
            StringBuilder finalMeaning;

            // Each comma-separated piece is decrypted and cleaned on its own, then the pieces are
            // rejoined with commas. Example: a piece that decrypts to "x(y)" becomes "x ( y ) "
            // after padding and "x ( y )" after trimming.
            if (meaning.contains(","))
            {
                finalMeaning = new StringBuilder();
                String[] meaningsArr = meaning.split(",");
                for (int z = 0; z < meaningsArr.length; z++) {
                    try {
                        String meaningdecrypted = new String(mcrypt.decrypt(meaningsArr[z]));
                        if (meaningdecrypted.contains("("))
                            meaningdecrypted = meaningdecrypted.replace("(", " ( ");
                        if (meaningdecrypted.contains(")"))
                            meaningdecrypted = meaningdecrypted.replace(")", " ) ");
                        if (meaningdecrypted.contains("،"))
                            meaningdecrypted = meaningdecrypted.replace("،", " ، ");

                        // Strips characters outside the Print and Space classes, then trims the
                        // padding added at the ends.
                        meaningdecrypted = meaningdecrypted == null ? null : meaningdecrypted.replaceAll("[^\\p{Print}\\p{Space}]", "").trim();

                        if (z != meaningsArr.length - 1) {
                            finalMeaning.append(meaningdecrypted + ",");
                        } else {
                            finalMeaning.append(meaningdecrypted);
                        }
                    } catch (Exception e) {
                        System.out.print(e.toString());
                    }
                }
            }
            else
            {
                finalMeaning = new StringBuilder();
                try
                {
                    String meaningdecrypted = new String(mcrypt.decrypt(meaning));
                    if (meaningdecrypted.contains("("))
                        meaningdecrypted = meaningdecrypted.replace("(", " ( ");
                    if (meaningdecrypted.contains(")"))
                        meaningdecrypted = meaningdecrypted.replace(")", " ) ");
                    if (meaningdecrypted.contains("،"))
                        meaningdecrypted = meaningdecrypted.replace("،", " ، ");

                    meaningdecrypted = meaningdecrypted == null ? null : meaningdecrypted.replaceAll("[^\\p{Print}\\p{Space}]", "").trim();
                    finalMeaning.append(meaningdecrypted);
                }
                catch (Exception e)
                {
                    System.out.print(e.toString());
                }
            }
            // An Item is added even when decryption failed, so each word still gets a row, with an
            // empty meaning in that case.
            strings.add(new Item(word, PersianReshape.reshape(finalMeaning.toString())));
        }
    }

    public int NumberOfRowsInFavourite()
    {
        int rows = 0;
        try {
            // Counts rows of all categories, not just the ones this list shows.
            Cursor cursor = listDb.rawQuery("SELECT COUNT(*) FROM favourite", null);
            cursor.moveToFirst();
            rows = cursor.getInt(0);
            cursor.close();
        }
        catch (Exception e) {
            System.out.print(e.toString());
        }
        // Returns 0 if the query throws, and callers then treat the table as empty.
        return rows;
    }

    // Container Activity must implement this interface
    public interface OnEnglishWordClickedListener
    {
        /**
         * Receives the word text of the tapped row.
         */
        public void onArticleSelected(String word);
    }

    public interface OnWordDeleteListener
    {
        /**
         * Gets word_id and category for a single delete, or empty strings with isAllDeleted true
         * after the table is cleared.
         */
        public void onArticleDeleted(String wordId, String category, boolean isAllDeleted);
    }

}
