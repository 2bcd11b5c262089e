/*
 * Static helpers for formatting text and sizes, and for reading free storage, screen height and
 * the device's ANDROID_ID.
 */
package fast.dic.dict.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.format.Formatter;

import java.util.Locale;

public class Util {

    public static String formatString(String format, Object... args) {
        // Locale.US keeps the formatted digits ASCII whatever the device language.
        return String.format(Locale.US, format, args);
    }

    public static String formatSize(long size, Context context) {
        return Formatter.formatFileSize(context, size);
    }

    public static long getAvailableInternalMemorySize() {
        // Measures the bytes available on the partition that holds the app data directory.
        return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getAndroidId(Context context) {
        // Reads the Settings.Secure value ANDROID_ID.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
