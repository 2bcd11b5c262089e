package fast.dic.dict;

import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;
import android.os.Environment;

import com.couchbase.lite.CouchbaseLite;
import com.parse.Parse;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import fast.dic.dict.provider.FDContentProvider;

/** Base of the tests that run the app under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Robolectric neither installs the manifest's providers, as Android does, nor reports free
     * storage; each test also has its own application, whose files folder the document store uses.
     */
    @Before
    public void installProviderAndStorage() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 20, 1 << 20);
        Robolectric.setupContentProvider(FDContentProvider.class, "fast.dic.dict.provider");
        CouchbaseLite.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Parse keeps its setup in static fields, which outlive each test's application: once the
     * application's Parse setup has run, it is undone for the next test's application.
     */
    @After
    public void resetParse() throws ReflectiveOperationException, InterruptedException {
        waitForParseSetup();
        Method destroy = Parse.class.getDeclaredMethod("destroy");
        destroy.setAccessible(true);
        destroy.invoke(null);
    }

    /** The application sets Parse up in the background: this waits until it has. */
    public static void waitForParseSetup() throws InterruptedException {
        CountDownLatch setUp = new CountDownLatch(1);
        AsyncTask.execute(setUp::countDown);
        setUp.await();
    }

    /** Starts the Parse server stand-in (stubs/parse_server.py, data in target/parse-data.json), unless it runs. */
    public static void startParseServer() throws IOException, InterruptedException {
        if (parseServerAnswers())
            return;
        Process server = new ProcessBuilder("python3", "stubs/parse_server.py").inheritIO().start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        for (int i = 0; i < 100 && !parseServerAnswers(); i++)
            Thread.sleep(100);
    }

    private static boolean parseServerAnswers() {
        try (Socket ignored = new Socket("127.0.0.1", 1337)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Runs the main looper until the condition holds, as answers from the server come back. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A table of the Parse server stand-in's data (target/parse-data.json), by object id or key. */
    public static JSONObject serverData(String table) throws IOException, JSONException {
        return new JSONObject(new String(Files.readAllBytes(Paths.get("target/parse-data.json")))).getJSONObject(table);
    }

    public static void idle() {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException ignored) {
            }
        }
    }
}
