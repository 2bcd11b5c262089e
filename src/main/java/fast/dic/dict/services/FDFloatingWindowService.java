/*
 * Adds a text view as an overlay window when the service is created and removes it when the
 * service is destroyed. A tap on the view, or an event that carries a word, starts MainActivity.
 * Events reach onEvent on the main thread through EventBus, and the service is registered only
 * between onCreate and onDestroy.
 */
package fast.dic.dict.services;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import fast.dic.dict.R;
import fast.dic.dict.activities.MainActivity;
import fast.dic.dict.classes.OnFloatingWindowMessage;

/**
 * The floating head that SettingsActivity turns on: a small window over other apps that opens the
 * dictionary. An OnFloatingWindowMessage with a word opens that word; one with status false ends
 * the service.
 */
public class FDFloatingWindowService extends Service {

    private WindowManager windowManager;
    private TextView floatingHead;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // From Android O the overlay must use TYPE_APPLICATION_OVERLAY; earlier versions use
        // TYPE_PHONE. Both need the draw-over-other-apps permission.
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        floatingHead = new TextView(this);
        floatingHead.setText(R.string.app_name);
        floatingHead.setBackgroundResource(R.color.colorPrimary);
        floatingHead.setOnClickListener(v -> openWord(null));
        // FLAG_NOT_FOCUSABLE lets key input keep going to the app underneath, and TRANSLUCENT
        // allows a see-through background.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // Pins the head to the top-start corner of the screen.
        params.gravity = Gravity.TOP | Gravity.START;
        windowManager.addView(floatingHead, params);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnFloatingWindowMessage message) {
        // A word takes priority over the status, and a message with no word and status true does
        // nothing.
        if (message.getMessage() != null) {
            openWord(message.getMessage());
        } else if (!message.isStatus()) {
            stopSelf();
        }
    }

    private void openWord(String word) {
        Intent intent = new Intent(this, MainActivity.class);
        // Starting an activity from a Service context requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (word != null)
            intent.putExtra("WORD", word);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops events from reaching a service whose view is being removed.
        EventBus.getDefault().unregister(this);
        windowManager.removeView(floatingHead);
        super.onDestroy();
    }
}
