package fast.dic.dict;

import static fast.dic.dict.activities.MainActivityTest.words;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fast.dic.dict.activities.MainActivity;

/**
 * The start command (see README): opens the launcher activity under Robolectric as a user starts
 * the app, then types each word of -Dwords=a,b into the search box and prints what the screen lists
 * and the page of the first word listed; -Dfavourites=a,b switches those words' favourite star on
 * their pages. Then it prints the history and favourites tabs: all, Persian and English.
 */
public class AppRunner extends AppTest {

    @Test
    public void run() throws ClassNotFoundException {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcherClass = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        MainActivity activity = (MainActivity) Robolectric.buildActivity(launcherClass, launcher).setup().get();
        idle();
        System.out.println("Started " + activity.getLocalClassName() + ", database copied: " + activity.getDatabasePath("fastdic.db").exists());
        for (String word : System.getProperty("words", "").split(",")) {
            if (word.isEmpty())
                continue;
            ((EditText) activity.findViewById(R.id.clearable_edit)).setText(word);
            idle();
            ListView list = activity.findViewById(R.id.listViewWords);
            System.out.println("Typed " + word + ", listed: " + words(list));
            if (list.getAdapter().getCount() > 0) {
                list.performItemClick(null, 0, 0);
                idle();
                WebView webView = activity.findViewById(R.id.webView);
                String page = shadowOf(webView).getLastLoadDataWithBaseURL().data;
                Matcher favourite = Pattern.compile("fav://\\w+/\\d+").matcher(page);
                if (Arrays.asList(System.getProperty("favourites", "").split(",")).contains(word) && favourite.find())
                    shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, favourite.group());
                System.out.println("Page: " + page.replaceAll("(?s)<style.*?</style>|<script.*?</script>", "").replaceAll("<[^>]*>", " ").replaceAll("\\s+", " "));
            }
        }
        int[][] lists = {{1, R.id.tabLayoutHistory, R.id.listViewHistory}, {2, R.id.tabLayoutFavourites, R.id.listViewFavourites}};
        for (int[] list : lists)
            for (int category = 0; category < 3; category++) {
                ((TabLayout) activity.findViewById(R.id.tabLayoutMain)).getTabAt(list[0]).select();
                ((TabLayout) activity.findViewById(list[1])).getTabAt(category).select();
                System.out.println((list[0] == 1 ? "History" : "Favourites") + " tab " + category + ": " + words(activity.findViewById(list[2])));
            }
    }
}
