/*
 * Drives the launcher activity under Robolectric against the local RhythmBackend server and checks
 * which way startup goes: the policy popup on a first run, straight to home on later runs, the
 * attention popup for a blocked country, or a toast when the server refuses the stored token. Each
 * test seeds RhythmStorage or SessionState, calls launch, then polls with waitFor until the
 * expected started activity, popup or toast appears. Popups are looked up by their class's simple
 * name as fragment tag after the main looper is idled. The ad manager singleton's slots are
 * cleared before each test, and the activity is destroyed after it.
 */
package zentetro.rhythm.ui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zentetro.rhythm.TestDevice.click;
import static zentetro.rhythm.TestDevice.idle;
import static zentetro.rhythm.TestDevice.startBackend;
import static zentetro.rhythm.TestDevice.waitFor;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.view.View;
import app.core.AppConfig;
import app.core.SessionState;
import app.rhythm.home.RhythmAdManager;
import backend.RhythmBackend;
import base.BaseDialogFragment;
import config.AdType;
import databinding.AttentionPopupBinding;
import databinding.PolicyPopupBinding;
import databinding.RhythmLauncherBinding;
import java.security.Permission;
import java.time.Duration;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import popup.AttentionPopup;
import popup.PolicyPopup;
import storage.RhythmStorage;
import util.ClickGuard;
import zentetro.rhythm.TestDevice;
import zentetro.rhythm.bean.RhythmAdBean;

