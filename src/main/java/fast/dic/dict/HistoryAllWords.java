/*
 * Shows the saved lookup history as a list fragment, newest entry first, with each word beside its
 * decrypted meanings. On creation it opens a dictionary database through myDatabaseHelper and the
 * lists.sqlite database, reads the history table, looks up each word's meanings in the dictionary
 * tables, and turns them into Item rows for MyArrayAdapter. A tap passes the word to the host
 * activity through OnWordClickedListener. A long press asks to delete that word, and the host's
 * refresh callback asks to clear the whole history. After a single delete, the history lists and
 * the adapter are rebuilt together, so list positions keep matching the words.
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HistoryAllWords extends ListFragment {

    public ListView listViewHists;
    public List<Map> _ListOfHashMapWords;
    /**
     * Keyed by word_id and category joined with a bar, e.g. "12|1"; it is replaced with a new map
     * on every load.
     */
    public HashMap<String,ArrayList<String>> mapOfHistWithId;
    /**
     * Words and their word_ids in display order, so index i in both lists is list position i,
     * which the click and long-click handlers rely on.
     */
    List<String> stringOfHistWords;
    List<String> stringOfHistIds;
    ArrayAdapter<String> adapter;
    MyArrayAdapter adapt;
    OnWordClickedListener mCallback;
    /**
     * Set by a long press and cleared by either button of the delete dialog; while it is set, taps
     * do not open a word.
     */
    boolean _longClick;
    /**
     * Rows handed to the adapter, built by PutToList; null until the first load finishes.
     */
    ArrayList<Item> strings;
    Encryption mcrypt;

    myDatabaseHelper DbHelper;
    /**
     * Dictionary database read for meanings, while listDb holds the history table; both are opened
     * in onCreate and closed in onDestroy.
     */
    public SQLiteDatabase newDb;
    SQLiteDatabase listDb;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mcrypt = new Encryption();

        DbHelper = new myDatabaseHelper(getActivity());
        newDb = DbHelper.getReadableDatabase();
        listDb = getActivity().openOrCreateDatabase("lists.sqlite", 268435456, null);

        // Loading here, before onCreateView runs, means strings is already filled when the adapter
        // is built.
        GetHistoryFromDatabaseAndShowToListView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        newDb.close();
        listDb.close();
    }

    public interface OnWordClickedListener {
        public void onArticleSelected(String word);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {

            // Both branches build the same adapter; an empty history also calls
            // History.ShowWebView. If strings is null, the exception is swallowed and no adapter
            // is set.
            if (strings.size() > 0) {
                adapt = new MyArrayAdapter(inflater.getContext(), strings, "css/IranianSerif-Regular.ttf");
                setListAdapter(adapt);
            } else {
                adapt = new MyArrayAdapter(inflater.getContext(), strings, "css/IranianSerif-Regular.ttf");
                setListAdapter(adapt);
                History.ShowWebView();

            }
        } catch (Exception e) {
        }

        try {
            // Only a History host gets the refresh listener; any other host fails the cast
            // silently. The refresh callback only opens the delete-all confirmation.
            History fragB = (History) getActivity();
            fragB.setFragmentRefreshListener(new History.FragmentRefreshListener() {
                @Override
                public void onRefresh() {
                    DeleteAllFromHistoryDatabase();
                }
            });
        } catch (Exception e) {
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setPadding takes pixels, so this leaves 160 pixels of space below the last row.
        getListView().setPadding(0, 0, 0, 160);
        // Create a long-click listener

        AdapterView.OnItemLongClickListener OnItemLongClick = new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long id) {
                // The flag stays set until the user answers the dialog, so the list position is
                // not also sent to the host as a normal tap.
                _longClick = true;
                String value = stringOfHistWords.get(position).toString();
                AlertForSingleDelete(value);
                return false;
            }
        };

