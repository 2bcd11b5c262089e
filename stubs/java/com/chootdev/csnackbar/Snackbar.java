/*
 * Stand-in for the csnackbar library (not served here): the message set through the static
 * setters is shown as a toast on the given activity.
 */
package com.chootdev.csnackbar;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

public class Snackbar {
    private static Activity activity;
    private static String message;
    private static Duration duration = Duration.SHORT;

    public static void with(Activity activity, View view) {
        Snackbar.activity = activity;
    }

    public static void type(Type type) {
    }

    public static void message(String message) {
        Snackbar.message = message;
    }

    public static void duration(Duration duration) {
        Snackbar.duration = duration;
    }

    public static void fillParent(boolean fillParent) {
    }

    public static void textAlign(Align align) {
    }

    public static void show() {
        Toast.makeText(activity, message, duration == Duration.LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
