/*
 * Maintains the history table of looked-up words in the shared SQLite database from
 * DatabaseListManager: it inserts, deletes by word and category, clears, counts, checks whether a
 * word exists and lists entries. The two listing methods also fetch each row's meanings through
 * FDDatabaseManager.GetMeanings from a separate SQLCipher database. They join those meanings into
 * one display string, using the Arabic comma ، for English words and ", " for the others. Every
 * method after get() opens the shared database and calls closeDatabase before returning, except
 * when findWordById returns early on an empty word.
 */
package fast.dic.dict.managers;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import fast.dic.dict.classes.FDLanguageWord;
import fast.dic.dict.helpers.FDMainDatabaseHelper;
import fast.dic.dict.models.WordsListModel;
import fast.dic.dict.provider.FDContentProvider;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

public class FDHistoryDatabaseManager {
    private static FDHistoryDatabaseManager _instance;

    /**
     * Lazily creates the single instance on the first call and returns that same object
     * afterwards.
     */
    public static FDHistoryDatabaseManager get() {
        if (_instance == null) {
            _instance = new FDHistoryDatabaseManager();
        }
        return _instance;
    }

    /**
     * Prefix search on history, newest first. An empty word returns an empty list before the
     * database is opened.
     */
    public List<WordsListModel> findWordById(String word, int limit, Context context, SQLiteDatabase db2) {
        FDDatabaseManager databaseManager = new FDDatabaseManager();
        List<WordsListModel> listWords = new ArrayList<WordsListModel>();
        if (word.isEmpty()) {
            return listWords;
        }
        android.database.sqlite.SQLiteDatabase db = DatabaseListManager.getInstance().openDatabase();
        // SQLite GLOB is case-sensitive and treats * as a wildcard. For example, word "ab" becomes
        // pattern "ab*", which matches "abc" but not "Abc". Any *, ? or [ in the input also acts
        // as a wildcard. The limit is bound as a string parameter.
        final Cursor cursor = db.rawQuery("SELECT word_id, word, category FROM history WHERE word GLOB ? ORDER BY history_id DESC LIMIT ?", new String[]{word + "*", String.valueOf(limit)});
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    WordsListModel word_item = new WordsListModel();
                    word_item.word_id = cursor.getInt(cursor.getColumnIndex("word_id"));
                    word_item.word = cursor.getString(cursor.getColumnIndex("word"));
                    word_item.isHistory = true;
                    // Meanings are looked up in the caller's db2, keyed by this row's word_id, not
                    // in the shared history database.
                    List<String> mearnings = databaseManager.GetMeanings(FDLanguageWord.find(word_item.word), word_item.word_id, context, db2);
                    // The separator depends on the search prefix word, not on each row's word. An
                    // English prefix joins with ، and anything else joins with ", ". If the
                    // English join throws, meaning stays null.
                    if (FDLanguageWord.isEnglish(word)) {
                        try {
                            word_item.meaning = TextUtils.join("، ", mearnings);
                        } catch (Exception e) {
                        }
                    } else
                        word_item.meaning = TextUtils.join(", ", mearnings);
                    listWords.add(word_item);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        DatabaseListManager.getInstance().closeDatabase();
        return listWords;
    }

    /**
     * Returns true when at least one history row matches both word_id and category. Both ints are
     * written directly into the SQL text.
     */
    public boolean wordExists(int word_id, int category) {
        android.database.sqlite.SQLiteDatabase db = DatabaseListManager.getInstance().openDatabase();
        final Cursor cursor = db.rawQuery("SELECT word_id FROM history WHERE " + "word_id =" + word_id + " AND" + " category =" + category, null);
        boolean result = (cursor.getCount() > 0);
        cursor.close();
        DatabaseListManager.getInstance().closeDatabase();
        return result;
    }

