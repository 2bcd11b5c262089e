/*
 * Robolectric tests of the menu screen reached by the main activity's tab at index 3, and of the
 * settings screen. The menu test checks that each list row and the purchase button start the
 * expected activity or intent, and that rating starts nothing when no app can handle it. The
 * settings test checks that the exit switch, the floating-head switch and the spinner choice carry
 * over to a newly built activity. It also checks that the floating-head switch stays on when the
 * overlay permission is granted while the activity is away.
 */
package fast.dic.dict.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Spinner;
import android.widget.Switch;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import fast.dic.dict.Info;
import fast.dic.dict.AppTest;
import fast.dic.dict.R;
import fast.dic.dict.services.FDFloatingWindowService;

public class MoreMenuTest extends AppTest {

    /**
     * Builds the main activity and selects the tab at index 3. It then passes the intent that the
     * tab started, with the expected class, to AccountTest.open and returns what that gives.
     */
    MoreMenuActivity openFromMainActivity() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ((TabLayout) main.findViewById(R.id.tabLayoutMain)).getTabAt(3).select();
        return AccountTest.open(shadowOf(main).getNextStartedActivity(), MoreMenuActivity.class);
    }

    @Test
    public void eachRowOpensItsScreen() {
        MoreMenuActivity more = openFromMainActivity();
        // Expected screen for each row index 0 to 6. The null at 3 stands for a share row, whose
        // intent must carry an ACTION_SEND intent in EXTRA_INTENT. The null at 4 stands for the
        // rating row, which must open the app's market: link.
        Class<?>[] screens = {SettingsActivity.class, ContactUs.class, Info.class, null, null, HelpActivity.class, TermsAndConditions.class};
        for (int row = 0; row < screens.length; row++) {
            // No view is passed; position and id are both the row index.
            more.listViewMenu.performItemClick(null, row, row);
            // getNextStartedActivity takes the intent off the queue, so each row is checked only
            // against the intent it started itself.
            Intent intent = shadowOf(more).getNextStartedActivity();
            if (screens[row] != null)
                AccountTest.open(intent, screens[row].asSubclass(Activity.class));
            else if (row == 3)
                assertEquals(Intent.ACTION_SEND, ((Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
            else
                assertEquals("market://details?id=fast.dic.dict", intent.getDataString());
        }
        more.buttonPurchaseManagement.performClick();
        Intent landing = shadowOf(more).getNextStartedActivity();
        // The landing page must learn that it was opened from pricing; the default of false makes
        // a missing extra fail the assert.
        assertTrue(landing.getBooleanExtra("isFromPricing", false));
        AccountTest.open(landing, LandingPage.class);

        // With no store app, rating starts nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities(true), Robolectric resolves each started intent against the
        // installed activities, and none handles the market link, so row 4 must leave no started
        // activity.
        more.listViewMenu.performItemClick(null, 4, 4);
        assertNull(shadowOf(more).getNextStartedActivity());
    }

    @Test
    public void settingsSurviveLeavingAndReopening() {
        // The overlay permission is granted up front, so turning the floating head on starts the
        // service directly and no permission request comes first.
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<SettingsActivity> first = Robolectric.buildActivity(SettingsActivity.class).setup();
        Switch exit = first.get().findViewById(R.id.switchExit);
        exit.setChecked(true);
        Spinner back = first.get().findViewById(R.id.spinner1);
        // A fresh screen shows position 1, so setting 0 checks that a choice other than the first
        // one shown is stored.
        assertEquals(1, back.getSelectedItemPosition());
        back.setSelection(0);
        // The selection must have been handled before the activity is torn down, so pending work
        // runs first.
        idle();
        Switch floatingHead = first.get().findViewById(R.id.switchFloatingHead);
        floatingHead.setPressed(true);
        floatingHead.setChecked(true);
        // The service start is recorded on the application's shadow, not the activity's.
        assertEquals(FDFloatingWindowService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        // Runs the full teardown, so the second activity can only see what was persisted.
        first.pause().stop().destroy();

        SettingsActivity second = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(((Switch) second.findViewById(R.id.switchExit)).isChecked());
        assertTrue(((Switch) second.findViewById(R.id.switchFloatingHead)).isChecked());
        assertEquals(0, ((Spinner) second.findViewById(R.id.spinner1)).getSelectedItemPosition());
        ((Switch) second.findViewById(R.id.switchExit)).setChecked(false);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(second);
        // The exit switch is stored under the key exitmessage; the default of true makes the
        // assert fail if nothing was written.
        assertFalse(prefs.getBoolean("exitmessage", true));

        // Turned on before the overlay permission is granted in the system's settings.
        prefs.edit().putBoolean("floatinghead", false).commit();
        // Without the permission, turning the switch on must start a request for a result instead
        // of the service.
        ShadowSettings.setCanDrawOverlays(false);
        ActivityController<SettingsActivity> third = Robolectric.buildActivity(SettingsActivity.class).setup();
        floatingHead = third.get().findViewById(R.id.switchFloatingHead);
        floatingHead.setPressed(true);
        floatingHead.setChecked(true);
        Intent request = shadowOf(third.get()).getNextStartedActivityForResult().intent;
        ShadowSettings.setCanDrawOverlays(true);
        // The permission is granted while the activity is stopped, and the result then arrives as
        // RESULT_CANCELED. The switch must stay on, so the screen has to go by the permission and
        // not by the result code.
        third.pause().stop().restart();
        shadowOf(third.get()).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertTrue(floatingHead.isChecked());
    }
}
