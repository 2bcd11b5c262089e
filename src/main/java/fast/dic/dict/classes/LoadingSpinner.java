/*
 * Shows a non-cancelable ProgressDialog with one of two resource messages, reusing the same dialog
 * object until dimiss closes and drops it, so the next show builds a new one.
 */
package fast.dic.dict.classes;

import android.app.ProgressDialog;
import android.content.Context;

import fast.dic.dict.R;

public class LoadingSpinner {

    private ProgressDialog mProgressDialog;
    private Context mContext;

    public LoadingSpinner(Context context) {
        mContext = context;
    }

    public void showPreparingFile() {
        if (mProgressDialog == null)
            mProgressDialog = new ProgressDialog(mContext);

        mProgressDialog.setMessage(mContext.getString(R.string.preparing_file));
        mProgressDialog.setCancelable(false);

        mProgressDialog.show();
    }

    public void showGettingDataFromDatabase() {
        if (mProgressDialog == null)
            mProgressDialog = new ProgressDialog(mContext);

        mProgressDialog.setMessage(mContext.getString(R.string.loading_list_of_words));
        mProgressDialog.setCancelable(false);

        mProgressDialog.show();
    }

    /**
     * Expects a dialog to exist, so it should follow one of the show methods.
     */
    public void dimiss() {
        mProgressDialog.dismiss();
        mProgressDialog = null;
    }
}
