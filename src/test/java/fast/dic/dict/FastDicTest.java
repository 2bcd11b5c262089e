/*
 * Drives the FastDic screen under Robolectric through its search box, word list, content WebView
 * and page links, checking lookups, history, favourites, audio, menus, the exit dialog and the
 * shake gesture. The helpers open the activity and let its posted work run, read list rows as
 * strings, type a prefix and click a listed word to get the HTML last loaded into the WebView, and
 * hand URLs straight to the WebView client as if a link were tapped. Tests seed or read the app's
 * SQLite data through the activity's writableDatabase field.
 */
package fast.dic.dict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import fast.dic.dict.managers.AccelerometerManager;

public class FastDicTest extends AppTest {

    /** The old screen is opened by an explicit intent. */
    FastDic open() {
        // setup() takes the activity through create, start and resume; idle() then lets work
        // posted to the main looper finish before any view is read.
        FastDic fastDic = Robolectric.buildActivity(FastDic.class, new Intent(RuntimeEnvironment.getApplication(), FastDic.class)).setup().get();
        idle();
        return fastDic;
    }

    static List<String> items(ListView list) {
        List<String> items = new ArrayList<>();
        // The null check makes a list with no adapter yet read as empty instead of throwing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
            items.add(list.getAdapter().getItem(i).toString());
        return items;
    }

    /**
     * Rows are read straight after setText, with no idling, so the list must be filled within
     * setText; a word that is not listed fails the assertion before any click.
     */
    static String show(FastDic fastDic, String typed, String listed) {
        fastDic.searchBox.setText(typed);
        int position = items(fastDic.wordsList).indexOf(listed);
        assertTrue(position >= 0);
        // The position is passed as the row id too; the returned page is the data of the last
        // loadDataWithBaseURL call on the content view.
        fastDic.wordsList.performItemClick(null, position, position);
        return shadowOf(fastDic.contentView).getLastLoadDataWithBaseURL().data;
    }

    static void clickUrl(WebView webView, String url) {
        // Calls the client's URL handler directly, which is the path a tapped link takes; its
        // return value is ignored.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
    }

    @Test
    public void findsEnglishAndPersianWordsWithDetailsAndSentences() {
        FastDic fastDic = open();
        String apple = show(fastDic, "app", "apple");
        // The page carries an audio link such as br:apple_uk, which the audio test clicks.
        assertTrue(apple.contains("سیب") && apple.contains("She ate a red apple.") && apple.contains("br:apple_uk"));
        String go = show(fastDic, "go", "go");
        assertTrue(go.contains("رفتن") && go.contains("went"));
        String book = show(fastDic, "کتا", "کتاب");
        assertTrue(book.contains("book") && book.contains("ketb"));
        String sib = show(fastDic, "سی", "سیب");
        assertTrue(sib.contains("apple") && sib.contains("red apple"));

        // Ordering by history_id gives the order of insertion, so the four lookups above must
        // leave exactly four rows, English and Persian alike.
        Cursor history = fastDic.writableDatabase.rawQuery("SELECT word FROM history ORDER BY history_id", null);
        List<String> words = new ArrayList<>();
        while (history.moveToNext())
            words.add(history.getString(0));
        history.close();
        assertEquals(List.of("apple", "go", "کتاب", "سیب"), words);
    }

    @Test
    public void aWordWithoutDetailsIsNotFoundAndAPersianWordWithoutPartOfSpeechShows() {
        FastDic fastDic = open();
        // Both new words get id 100, but only the Persian one gets a details row, so the English
        // page must report notfound.
        fastDic.writableDatabase.execSQL("INSERT INTO en_pe_words VALUES (100, 'zebra')");
        fastDic.writableDatabase.execSQL("INSERT INTO pe_en_words VALUES (100, 'آب')");
        // Meanings are stored as Base64 of UTF-8 text, and phonetics and part of speech are left
        // empty; the page must still show the decoded "water".
        fastDic.writableDatabase.execSQL("INSERT INTO pe_en_details (pe_word_id, pe_meaning, en_meaning, pe_phonetics, pe_pos) VALUES (100, ?, ?, '', '')",
                new Object[]{Base64.getEncoder().encodeToString("مایع".getBytes(StandardCharsets.UTF_8)), Base64.getEncoder().encodeToString("water".getBytes(StandardCharsets.UTF_8))});
        assertTrue(show(fastDic, "zeb", "zebra").contains("notfound"));
        assertTrue(show(fastDic, "آ", "آب").contains("water"));
    }

