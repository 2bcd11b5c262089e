/*
 * Checks the fullscreen-ad gate of WordsManager on a fresh application: the first call answers
 * true and a second call made straight after answers false.
 */
package fast.dic.dict;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import fast.dic.dict.classes.WordsManager;

import org.junit.Test;

public class WordsManagerTest extends AppTest {

    @Test
    public void fullscreenAdsAreReadyOncePerFifteenMinutes() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(WordsManager.get().isReadyToShowFullscreenAds(context));
        assertFalse(WordsManager.get().isReadyToShowFullscreenAds(context));
    }
}
