package fast.dic.dict.managers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import fast.dic.dict.provider.FDContentProvider;

/**
 * Shares one connection to lists.sqlite, the old store of history, favourites and the session
 * history; it is closed when the last user of it closes it.
 */
public class DatabaseListManager {

    private static DatabaseListManager instance;
    private int openCounter;
    private SQLiteDatabase database;

    public static synchronized DatabaseListManager getInstance() {
        if (instance == null)
            instance = new DatabaseListManager();
        return instance;
    }

    public synchronized SQLiteDatabase openDatabase() {
        if (openCounter++ == 0 || !database.isOpen()) {
            database = FDContentProvider.getAppContext().openOrCreateDatabase("lists.sqlite", Context.MODE_ENABLE_WRITE_AHEAD_LOGGING, null);
            database.execSQL("CREATE TABLE IF NOT EXISTS history (history_id INTEGER PRIMARY KEY AUTOINCREMENT, word_id INTEGER, word TEXT, category INTEGER, UNIQUE (word_id, category))");
            database.execSQL("CREATE TABLE IF NOT EXISTS favourite (favourite_id INTEGER PRIMARY KEY AUTOINCREMENT, word_id INTEGER, word TEXT, category INTEGER, UNIQUE (word_id, category))");
            database.execSQL("CREATE TABLE IF NOT EXISTS session_history (sid INTEGER PRIMARY KEY AUTOINCREMENT, word TEXT, here TEXT)");
        }
        return database;
    }

    public synchronized void closeDatabase() {
        if (--openCounter == 0)
            database.close();
    }
}
