package fast.dic.dict.classes;

import android.content.Context;

import fast.dic.dict.helpers.StorageHelper;

/**
 * Rate-limits full-screen ads using a timestamp kept by StorageHelper.
 */
public class WordsManager {

    private static WordsManager _instance;
    public static WordsManager get() {
        if (_instance == null)
            _instance = new WordsManager();
        return _instance;
    }

    private void wordMeaningShown(Context context) {
        long currentTime = System.currentTimeMillis();
        // if time is not greater that ads time limitation >> don't show ads, other wise just update the ads limitation time
        if (StorageHelper.getShowAdvertisingAfter(context) > currentTime)
            return;

        // update time limitation
        StorageHelper.setShowAdvertisingAfter(15 * 60 * 1000L + currentTime, context);
    }

    /**
     * Returns true at most once per 15-minute window, since a true result also pushes the next
     * allowed time forward.
     */
    public boolean isReadyToShowFullscreenAds(Context context) {
        long currentTime = System.currentTimeMillis();
        // if time is not greater that ads time limitation >> don't show ads, other wise just update the ads limitation time
        if (StorageHelper.getShowAdvertisingAfter(context) > currentTime) {
            return false ;
        } else {
            wordMeaningShown(context);

            return true;
        }
    }
}
