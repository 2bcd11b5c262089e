/*
 * Drives MainActivity under Robolectric: search suggestions, word pages, history and favourite
 * tabs, moving the old SQLite history and favourites into the new store, and the back-key
 * settings. Every controller made through start is kept so the @After method can pause, stop and
 * destroy it before the next test's application. The helpers type into the clearable search box
 * and read WordsListModel words from the visible list, read the HTML last loaded into the WebView,
 * select a main tab and a category tab to read a list, and press the positive button of the latest
 * dialog with idling on both sides.
 */
package fast.dic.dict.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fast.dic.dict.AppTest;
import fast.dic.dict.R;
import fast.dic.dict.managers.DatabaseListManager;
import fast.dic.dict.models.WordsListModel;

public class MainActivityTest extends AppTest {

    /**
     * Controllers that a test destroys itself are removed from this list, so none is destroyed
     * twice.
     */
    private final List<ActivityController<MainActivity>> controllers = new ArrayList<>();

    @After
    public void destroyActivities() {
        for (ActivityController<MainActivity> controller : controllers)
            controller.pause().stop().destroy();
    }

    MainActivity start(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        controllers.add(controller);
        // idle() lets work the activity posts at start finish before the test reads its views.
        idle();
        return controller.get();
    }

    MainActivity start() {
        return start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    static List<String> type(MainActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.clearable_edit)).setText(text);
        idle();
        ListView list = activity.findViewById(R.id.listViewWords);
        // The word list must be visible after typing even for empty text, which then yields an
        // empty list.
        assertEquals(View.VISIBLE, list.getVisibility());
        return words(list);
    }

    public static List<String> words(ListView list) {
        List<String> words = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
            words.add(((WordsListModel) list.getAdapter().getItem(i)).word);
        return words;
    }

    static String page(MainActivity activity) {
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals(View.VISIBLE, webView.getVisibility());
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Main tab 1 is history and 2 favourites; within a list, category 0 holds all words, 1 Persian
     * and 2 English, as the history test shows.
     */
    static List<String> list(MainActivity activity, int mainTab, int listTabs, int category, int listView) {
        ((TabLayout) activity.findViewById(R.id.tabLayoutMain)).getTabAt(mainTab).select();
        ((TabLayout) activity.findViewById(listTabs)).getTabAt(category).select();
        return words(activity.findViewById(listView));
    }

    static List<String> history(MainActivity activity, int category) {
        return list(activity, 1, R.id.tabLayoutHistory, category, R.id.listViewHistory);
    }

    static List<String> favourites(MainActivity activity) {
        return list(activity, 2, R.id.tabLayoutFavourites, 0, R.id.listViewFavourites);
    }

    static void confirm() {
        idle();
        // The first idle() lets the dialog show, the second lets the confirmed change reach the
        // lists.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static void show(MainActivity activity, String... words) throws InterruptedException {
        for (String word : words) {
            // The 5 ms pause gives each shown word its own time, so newest-first order is
            // definite.
            activity.showWord(word, true);
            Thread.sleep(5);
        }
    }

    @Test
    public void launcherStartsMainActivityWithTheDatabaseCopied() throws ClassNotFoundException {
        // The launch intent comes from the manifest's launcher entry, so this checks MainActivity
        // is that entry.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        MainActivity activity = start(launcher);
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        // The app must have copied its word database into place during start.
        assertTrue(activity.getDatabasePath("fastdic.db").exists());
    }

    @Test
    public void typingListsWordsOfTheTextsLanguageAndNothingWhenEmpty() {
        MainActivity activity = start();
        assertEquals("apple", type(activity, "appl").get(0));
        assertEquals("کتاب", type(activity, "کتا").get(0));
        assertTrue(type(activity, "").isEmpty());
    }

    @Test
    public void aMisspeltWordListsNearWords() {
        // A misspelt word still lists the near word "apple".
        assertTrue(type(start(), "appel").contains("apple"));
    }

    @Test
    public void pickingAWordOrTheExtraWordShowsItsPage() {
        // The WORD extra makes the activity show that word's page at start.
        MainActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("WORD", "apple"));
        assertTrue(page(activity).contains("سیب"));
        type(activity, "خان");
        ListView list = activity.findViewById(R.id.listViewWords);
        // The first row for "خان" must be the word whose page mentions "house".
        list.performItemClick(null, 0, 0);
        assertTrue(page(activity).contains("house"));
    }

    @Test
    public void historyListsShownWordsNewestFirstPerLanguageAndDeletes() throws InterruptedException {
        MainActivity activity = start();
        show(activity, "apple", "سیب", "book");
        // Trace: shown in the order apple, سیب, book, so all words read book, سیب, apple; Persian
        // only سیب; English book, apple.
        assertEquals(List.of("book", "سیب", "apple"), history(activity, 0));
        assertEquals(List.of("سیب"), history(activity, 1));
        assertEquals(List.of("book", "apple"), history(activity, 2));

        ListView list = activity.findViewById(R.id.listViewHistory);
        // A long press on row 0 (book) asks for confirmation; after confirming, book is gone from
        // every category.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        confirm();
        assertEquals(List.of("سیب", "apple"), history(activity, 0));
        // The tap that ends the long press opens nothing; the next one opens the word.
        for (int tap = 0; tap < 2; tap++)
            list.performItemClick(null, 0, 0);
        // The word opens in a new activity that gets it through the WORD extra.
        assertEquals("سیب", shadowOf(activity).getNextStartedActivity().getStringExtra("WORD"));

        // Delete all also asks first; once confirmed the all-words category is empty.
        shadowOf(activity).clickMenuItem(R.id.action_delete_all);
        confirm();
        assertTrue(history(activity, 0).isEmpty());
    }

    @Test
    public void theFavouriteOnThePageTogglesAndSurvivesARestart() throws InterruptedException {
        MainActivity activity = start();
        // Each page's first favourite link is clicked once per visit: apple twice (on, then off),
        // book and آب once each, so only book and آب stay favourites.
        for (String word : new String[]{"apple", "book", "apple", "آب"}) {
            show(activity, word);
            Matcher link = Pattern.compile("fav://\\w+/\\d+").matcher(page(activity));
            assertTrue(link.find());
            WebView webView = activity.findViewById(R.id.webView);
            shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link.group());
        }
        show(activity, "apple");
        assertFalse(page(activity).contains("favourite selected"));
        for (String word : new String[]{"book", "آب"}) {
            show(activity, word);
            assertTrue(page(activity).contains("favourite selected"));
        }

        // Destroying the first activity and starting a new one shows the favourites were stored,
        // newest first.
        controllers.remove(0).pause().stop().destroy();
        assertEquals(List.of("آب", "book"), favourites(start()));
    }

    /**
     * Counts a table's rows; the helper reads the first row of count(*), so an empty table gives
     * 0.
     */
    static int rows(SQLiteDatabase old, String table) {
        Cursor cursor = old.rawQuery("SELECT count(*) FROM " + table, null);
        cursor.moveToFirst();
        int rows = cursor.getInt(0);
        cursor.close();
        return rows;
    }

    @Test
    public void theOldHistoryAndFavouritesMoveIntoTheNewStoreAtStart() {
        // Old rows use category 1 for Persian and 2 for English, matching the history tabs checked
        // below.
        SQLiteDatabase old = DatabaseListManager.getInstance().openDatabase();
        old.execSQL("INSERT INTO history (word_id, word, category) VALUES (?, ?, ?), (?, ?, ?)", new Object[]{1, "apple", 2, 2, "کتاب", 1});
        old.execSQL("INSERT INTO favourite (word_id, word, category) VALUES (?, ?, ?), (?, ?, ?)", new Object[]{2, "book", 2, 3, "water", 2});
        MainActivity activity = start();
        // Migrated together, the two may share their time of creation.
        assertEquals(Set.of("book", "water"), new HashSet<>(favourites(activity)));
        assertEquals(List.of("کتاب"), history(activity, 1));
        assertEquals(List.of("apple"), history(activity, 2));
        // Moving the rows also deletes them from both old tables.
        assertEquals(0, rows(old, "history") + rows(old, "favourite"));
        // closeDatabase balances the openDatabase call above.
        DatabaseListManager.getInstance().closeDatabase();
    }

    @Test
    public void theMigrationEndsWhenItsActivityIsFinishing() {
        SQLiteDatabase old = DatabaseListManager.getInstance().openDatabase();
        old.execSQL("INSERT INTO favourite (word_id, word, category) VALUES (?, ?, ?), (?, ?, ?)", new Object[]{2, "book", 2, 3, "water", 2});
        // The activity is only created and then finished at once; after idle() the old favourite
        // rows must still have been moved out.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        controllers.add(controller);
        controller.get().finish();
        idle();
        assertEquals(0, rows(old, "favourite"));
        DatabaseListManager.getInstance().closeDatabase();
    }

    @Test
    public void backShowsTheWordBeforeAndAsksBeforeLeavingAsSettingsSetIt() throws InterruptedException {
        // commit() writes the settings at once, before the activity reads them at start.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("backword", true).putBoolean("exitmessage", true).commit();
        MainActivity activity = start();
        show(activity, "apple", "book");
        // With backword on, back shows the word before book, apple, whose page holds سیب.
        activity.onBackPressed();
        assertTrue(page(activity).contains("سیب"));
        // With no earlier word left and exitmessage on, back asks for confirmation; yes finishes
        // the activity.
        activity.onBackPressed();
        idle();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.confirm_exit_from_app), shadowOf(exit).getMessage().toString());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }
}
