/*
 * End-to-end Robolectric test of a return from the background with the tunnel connected. Bringing
 * the home screen back sets launchMode to 2 and starts the launcher, which then opens home again.
 * The hot-start show count rises by one when an ad fills and stays put on no fill, and the new
 * home screen still shows the connected state.
 */
package tracking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static zentetro.rhythm.TestDevice.waitFor;

import android.content.Intent;
import android.view.View;
import com.google.android.gms.ads.MobileAds;
import databinding.RhythmHomeBinding;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVpnService;
import storage.RhythmStorage;
import zentetro.rhythm.RhythmApp;
import zentetro.rhythm.TestDevice;
import zentetro.rhythm.ui.page.RhythmHomeActivity;
import zentetro.rhythm.ui.page.RhythmLauncherActivity;

@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {
    private final RhythmApp app = (RhythmApp) RuntimeEnvironment.getApplication();
    private ActivityController<RhythmHomeActivity> home;

    @After
    public void closeHome() {
        // Ad fill is a static test switch, so it is reset for the tests that follow.
        MobileAds.testNoFill = false;
        TestDevice.closeHome(home);
    }

    @Test
    public void backFromTheBackgroundTheLauncherShowsTheHotStartAdIfOneLoadsThenHomeStillConnected() throws Exception {
        TestDevice.startDevice();
        // A null prepare result means the VPN permission is already granted, so connecting needs
        // no dialog.
        ShadowVpnService.setPrepareResult(null);
        home = TestDevice.openHomeFromTheLauncher();
        TestDevice.click(((RhythmHomeBinding) home.get().getBinding()).rhythmIvHomeConnect);
        // The same round trip runs twice, first with an ad that fills and then with no fill.
        for (boolean noFill : new boolean[] {false, true}) {
            MobileAds.testNoFill = noFill;
            // The count before the round trip, to compare against afterwards.
            int shown = RhythmStorage.Companion.getInstance().getCount("rhythmHotCount");
            // Clears earlier started activities, so the next one read is the launcher.
            shadowOf(app).clearNextStartedActivities();
            home.pause().stop(); // to the background
            home.restart(); // and back
            assertEquals(2, app.launchMode);
            Intent launch = shadowOf(app).getNextStartedActivity();
            assertEquals(RhythmLauncherActivity.class.getName(), launch.getComponent().getClassName());
            // With CLEAR_TASK the system would tear down the old home activity, so the test
            // destroys it itself.
            if ((launch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) home.stop().destroy(); // as Android clears the task
            ActivityController<RhythmLauncherActivity> launcher = Robolectric.buildActivity(RhythmLauncherActivity.class, launch).setup();
            Intent[] next = new Intent[1];
            // The launcher moves on asynchronously, so waitFor polls until it has started the next
            // activity.
            waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
            assertEquals(RhythmHomeActivity.class.getName(), next[0].getComponent().getClassName());
            // The shown count rises only when an ad filled.
            assertEquals(noFill ? shown : shown + 1, RhythmStorage.Companion.getInstance().getCount("rhythmHotCount"));
            launcher.pause().stop().destroy();
            home = Robolectric.buildActivity(RhythmHomeActivity.class, next[0]).setup();
            TestDevice.idle();
            // The disconnect button is visible, which means the tunnel stayed connected across the
            // round trip.
            assertEquals(View.VISIBLE, ((RhythmHomeBinding) home.get().getBinding()).rhythmIvHomeDisconnect.getVisibility());
        }
    }
}
