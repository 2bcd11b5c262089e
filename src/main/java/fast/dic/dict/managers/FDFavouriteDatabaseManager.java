/*
 * Reads and clears the favourite table, and reads either the history or the favourite table,
 * through the shared SQLite database handed out by DatabaseListManager. Each of count,
 * getListOfAllWords and deleteAll opens that database, runs one statement and then calls
 * closeDatabase before returning, so each call pairs one open with one close on the manager. get()
 * creates one instance lazily and returns it to every caller.
 */
package fast.dic.dict.managers;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import fast.dic.dict.models.HistoryAndFavoriteWordModel;

import java.util.ArrayList;
import java.util.List;

public class FDFavouriteDatabaseManager {
    private static FDFavouriteDatabaseManager _instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static FDFavouriteDatabaseManager get() {
        if (_instance == null) {
            _instance = new FDFavouriteDatabaseManager();
        }
        return _instance;
    }

    /**
     * Counts the non-null word_id values in favourite. Any exception in the query or cursor is
     * swallowed and 0 is returned, and closeDatabase still runs because it sits outside the try.
     */
    public int count() {
        SQLiteDatabase db = DatabaseListManager.getInstance().openDatabase();
        int selectCount = 0;
        try {

            final Cursor cursor = db.rawQuery("SELECT count(word_id) FROM favourite", null);
            cursor.moveToFirst();
            selectCount = cursor.getInt(0);
            cursor.close();
        } catch (Exception ignore) {
        }
        DatabaseListManager.getInstance().closeDatabase();
        return selectCount;
    }

    /**
     * Any databaseType other than History reads the favourite table. Rows come back in ascending
     * order of the table's own id column, named by appending "_id" to the table name, for example
     * history_id for History.
     */
    public List<HistoryAndFavoriteWordModel> getListOfAllWords(FDCouchbaseLiteManager.DatabaseType databaseType) {
        SQLiteDatabase db = DatabaseListManager.getInstance().openDatabase();
        List<HistoryAndFavoriteWordModel> listWords = new ArrayList<>();
        String tableName = null;
        if (databaseType == FDCouchbaseLiteManager.DatabaseType.History) {
            tableName = "history";
        } else {
            tableName = "favourite";
        }
        // The table name is spliced into the SQL, but it can only be one of the two literals
        // chosen above.
        final Cursor cursor = db.rawQuery("SELECT word_id, word, category FROM " + tableName + " ORDER BY " + tableName + "_id ASC", null);
        if (cursor != null) {
            // An empty table makes moveToFirst false, so the method returns an empty list rather
            // than null.
            if (cursor.moveToFirst()) {
                do {
                    int word_id = cursor.getInt(cursor.getColumnIndex("word_id"));
                    String word = cursor.getString(cursor.getColumnIndex("word"));
                    int category = cursor.getInt(cursor.getColumnIndex("category"));
                    HistoryAndFavoriteWordModel wordModel = new HistoryAndFavoriteWordModel(word, word_id, category);
                    listWords.add(wordModel);

                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        DatabaseListManager.getInstance().closeDatabase();
        return listWords;
    }

    /**
     * Errors from the delete are ignored, and the database is closed either way.
     */
    public void deleteAll() {
        SQLiteDatabase db = DatabaseListManager.getInstance().openDatabase();
        try {
            db.execSQL("DELETE FROM favourite");
        } catch (Exception ignore) {
        }
        DatabaseListManager.getInstance().closeDatabase();
    }
}