/** The launcher as the app starts it (RhythmApp, then the activity), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RhythmLauncherActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The tests write this singleton before launch to choose the path taken, and read it
     * afterwards to see what the launcher stored.
     */
    private final RhythmStorage storage = RhythmStorage.Companion.getInstance();
    private RhythmBackend backend;
    private ActivityController<RhythmLauncherActivity> controller;

    @Before
    public void startTheBackend() throws Exception {
        // The first test counts save_user reports before launching, so it reads only the report
        // its own launch adds.
        backend = startBackend();
        RhythmAdManager ads = RhythmAdManager.Companion.getInstance(); // the slots filled only by this run's ad config
        // The chained assignment nulls all seven fields, so the slot loop in the first test fails
        // with a NullPointerException on any slot this launch did not fill.
        ads.otherAd = ads.reportAd = ads.mapNodeAd = ads.connectAd = ads.disconnectAd = ads.coldStartAd = ads.bannerAd = null;
    }

    @After
    public void closeTheLauncher() {
        // Guarded because launch may throw before controller is assigned; destroy takes the
        // activity through its remaining lifecycle callbacks.
        if (controller != null) controller.destroy();
    }

    @Test
    public void aFirstRunAgreesToThePolicyThenStoresTokenAndSlotsAndShowsTheColdStartAdBeforeHome() throws Exception {
        int users = backend.reports("save_user").size();
        launch();
        // Agreeing dismisses the policy popup and lets the launcher go on to its token, ad and
        // home steps.
        click(((PolicyPopupBinding) popup(PolicyPopup.class).binding).agreeView);
        waitForHome();
        assertEquals(1, storage.getCount("rhythmColdCount")); // shown before home was opened
        assertTrue(backend.tokenValid(storage.getToken()));
        RhythmAdManager ads = controller.get().adManager;
        // The array order matches AdType.values() and the expected arrange numbers, so index 3,
        // connectAd, must report arrange 3 and be what getAdBean(AdType.values()[3]) returns.
        RhythmAdBean[] slots = {ads.otherAd, ads.reportAd, ads.mapNodeAd, ads.connectAd, ads.disconnectAd, ads.coldStartAd, ads.bannerAd};
        for (int arrange = 0; arrange < slots.length; arrange++) {
            assertEquals(arrange, slots[arrange].getArrange());
            assertEquals(slots[arrange], ads.getAdBean(AdType.values()[arrange]));
        }
        assertEquals("rhythm-cold-start-app-open", ads.coldStartAd.getAdsKey());
        // The default 5 comes back only when nothing was stored, so 30 proves the launcher wrote
        // the auto time.
        assertEquals(30, storage.getLong("rhythmAutoTime", 5));
        // The default true is returned only if the flag is missing, so false proves the first run
        // was recorded.
        assertFalse(storage.getBoolean("rhythmFirstRun", true));
        // The report is sent asynchronously, so the test waits for the list to grow and then takes
        // index users, the first entry this launch added.
        waitFor(() -> backend.reports("save_user").size() > users);
        Map<String, String> user = backend.reports("save_user").get(users);
        assertEquals(AppConfig.Companion.getInstance().getDeviceId(), user.get("machineId"));
        assertEquals(TestDevice.ANDROID_ID, user.get("androidId"));
        // systemVersion is the release prefixed with "Android-", and phoneNum is brand and model
        // joined by one space.
        assertEquals("Android-" + Build.VERSION.RELEASE, user.get("systemVersion"));
        assertEquals(Build.BRAND + " " + Build.MODEL, user.get("phoneNum"));
    }

    @Test
    public void backInThePolicyPopupExits() {
        launch();
        assertExits(((PolicyPopupBinding) popup(PolicyPopup.class).binding).backView);
    }

    @Test
    public void aSecondRunOnANewDaySkipsThePolicyAndResetsTheDailyCounters() throws Exception {
        storage.markFirstRunDone();
        // A last launch two days back makes this a new day, and the count of 20 makes a reset
        // visible: without it, one more cold start showing could not leave the count at 1.
        storage.setLastLaunchTime(System.currentTimeMillis() - 2 * DateUtils.DAY_IN_MILLIS);
        storage.saveCount(20, "rhythmColdCount");
        launch();
        assertNull(popup(PolicyPopup.class));
        waitForHome();
        assertEquals(1, storage.getCount("rhythmColdCount")); // reset, then the cold start ad shown once
        assertTrue(System.currentTimeMillis() - storage.getLastLaunchTime() < DateUtils.MINUTE_IN_MILLIS); // today stored
    }

    @Test
    public void aBlockedCountryShowsTheAttentionPopupWhoseButtonsExitWhileProgressStopsAt97() throws Exception {
        SessionState.country = "KP";
        storage.markFirstRunDone();
        launch();
        waitFor(() -> popup(AttentionPopup.class) != null);
        // Forty seconds of looper time let every timed progress step run; the label stopping at
        // 97% and no started activity show the launcher holds before home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        assertEquals("97%", ((RhythmLauncherBinding) controller.get().getBinding()).rhythmTvProgress.getText().toString());
        assertNull(shadowOf(app).getNextStartedActivity());
        AttentionPopupBinding attention = (AttentionPopupBinding) popup(AttentionPopup.class).binding;
        assertExits(attention.okView);
        assertExits(attention.closeView);
    }

    @Test
    public void aDeviceOnTheAppConfigsPermitListReachesHomeFromABlockedCountry() throws Exception {
        // config.json's equipmentPermitMeter holds the device id worked out from this ANDROID_ID
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0f1e2d3c4b5a6978");
        // The same country as the blocked test; only the permit-listed device id lets this run
        // reach home.
        SessionState.country = "KP";
        storage.markFirstRunDone();
        launch();
        waitForHome();
    }

    @Test
    public void aServerErrorShowsItsMessageAsAToast() throws Exception {
        storage.markFirstRunDone();
        // The token was never issued by the server, and the nullity time an hour ahead keeps the
        // app from asking for a new one, so its request carries this token and the server answers
        // 401 with "unknown token", which the app shows as a toast.
        storage.saveEncrypt("not-issued-by-the-server");
        storage.saveNullityTime(System.currentTimeMillis() + DateUtils.HOUR_IN_MILLIS);
        launch();
        waitFor(() -> "unknown token".equals(ShadowToast.getTextOfLatestToast()));
    }

    private void launch() {
        // setup runs create, start, postCreate, resume and visible, so the launcher's startup work
        // is already under way when this returns.
        controller = Robolectric.buildActivity(RhythmLauncherActivity.class).setup();
    }

    private void waitForHome() throws Exception {
        Intent[] next = new Intent[1];
        // The one-slot array carries the intent out of the lambda; getNextStartedActivity removes
        // the intent it returns, so it must be kept on the poll that finds it.
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(RhythmHomeActivity.class.getName(), next[0].getComponent().getClassName());
    }

    private BaseDialogFragment<?> popup(Class<?> type) {
        // Idling first lets pending fragment transactions commit; a popup never shown gives null,
        // which the second-run test asserts.
        idle();
        return (BaseDialogFragment<?>) controller.get().getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
    }

    /** AppConfig.exitApp ends the process; here that shows as the refused System.exit. */
    private static void assertExits(View button) {
        // checkExit turns System.exit into a SecurityException the click rethrows, and the empty
        // checkPermission lets every other permission check pass, so only exit is refused.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission permission) {
            }
        });
        try {
            // Reset before each click so ClickGuard's record of the last clicked view does not
            // affect this click.
            ClickGuard.lastViewId = 0;
            assertThrows(SecurityException.class, button::performClick);
        } finally {
            // Restored in finally so the exit-refusing manager never outlives this call, even when
            // the assertion fails.
            System.setSecurityManager(null);
        }
    }
}
