package fast.dic.dict.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import fast.dic.dict.utils.Util;

import java.io.File;
import java.io.IOException;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Installs the dictionary database shipped in assets into local storage and opens it read-only.
 * The installed copy counts as usable only when it was copied from this version of the asset.
 */
public class FDMainDatabaseHelper {

    public static final String DATABASE_NAME = "fastdic.db";
    public static final int DATABASE_VERSION = 1;

    private static FDMainDatabaseHelper instance;
    private final Context mContext;
    private SQLiteDatabase mDatabase;

    public static synchronized FDMainDatabaseHelper get(Context context) {
        if (instance == null || instance.mContext != context.getApplicationContext())
            instance = new FDMainDatabaseHelper(context.getApplicationContext());
        return instance;
    }

    private FDMainDatabaseHelper(Context context) {
        mContext = context;
    }

    private File getDatabaseFile() {
        return mContext.getDatabasePath(DATABASE_NAME);
    }

    private SharedPreferences getPreferences() {
        return mContext.getSharedPreferences("database", Context.MODE_PRIVATE);
    }

    public boolean checkDataBase() {
        return getDatabaseFile().exists() && getPreferences().getInt("version", 0) == DATABASE_VERSION;
    }

    /**
     * Size of the shipped database, or 0 when it cannot be read.
     */
    public long GetDatabaseSize() {
        try {
            return mContext.getAssets().openFd(DATABASE_NAME).getLength();
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * Removes an outdated copy. Returns true, to stop the copy, when the installed database is
     * current or when there is no room for a new one.
     */
    public boolean readyLocalStorageBeforeCopyDatabase() {
        if (checkDataBase())
            return true;
        close();
        getDatabaseFile().delete();
        return Util.getAvailableInternalMemorySize() < GetDatabaseSize();
    }

    public boolean createDatabase(boolean stopCopingDatabase) {
        if (stopCopingDatabase)
            return false;
        File file = getDatabaseFile();
        try {
            StorageHelper.copyAsset(mContext, DATABASE_NAME, file);
        } catch (IOException e) {
            file.delete();
            return false;
        }
        getPreferences().edit().putInt("version", DATABASE_VERSION).commit();
        return true;
    }

    public synchronized SQLiteDatabase getReadableDatabase() {
        if (mDatabase == null || !mDatabase.isOpen())
            mDatabase = SQLiteDatabase.openDatabase(getDatabaseFile().getPath(), "", null, SQLiteDatabase.OPEN_READONLY);
        return mDatabase;
    }

    public synchronized void close() {
        if (mDatabase != null)
            mDatabase.close();
        mDatabase = null;
    }
}
