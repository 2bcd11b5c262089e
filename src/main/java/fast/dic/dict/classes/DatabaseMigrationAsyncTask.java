/*
 * Moves favourite and history word lists out of the older stores into a Couchbase Lite database
 * tagged with a guid, then empties the old stores. onPreExecute and doInBackground each first ask
 * the manager whether migration already happened, and do nothing if it did. Progress flows from
 * migrateDatabase callbacks through publishProgress into onProgressUpdate, which drives the
 * dialog. onPostExecute shows a success snackbar only when doInBackground returned true. The
 * activity is held weakly, and UI is touched only while it is still reachable and not finishing.
 */
package fast.dic.dict.classes;

import android.app.Activity;
import android.os.AsyncTask;

import com.chootdev.csnackbar.Align;
import com.chootdev.csnackbar.Duration;
import com.chootdev.csnackbar.Snackbar;
import com.chootdev.csnackbar.Type;
import com.couchbase.lite.Database;

import fast.dic.dict.managers.FDCouchbaseLiteManager;
import fast.dic.dict.managers.FDFavouriteDatabaseManager;
import fast.dic.dict.managers.FDHistoryDatabaseManager;

import java.lang.ref.WeakReference;
import java.util.List;

public class DatabaseMigrationAsyncTask extends AsyncTask< Void, Integer, Boolean> {
    FDCouchbaseLiteManager couchbaseLiteManager;
    final FDCouchbaseLiteManager.DatabaseType hisType = FDCouchbaseLiteManager.DatabaseType.History;
    final FDCouchbaseLiteManager.DatabaseType favType = FDCouchbaseLiteManager.DatabaseType.Favourite;
    /**
     * The weak reference keeps this task from holding the activity reachable while the background
     * work runs.
     */
    protected WeakReference<Activity> activityReference;
    String mGuid;


    public DatabaseMigrationAsyncTask(String guid, Activity activity){
        mGuid = guid;
        activityReference = new WeakReference<> (activity);
        couchbaseLiteManager = new FDCouchbaseLiteManager(activity);
    }


    /**
     * This stays null when migration was already done or the activity was gone or finishing;
     * onProgressUpdate and onPostExecute both check for that.
     */
    LoadingProgress loadingProgress;
    @Override
    protected void onPreExecute() {
        if (couchbaseLiteManager.isDatabaseMigrated(null, null))
            return;

        Activity activity = activityReference.get();
        if (activity != null && !activity.isFinishing()) {
            loadingProgress  = new LoadingProgress(activity);
            loadingProgress.show("در حال آماده‌سازی اطلاعات ...");
        }
    }


    @Override
    protected Boolean doInBackground(Void... voids) {
        if (couchbaseLiteManager.isDatabaseMigrated(null, null))
            return false;

        // Both lists are read through the favourite manager, and the type argument picks which
        // one.
        List favouriteList = FDFavouriteDatabaseManager.get().getListOfAllWords(favType);
        List historyList = FDFavouriteDatabaseManager.get().getListOfAllWords(hisType);

        // The favourite count is the offset for history progress. With 30 favourites and 20
        // history items, max is 50, and history progress 5 is published as (30, 5), putting the
        // dialog at 35.
        int favLastIndex  = favouriteList.size() ;
        int max  = favLastIndex + historyList.size() ;
        Database database = couchbaseLiteManager.openDatabase();
        // Passing three values marks this as the maximum message rather than a position.
        publishProgress(0, 0, max);
        // Favourite callbacks send (progress, 0) and history callbacks send (favLastIndex,
        // progress), so the sum in onProgressUpdate climbs steadily across both phases.
        couchbaseLiteManager.migrateDatabase(favType, database, favouriteList, mGuid, (progress) -> publishProgress(progress, 0));
        couchbaseLiteManager.migrateDatabase(hisType, database, historyList, mGuid, (progress) -> publishProgress(favLastIndex, progress));
        // The old stores are cleared only after both migrateDatabase calls have returned.
        FDHistoryDatabaseManager.get().deleteAll();
        FDFavouriteDatabaseManager.get().deleteAll();
        return true;
    }


    @Override
    protected void onProgressUpdate(Integer... values) {
        // The number of values tells the message type apart: 2 is a position update and 3 is the
        // maximum. With no dialog, as when the activity was finishing, nothing is shown.
        if (loadingProgress == null)
            return;
        if (values.length == 2){
            int hisPos  = values[1];
            int favPos  = values[0];
            loadingProgress.updateProgress(hisPos + favPos);
        }
        else if (values.length == 3){
            loadingProgress.setMax(values[2]);
        }
    }


    @Override
    protected void onPostExecute(Boolean result) {
        // A false result, meaning already migrated, skips the snackbar but still closes any
        // dialog.
        if (result) {
            Activity activity = activityReference.get();
            if (activity != null && !activity.isFinishing())
                showSnakeBar(activity);
        }
        if (loadingProgress != null) {
            loadingProgress.dismiss();
        }
    }

    /**
     * The snackbar is set up through static calls on the library, so every setting must be applied
     * before show.
     */
    private void showSnakeBar(Activity activity) {
        Snackbar.with(activity,null);
        Snackbar.type(Type.SUCCESS);
        Snackbar.message("بروزرسانی با موفقیت انجام شد.");
        Snackbar.duration(Duration.SHORT);
        Snackbar.fillParent(true);
        Snackbar.textAlign(Align.RIGHT);
        Snackbar.show();
    }
}
