/*
 * Keeps the application context in a static field that Android fills when it creates the provider.
 * Other classes, such as FDDatabaseManager and FDApi, read it through getAppContext. Every data
 * method returns null or zero.
 */
package fast.dic.dict.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Created before the application's onCreate, it keeps the application context for the classes
 * that have none of their own. It serves no data.
 */
public class FDContentProvider extends ContentProvider {

    /**
     * Stays null until onCreate runs; setAppContext lets any caller overwrite it.
     */
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }

    @Override
    public boolean onCreate() {
        // Storing the application context, not the provider's own, keeps a context that lives as
        // long as the process.
        setAppContext(getContext().getApplicationContext());
        // Returning true reports that the provider loaded.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
