/*
 * Copies the main dictionary database into local storage on a background thread, with a loading
 * dialog on screen while it runs. onPreExecute, on the UI thread, checks free internal storage and
 * asks the database helper to prepare storage; the helper's return value becomes the stop flag.
 * doInBackground reads that flag to either create the database or show an out-of-space alert, and
 * then re-checks that the database exists. onPostExecute closes the dialog. The flag is shared
 * state, so onPreExecute must run before doInBackground, which AsyncTask guarantees.
 */
package fast.dic.dict.classes;

import android.app.Activity;
import android.os.AsyncTask;

import fast.dic.dict.R;
import fast.dic.dict.helpers.FDMainDatabaseHelper;
import fast.dic.dict.managers.FDAlertManger;
import fast.dic.dict.utils.Util;

public class CopyDatabaseAsyncTask extends AsyncTask<Void, Integer, Boolean> {

    private Boolean stopCopingDatabase = false;
    private LoadingProgress mLoadingActivity = null;
    private final Activity mActivity;
    private FDMainDatabaseHelper mDbHelper;
    private final Logger logger = Logger.getLogger();

    public CopyDatabaseAsyncTask(Activity activity){
        this.mActivity = activity;
        mLoadingActivity = new LoadingProgress(activity);
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mDbHelper = FDMainDatabaseHelper.get(mActivity);
        long availableInternalMemorySize = Util.getAvailableInternalMemorySize();
        // The threshold is 70,000,000 in whatever units Util reports. At or above it, storage is
        // prepared every time. Below it, storage is prepared only when checkDataBase finds no
        // database; otherwise the flag keeps its false default.
        if (availableInternalMemorySize >= 70*1000000) {
            stopCopingDatabase = mDbHelper.readyLocalStorageBeforeCopyDatabase();
        }
        else {
            if (!mDbHelper.checkDataBase()) {
                stopCopingDatabase = mDbHelper.readyLocalStorageBeforeCopyDatabase();
            }
        }
        // The dialog appears only when a copy will be attempted, but onPostExecute dismisses it in
        // every case.
        if(!stopCopingDatabase)
            mLoadingActivity.show("در حال بروزرسانی دیتابیس ...");
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        boolean result = false;
        long availableInternalMemorySize = Util.getAvailableInternalMemorySize();
        long databaseSize = mDbHelper.GetDatabaseSize();
        if(!stopCopingDatabase){
            // An exception from createDatabase is logged and the result stays false.
            try{result = mDbHelper.createDatabase(stopCopingDatabase);}catch (Exception e){logger.error(e.getMessage());}
        }
        else{
            // When stopped and no database exists, the alert shows the database size next to the
            // available space.
            if(!mDbHelper.checkDataBase()){
                FDAlertManger.showAlert(
                        mActivity.getString(R.string.error),
                        mActivity.getString(R.string.for_initialize_app_need_storage, Util.formatSize(databaseSize, mActivity), Util.formatSize(availableInternalMemorySize, mActivity)),
                        mActivity.getString(R.string.exit), true, null, mActivity);
            }
        }
        // This runs after either branch. If the database is still missing, createDatabase is
        // called a second time outside any try, so an exception here leaves doInBackground.
        if(!mDbHelper.checkDataBase()) {
            FDAlertManger.showAlertWithOutForeCloseApp(
                    mActivity.getString(R.string.error),
                    mActivity.getString(R.string.app_not_install_currectly),
                    mActivity.getString(R.string.ok), mActivity);
            result = mDbHelper.createDatabase(stopCopingDatabase);
        }
        return result;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (mLoadingActivity != null) {
            mLoadingActivity.dismiss();
        }
    }
}