    /**
     * Removes every history row that matches both id and category. SQL errors are ignored, and the
     * database is still closed.
     */
    public void deleteWordById(int id, int category) {
        android.database.sqlite.SQLiteDatabase db = DatabaseListManager.getInstance().openDatabase();
        try {
            db.execSQL("DELETE FROM history WHERE word_id =" + id + " AND category =" + category);
        } catch (Exception e) {
        }
        DatabaseListManager.getInstance().closeDatabase();
    }

    /**
     * INSERT OR REPLACE overwrites a row that conflicts on a unique key instead of failing, and
     * the table schema decides which columns are unique. Failures are printed, not thrown.
     */
    public void insertWord(String word, int word_id, int category) {
        android.database.sqlite.SQLiteDatabase db = DatabaseListManager.getInstance().openDatabase();
        try {
            db.execSQL("INSERT or replace INTO history (word_id, word, category) VALUES(?,?,?)", new String[]{String.valueOf(word_id), word, String.valueOf(category)});
        } catch (Exception e) {
            e.printStackTrace();
        }
        DatabaseListManager.getInstance().closeDatabase();
    }

    /**
     * Clears every history row. Any exception is ignored, and the database is still closed.
     */
    public void deleteAll() {
        android.database.sqlite.SQLiteDatabase db = DatabaseListManager.getInstance().openDatabase();
        try {
            db.execSQL("DELETE FROM history");
        } catch (Exception e) {
        }
        DatabaseListManager.getInstance().closeDatabase();
    }

    /**
     * count(*) counts all rows. A failure in the query returns 0.
     */
    public int count() {
        android.database.sqlite.SQLiteDatabase db = DatabaseListManager.getInstance().openDatabase();
        int selectCount = 0;
        try {

            final Cursor cursor = db.rawQuery("SELECT count(*) FROM history", null);
            cursor.moveToFirst();
            selectCount = cursor.getInt(0);
            cursor.close();
        } catch (Exception ignore) {
        }
        DatabaseListManager.getInstance().closeDatabase();
        return selectCount;
    }

    /**
     * A null categoryId lists every history row; otherwise only rows of that category are listed.
     * In both cases the newest history_id comes first.
     */
    public List<WordsListModel> getListOfWords(Integer categoryId) {
        android.database.sqlite.SQLiteDatabase db = DatabaseListManager.getInstance().openDatabase();
        FDDatabaseManager _databaseManager = new FDDatabaseManager();
        List<WordsListModel> listWords = new ArrayList<WordsListModel>();

        // Meanings for each row are read from the main SQLCipher database, opened readable through
        // the application context.
        net.sqlcipher.database.SQLiteDatabase db2 = FDMainDatabaseHelper.get(FDContentProvider.getAppContext()).getReadableDatabase();

        final Cursor cursor = (categoryId != null) ?
                db.rawQuery(
                        "SELECT word_id, word, category FROM history WHERE category =" + categoryId + " ORDER BY history_id DESC", null) :
                db.rawQuery(
                        "SELECT word_id, word, category FROM history ORDER BY history_id DESC", null);
        // When rawQuery returns null, the shared database is still closed before the empty list is
        // returned.
        if (cursor == null) {
            DatabaseListManager.getInstance().closeDatabase();
            return listWords;
        }

        if (cursor.moveToFirst()) {
            do {
                WordsListModel word_item = new WordsListModel();
                word_item.word = cursor.getString(cursor.getColumnIndex("word"));
                word_item.word_id = cursor.getInt(cursor.getColumnIndex("word_id"));
                word_item.meanings = _databaseManager.GetMeanings(FDLanguageWord.find(word_item.word), word_item.word_id, FDContentProvider.getAppContext(), db2);
                // English words join with ، and Persian words with ", ". A word that is neither
                // keeps meaning null, even though meanings is filled.
                if (FDLanguageWord.isEnglish(word_item.word)) {
                    word_item.meaning = TextUtils.join("، ", word_item.meanings);
                } else if (FDLanguageWord.isPersian(word_item.word)) {
                    word_item.meaning = TextUtils.join(", ", word_item.meanings);
                }
                listWords.add(word_item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        DatabaseListManager.getInstance().closeDatabase();
        return listWords;
    }
}
