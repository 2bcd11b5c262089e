/*
 * Lazily builds one Google Analytics tracker from the app_tracker XML configuration on first
 * request, then hands that same instance to every later caller.
 */
package fast.dic.dict;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsSampleApp extends Application
{
    private Tracker tracker;

    /**
     * Synchronized so two threads making the first call together cannot each create a separate
     * tracker.
     */
    synchronized Tracker getOrCreateTracker () {

        if (tracker == null) {

            GoogleAnalytics croc = GoogleAnalytics.getInstance(this);
            tracker = croc.newTracker (R.xml.app_tracker);
        }

        return tracker;
    }

    public Tracker getTracker () {
        return getOrCreateTracker();
    }
}
