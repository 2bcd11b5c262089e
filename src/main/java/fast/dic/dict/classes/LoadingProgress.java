/*
 * Wraps a single non-cancelable ProgressDialog that has a start-aligned title view, opened by show
 * and closed by dismiss, always using the context given at construction. setMax replaces any open
 * dialog with a horizontal bar set to the new maximum, and updateProgress then moves that bar.
 */
package fast.dic.dict.classes;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class LoadingProgress {

    private ProgressDialog progressDialog;
    /**
     * Applied to a dialog only inside setMax.
     */
    private int mMax;
    private Context mContext;
    boolean dismissFirst;

    public LoadingProgress(Context context, int max) {
        mMax = max;
        mContext = context;
    }
    public LoadingProgress(Context context) {
        mContext = context;
    }

    public View getTitleView(Context context) {
        TextView title = new TextView(context);
        title.setText("لطفا منتظر بمانید");
        title.setGravity(Gravity.START);
        title.setPadding(20, 15, 20, 15);
        title.setTextAppearance(context, android.R.style.TextAppearance_Large);

        return title;
    }

    public ProgressDialog getDialog(Context context, String message) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setCustomTitle(getTitleView(context));
        // A null message falls back to a fixed default text.
        if (message == null)
            message = "در حال آماده‌سازی اطلاعات ...";
        progressDialog.setMessage(message);

        return progressDialog;
    }

    public void show(String message) {
        progressDialog = getDialog(mContext, message);
        progressDialog.show();
        // Looked up after show so the dialog's content is in place, then aligned to the start like
        // the title.
        TextView messageView = (TextView) progressDialog.findViewById(android.R.id.message);
        messageView.setGravity(Gravity.START);
    }

    public void dismiss() {
        if (progressDialog != null)
            progressDialog.dismiss();
        // Cleared even when already null, so later updateProgress and setMax calls see no open
        // dialog.
        progressDialog = null;
    }

    public void updateProgress(int number) {
        if (progressDialog != null)
            progressDialog.setProgress(number);
    }

    /**
     * With no dialog open only the stored maximum changes; an open one is dismissed and replaced
     * by a new horizontal dialog with its own message.
     */
    public void setMax(int val) {
        mMax = val;
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = getDialog(mContext, null);
            progressDialog.setMax(mMax);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMessage("در حال بروزرسانی اطلاعات به نسخه جدید ...");
            progressDialog.show();
        }

    }
}
