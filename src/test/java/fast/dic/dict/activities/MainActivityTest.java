package fast.dic.dict.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import fast.dic.dict.R;
import fast.dic.dict.models.WordsListModel;
import fast.dic.dict.provider.FDContentProvider;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Robolectric neither installs the manifest's providers, as Android does, nor reports free storage. */
    @Before
    public void installProviderAndStorage() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 20, 1 << 20);
        Robolectric.setupContentProvider(FDContentProvider.class, "fast.dic.dict.provider");
    }

    static MainActivity start(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    static void idle() {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException ignored) {
            }
        }
    }

    @Test
    public void launcherStartsMainActivityWithTheDatabaseCopied() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        MainActivity activity = start(launcher);
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        assertTrue(activity.getDatabasePath("fastdic.db").exists());
    }

    @Test
    public void typingAnEnglishWordListsIt() {
        MainActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((EditText) activity.findViewById(R.id.clearable_edit)).setText("appl");
        idle();
        ListView list = activity.findViewById(R.id.listViewWords);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("apple", ((WordsListModel) list.getAdapter().getItem(0)).word);
    }

    @Test
    public void theExtraWordShowsItsPage() {
        MainActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("WORD", "apple"));
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("سیب"));
    }
}
