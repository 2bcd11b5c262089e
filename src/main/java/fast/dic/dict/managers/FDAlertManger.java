package fast.dic.dict.managers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import fast.dic.dict.R;

/**
 * Shows the app's alerts on the main thread, on the foreground activity that FDApplication tracks,
 * or on the given context when no activity is in front.
 */
public class FDAlertManger {

    private static Activity currentActivity;

    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    /**
     * With forceCloseApp the button ends the app; otherwise it runs the listener, if any.
     */
    public static void showAlert(String title, String message, String button, boolean forceCloseApp,
                                 DialogInterface.OnClickListener listener, Context context) {
        show(context, title, message, false, button, (dialog, which) -> {
            if (forceCloseApp) {
                Activity activity = host(context);
                if (activity != null)
                    activity.finishAffinity();
            } else if (listener != null) {
                listener.onClick(dialog, which);
            }
        }, null, null);
    }

    public static void showAlertWithOutForeCloseApp(String title, String message, String button, Context context) {
        showAlert(title, message, button, false, null, context);
    }

    public static void showAlertWithOptions(String title, String message,
                                            String negativeButton, DialogInterface.OnClickListener negativeListener,
                                            String positiveButton, DialogInterface.OnClickListener positiveListener,
                                            boolean cancelable, Context context) {
        show(context, title, message, cancelable, positiveButton, positiveListener, negativeButton, negativeListener);
    }

    public static void showErrorMessageAlert(String message, Context context) {
        showAlertWithOutForeCloseApp(context.getString(R.string.error), message, context.getString(R.string.ok), context);
    }

    public static void showNotConnectedToInternetAlert(Context context) {
        showErrorMessageAlert(context.getString(R.string.not_connected_to_internet), context);
    }

    public static void showAccountIsDeactivatedAlert(Context context) {
        showErrorMessageAlert(context.getString(R.string.account_is_deactivated), context);
    }

    public static void showNoResponseFromServerAlert(Context context) {
        showErrorMessageAlert(context.getString(R.string.no_response_from_server), context);
    }

    public static void showServerHasProblemAlert(Context context) {
        showErrorMessageAlert(context.getString(R.string.server_has_problem), context);
    }

    private static Activity host(Context context) {
        return context instanceof Activity ? (Activity) context : currentActivity;
    }

    private static void show(Context context, String title, String message, boolean cancelable,
                             String positiveButton, DialogInterface.OnClickListener positiveListener,
                             String negativeButton, DialogInterface.OnClickListener negativeListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Activity activity = host(context);
            if (activity == null || activity.isFinishing())
                return;
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(cancelable)
                    .setPositiveButton(positiveButton, positiveListener);
            if (negativeButton != null)
                builder.setNegativeButton(negativeButton, negativeListener);
            builder.show();
        });
    }
}