    @Test
    public void favouritesAreListedAndDeletedFromTheContextMenu() {
        FastDic fastDic = open();
        show(fastDic, "app", "apple");
        // The link has the form word|id|category|fav; the same link toggles, so clicking cat's
        // link a second time removes cat.
        clickUrl(fastDic.contentView, "apple|1|2|fav");
        show(fastDic, "cat", "cat");
        clickUrl(fastDic.contentView, "cat|14|2|fav");
        // The newest favourite is listed first: cat was added after apple.
        assertEquals(List.of("cat", "apple"), items(fastDic.favouritesList));
        clickUrl(fastDic.contentView, "cat|14|2|fav");
        assertEquals(List.of("apple"), items(fastDic.favouritesList));

        // Row 0 is apple, the only favourite left; the positive button of the confirm dialog
        // deletes it, and idle() lets the list refresh.
        fastDic.onCreateContextMenu(null, fastDic.favouritesList, new AdapterView.AdapterContextMenuInfo(null, 0, 0));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(List.of(), items(fastDic.favouritesList));
    }

    @Test
    public void audioMenuAndExitDialog() {
        // Registering the British mp3 URL lets the shadow player accept it, and the create
        // listener collects every new player so the last one's data source can be checked.
        DataSource british = DataSource.toDataSource("http://assets.lexicon.example/c-en-audios/uk/mp3/apple_uk.mp3");
        ShadowMediaPlayer.addMediaInfo(british, new ShadowMediaPlayer.MediaInfo());
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        FastDic fastDic = open();
        show(fastDic, "app", "apple");
        clickUrl(fastDic.contentView, "br:apple_uk");
        assertEquals(british, players.get(players.size() - 1).getDataSource());
        // The American URL throws IOException when set, so the am: link passes only if the
        // activity handles a player that fails to load.
        ShadowMediaPlayer.addException(DataSource.toDataSource("http://assets.lexicon.example/c-en-audios/us/mp3/apple_us.mp3"), new IOException());
        clickUrl(fastDic.contentView, "am:apple_us");

        // Menu items are faked with their ids and titles; the about item must start Info, and
        // contact must start a chooser.
        fastDic.onOptionsItemSelected(new RoboMenuItem(R.id.action_about_us).setTitle("درباره ما"));
        assertEquals(Info.class.getName(), shadowOf(fastDic).getNextStartedActivity().getComponent().getClassName());
        fastDic.onOptionsItemSelected(new RoboMenuItem(R.id.action_contact_us).setTitle("تماس با ما"));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(fastDic).getNextStartedActivity().getAction());

        // Back on this screen opens a confirm dialog with the Persian exit question instead of
        // leaving.
        fastDic.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("جهت خروج از این برنامه مطمئن هستید؟", shadowOf(exit).getMessage().toString());
    }

    @Test
    public void aShakeClearsTheSearchBox() throws ReflectiveOperationException {
        // AccelerometerManager keeps whether the device has an accelerometer in a static field,
        // which outlives each test's application.
        Field supported = AccelerometerManager.class.getDeclaredField("supported");
        supported.setAccessible(true);
        // Setting the static to null makes the manager check again for an accelerometer in this
        // test's application.
        supported.set(null, null);
        ActivityController<FastDic> controller = Robolectric.buildActivity(FastDic.class).create();
        // The fake accelerometer is added to the activity's sensor manager and to the
        // application's, since either may be asked for it.
        for (Context context : new Context[]{controller.get(), RuntimeEnvironment.getApplication()})
            shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        FastDic fastDic = controller.start().resume().get();
        fastDic.searchBox.setText("apple");
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // Readings a second apart, then one a tenth of a second after the shake: one shake alone.
        long[] timestamps = {1, 1000000001L, 1100000001L};
        float[] forces = {0, 80, 0};
        for (int reading = 0; reading < 3; reading++) {
            // Events reach the listeners registered with the application's sensor manager.
            shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{forces[reading], 0, 0})
                            .setTimestamp(timestamps[reading]).build());
            // Trace: the first reading at time 1 with force 0 leaves the text; the second, one
            // second later with force 80 along x, clears it; the third, a tenth of a second after
            // that with force 0, leaves it.
            assertEquals(reading == 1 ? "" : "apple", fastDic.searchBox.getText().toString());
            // The text is put back after each reading so the next one is checked from "apple"
            // again.
            fastDic.searchBox.setText("apple");
        }
    }
}
