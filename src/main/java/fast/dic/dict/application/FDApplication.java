/*
 * Sets up process-wide services when the app starts: the content provider's context, two ad SDKs,
 * and the Parse client on a background executor. A lifecycle callback keeps FDAlertManger pointed
 * at the activity currently in the foreground. It also records the class of the most recently
 * created activity.
 */
package fast.dic.dict.application;

import android.app.Activity;
import android.app.Application;
import android.os.AsyncTask;
import android.os.Bundle;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.parse.Parse;
import com.parse.ParseObject;
import com.parse.ParseUser;

import fast.dic.dict.R;
import fast.dic.dict.classes.Logger;
import fast.dic.dict.managers.FDAlertManger;
import fast.dic.dict.parse.FDParseSession;
import fast.dic.dict.parse.FDParseUser;
import fast.dic.dict.provider.FDContentProvider;

public class FDApplication extends CheckoutApplication {

    /**
     * This is updated only in onActivityCreated, so after returning to an older activity it still
     * names the last one created, not the one on screen.
     */
    public static Class currentActivityClass = null;
    @Override
    public void onCreate() {
        super.onCreate();

        Logger.getLogger().debug("----> START APPLICATION AT " +System.currentTimeMillis());
        // The context is set only when empty, so a context stored earlier is kept.
        if (FDContentProvider.getAppContext() == null) {
            FDContentProvider.setAppContext(getApplicationContext());
        }

        // The callbacks object is created by a field initializer, so it already exists when
        // onCreate registers it.
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        MobileAds.initialize(getApplicationContext(), initializationStatus -> Logger.getLogger().debug("MobileAds onInitializationComplete called , " + String.valueOf(initializationStatus)));
        AudienceNetworkAds.initialize(getApplicationContext());

        // Parse setup runs on AsyncTask's executor, so onCreate returns before Parse is
        // initialized.
        AsyncTask.execute(()->{
            // Subclasses are registered before Parse.initialize, as Parse requires, so that Parse
            // hands back FDParseUser and FDParseSession instances.
            ParseObject.registerSubclass(FDParseUser.class);
            ParseObject.registerSubclass(FDParseSession.class);

            Parse.Configuration configuration = new Parse.Configuration.Builder(getApplicationContext())
                    .applicationId(getString(R.string.parse_app_id))
                    .clientKey(getString(R.string.parse_client_key))
                    .server(getString(R.string.parse_server_url))
                    .maxRetries(0)
                    .enableLocalDataStore()
                    .build();
            Parse.initialize(configuration);

            ParseUser.enableRevocableSessionInBackground();
        });
    }


    public Application.ActivityLifecycleCallbacks
            activityLifecycleCallbacks =
            new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(final Activity activity, Bundle bundle) {
                    FDAlertManger.setCurrentActivity(activity);
                    currentActivityClass = activity.getClass();
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    FDAlertManger.setCurrentActivity(activity);
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    FDAlertManger.setCurrentActivity(activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    // The activity is cleared on pause, so FDAlertManger holds no activity between
                    // one activity pausing and the next one starting. The created, started and
                    // resumed callbacks each set it again.
                    FDAlertManger.setCurrentActivity(null);
                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            };

}
