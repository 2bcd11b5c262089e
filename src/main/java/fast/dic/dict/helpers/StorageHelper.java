/*
 * Keeps small app-wide values in a private shared-preferences file named "pref": a set of message
 * ids already seen, used to detect repeats, and a stored long timestamp for advertising. copyAsset
 * is separate and streams one bundled asset into a file on disk.
 */
package fast.dic.dict.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;

public class StorageHelper {

    /** Copies a file of the app's assets, such as a shipped database, to the given file. */
    public static void copyAsset(Context context, String asset, File to) throws IOException {
        // Creates any missing parent directories so FileOutputStream can open the target; the
        // boolean result is ignored, so an already existing directory is fine.
        to.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(asset); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream, which ends the loop; each pass writes only the n
            // bytes actually read.
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
        }
    }

    private static SharedPreferences getSharedPreferences(Context context){
        return context.getSharedPreferences("pref", Context.MODE_PRIVATE);
    }

    /**
     * Returns true for a null id or an id already stored; otherwise stores the id and returns
     * false, so the first call with "a" gives false and every later call with "a" gives true.
     */
    public static boolean isDuplicateMessageId(String messageId, Context context){
        if(messageId == null)
            return true;
        Set<String> listOfMessageIds = getListOfMessageIds(context);
        // A copy of the stored set is added to and written back under the same key.
        boolean addSuccess = listOfMessageIds.add(messageId);
        if (addSuccess){
            getSharedPreferences(context).edit().putStringSet("message_ids", listOfMessageIds).apply();
        }
        return !addSuccess;
    }

    private static Set<String> getListOfMessageIds(Context context){
        // The stored set is copied into a new HashSet because the instance returned by
        // SharedPreferences must not be modified; with nothing stored the copy starts empty.
        return new HashSet<>(getSharedPreferences(context).getStringSet("message_ids", new HashSet<>()));
    }

    public static void setShowAdvertisingAfter(long timestamp, Context context){
        getSharedPreferences(context).edit().putLong("AD_EXP_TS", timestamp).apply();
    }

    public static long getShowAdvertisingAfter(Context context){
        // Returns 0 when no timestamp has ever been set.
        return getSharedPreferences(context).getLong("AD_EXP_TS", 0);
    }

}
