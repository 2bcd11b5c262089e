package fast.dic.dict;

import android.os.AsyncTask;
import android.os.Environment;

import com.couchbase.lite.CouchbaseLite;
import com.parse.Parse;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;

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
        CountDownLatch setUp = new CountDownLatch(1);
        AsyncTask.execute(setUp::countDown);
        setUp.await();
        Method destroy = Parse.class.getDeclaredMethod("destroy");
        destroy.setAccessible(true);
        destroy.invoke(null);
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