// Assign the listener to the ListView.

        getListView().setOnItemLongClickListener(OnItemLongClick);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Make sure that container activity implement the callback interface
        try {
            // The host must implement the callback; otherwise attaching fails with a
            // ClassCastException naming the activity.
            mCallback = (OnWordClickedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnWordClickedListener");
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        if (!_longClick) {
            // Send the event to the host activity
            mCallback.onArticleSelected(stringOfHistWords.get(position).toString());
        }
    }

    public void AlertForSingleDelete(String w) {
        final String value = w;
        // The dialog cannot be cancelled, so one of its two buttons always runs and clears
        // _longClick.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle("Delete from list");
        alertDialog.setMessage("Delete " + w + "?");
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                _longClick = false;

                // Each map entry holds [word_id, word, category]. The map is keyed by word_id and
                // category, so each history row has its entry.
                Iterator<Map.Entry<String, ArrayList<String>>> it = mapOfHistWithId.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, ArrayList<String>> pairs
                            = it.next();
                    ArrayList<String> thev = pairs.getValue();
                    // Each entry whose stored word is the selected value is deleted by its word_id
                    // and category, so a word saved under several ids or categories goes with one
                    // confirmation. After each delete, the history is reloaded and the adapter is
                    // refilled from the new strings.
                    if (thev.get(1) == value) {
                        DeleteFromHistoryDatabase(thev.get(0), thev.get(2));
                        GetHistoryFromDatabaseAndShowToListView();
                        adapt.clear();
                        adapt.addAll(strings);
                        adapt.notifyDataSetChanged();
                        // Once the last row is gone, the web view is shown in place of the empty
                        // list.
                        if (strings.size() == 0) {
                            History.ShowWebView();
                        }
                    }
                }


            }
        });
        // Setting Negative "NO" Button
        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                _longClick = false;
            }
        });

        alertDialog.show();
    }

    public void AlertForAllDelete() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle("Delete all");
        alertDialog.setMessage("Delete all words?");
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // Only the table and the adapter are emptied here; stringOfHistWords and strings
                // keep their contents until the next load.
                String sqlDelete = "DELETE FROM history";
                listDb.execSQL(sqlDelete);
                adapt.clear();
                adapt.notifyDataSetChanged();
                History.ShowWebView();

            }
        });
        // Setting Negative "NO" Button
        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        alertDialog.show();
    }

    public void DeleteFromHistoryDatabase(String wordId, String category) {
        try {
            // The values go into the statement as written, without quotes, so they must be text
            // that SQL reads as literals, such as numbers; any error is logged and swallowed.
            String sqlDelete = "DELETE FROM history WHERE word_id =" + wordId + " AND category =" + category;
            listDb.execSQL(sqlDelete);
        } catch (Exception e) {
            Log.e("ERROR", e.toString());
        }
    }

    public void DeleteAllFromHistoryDatabase() {
        try {
            // Nothing is deleted here; the rows go only when the user presses Yes in the dialog.
            AlertForAllDelete();
        } catch (Exception e) {
            Log.e("ERROR", e.toString());
        }
    }


    public void GetHistoryFromDatabaseAndShowToListView() {
        mapOfHistWithId = new HashMap<>();
        // Ordering by history_id descending puts the most recently saved word first.
        Cursor c = listDb.rawQuery("SELECT word_id, word, category FROM history ORDER BY history_id DESC", null);
        int Word_Id = c.getColumnIndex("word_id");
        int Word = c.getColumnIndex("word");
        int Category = c.getColumnIndex("category");

        // Create a list of words
        _ListOfHashMapWords = new ArrayList<>();
        stringOfHistWords = new ArrayList<>();
        stringOfHistIds = new ArrayList<>();

        // Loop through each history row
        if (c != null) {
            if (c.moveToFirst()) {
                int i = 0;
                do {
                    i++;
                    // Set the values
                    String _wordid = c.getString(Word_Id);
                    String _word = c.getString(Word);
                    String _category = c.getString(Category);

                    // Save to ArrayList
                    ArrayList<String> thev2 = new ArrayList<>();
                    thev2.add(_wordid);
                    thev2.add(_word);
                    thev2.add(_category);
                    // For example, word_id 12 in category 1 is stored under the key "12|1" as [12,
                    // word, 1].
                    mapOfHistWithId.put(_wordid + "|" + _category, thev2);
                    stringOfHistWords.add(_word);
                    stringOfHistIds.add(_wordid);
                    _ListOfHashMapWords.add(mapOfHistWithId);

                } while (c.moveToNext());
            }
        }
        c.close();

        // One meaning string per history word at the same index, so PutToList can pair words and
        // meanings by position.
        List<String> stringsOfMeanings = new ArrayList<>();
        try {
            for (int j = 0; j < stringOfHistWords.size(); j++) {
                Cursor cursMeanings;
                // A word whose first character is an ASCII letter, digit or space, such as
                // "apple", is looked up in the English-to-Persian tables; any other first
                // character goes to the Persian-to-English tables.
                Pattern p = Pattern.compile("^[a-zA-Z0-9 ]");
                Matcher m = p.matcher(stringOfHistWords.get(j).toString());
                if (m.find()) {
                    // Filtering on one id and grouping by it yields at most one row, whose meaning
                    // joins every matching meaning with SQLite's default comma separator. When
                    // there is no row, an empty string is added instead, which keeps the indexes
                    // aligned.
                    String q = "SELECT GROUP_CONCAT(pe_meaning) as meaning FROM en_pe_details WHERE en_word_id = " + stringOfHistIds.get(j) + " GROUP BY en_word_id";
                    cursMeanings = newDb.rawQuery(q, null);
                    int Word_Meaning = cursMeanings.getColumnIndex("meaning");
                    if (cursMeanings != null) {
                        if (cursMeanings.moveToFirst()) {
                            int i = 0;
                            do {
                                i++;
                                String _wordmeaning = cursMeanings.getString(Word_Meaning);
                                stringsOfMeanings.add(_wordmeaning);

                            } while (cursMeanings.moveToNext());
                        } else {
                            stringsOfMeanings.add("");
                        }
                    }
                    cursMeanings.close();

                } else if (!m.find()) {
                    // Same lookup against the Persian-to-English tables, with the same
                    // one-row-or-empty rule.
                    String q = "SELECT GROUP_CONCAT(en_meaning) as meaning FROM pe_en_details WHERE pe_word_id = " + stringOfHistIds.get(j) + " GROUP BY pe_word_id";
                    cursMeanings = newDb.rawQuery(q, null);
                    int Word_Meaning = cursMeanings.getColumnIndex("meaning");
                    if (cursMeanings != null) {
                        if (cursMeanings.moveToFirst()) {
                            int i = 0;
                            do {
                                i++;
                                String _wordmeaning = cursMeanings.getString(Word_Meaning);
                                stringsOfMeanings.add(_wordmeaning);
                            } while (cursMeanings.moveToNext());
                        } else {
                            stringsOfMeanings.add("");
                        }
                    }
                    cursMeanings.close();
                }
            }
            // If any query throws, PutToList is skipped and strings keeps its earlier value, which
            // is null before the first load.
            PutToList(stringOfHistWords, stringsOfMeanings);
        } catch (Exception e) {
            Log.e("ERROR", e.toString());
        }


    }

    public void PutToList(List<String> listOfWords, List<String> listOfMeanings) {
        // A fresh list is built on every call; listOfMeanings must hold at least as many entries
        // as listOfWords.
        strings = new ArrayList<Item>();
        for (int i = 0; i < listOfWords.size(); i++) {
            String word = PersianReshape.reshape(listOfWords.get(i));
            String decrypted = listOfMeanings.get(i);
            StringBuilder thev;

            // Each comma-separated part is decrypted on its own, e.g. "A,B" becomes decrypt(A) +
            // "," + decrypt(B). A part that fails is printed and left out, so the result keeps the
            // commas of the parts before it.
            if (decrypted.contains(",")) {
                thev = new StringBuilder();
                String[] decryptUnwanted = decrypted.split(",");
                for (int z = 0; z < decryptUnwanted.length; z++) {
                    try {
                        String s = decryptUnwanted[z];

                        String decrypt = new String(mcrypt.decrypt(s));
                        if (decrypt.contains("(")) {
                            // Parentheses are spaced out, e.g. "(n.)" becomes " ( n. ) ".
                            decrypt = decrypt.replace("(", " ( ");
                        }
                        if (decrypt.contains(")")) {
                            decrypt = decrypt.replace(")", " ) ");
                        }
                        if (decrypt.contains("،")) {
                            decrypt = decrypt.replace("،", " ، ");
                        }
                        if (decrypt != null) {
                            // Java's \p{Print} and \p{Space} cover only ASCII by default, so this
                            // removes every character outside printable ASCII and ASCII
                            // whitespace, then trims the ends.
                            decrypt = decrypt.replaceAll("[^\\p{Print}\\p{Space}]", "").trim();
                        }

                        // Commas go only between parts, so the last part has none after it.
                        if (z != decryptUnwanted.length - 1) {
                            thev.append(decrypt + ",");
                        } else {
                            thev.append(decrypt);
                        }
                    } catch (Exception e) {
                        System.out.print(e.toString());
                    }
                }
            } else {
                thev = new StringBuilder();

                try {
                    // The whole value is decrypted at once, including an empty meaning. On any
                    // failure the row is still added, with an empty meaning.
                    String decrypt = new String(mcrypt.decrypt(decrypted));

                    if (decrypt.contains("(")) {
                        decrypt = decrypt.replace("(", " ( ");
                    }
                    if (decrypt.contains(")")) {
                        decrypt = decrypt.replace(")", " ) ");
                    }
                    if (decrypt.contains("،")) {
                        decrypt = decrypt.replace("،", " ، ");
                    }
                    if (decrypt != null) {
                        decrypt = decrypt.replaceAll("[^\\p{Print}\\p{Space}]", "").trim();
                    }
                    thev.append(decrypt);
                } catch (Exception e) {
                    System.out.print(e.toString());
                }
            }
            // Both the word and the joined meaning are passed through PersianReshape before the
            // Item is built.
            strings.add(new Item(word, PersianReshape.reshape(thev.toString())));
        }
    }

    public int NumberOfRowsInHistory() {
        int rows = 0;
        try {
            // COUNT(*) always returns one row; if the query fails, the method returns 0.
            Cursor cursor = listDb.rawQuery("SELECT COUNT(*) FROM history", null);
            cursor.moveToFirst();
            rows = cursor.getInt(0);
            cursor.close();
        } catch (Exception e) {
            System.out.print(e.toString());
        }
        return rows;
    }

}
