package zentetro.rhythm.ui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zentetro.rhythm.TestDevice.idle;
import static zentetro.rhythm.TestDevice.setNetwork;
import static zentetro.rhythm.TestDevice.startDevice;
import static zentetro.rhythm.TestDevice.waitFor;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import app.core.RhythmState;
import backend.RhythmBackend;
import base.BaseDialogFragment;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import databinding.ConnectErrorPopupBinding;
import databinding.DisconnectPopupBinding;
import databinding.RhythmHomeBinding;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowTrafficStats;
import org.robolectric.shadows.ShadowVpnService;
import popup.ConnectErrorPopup;
import popup.DisconnectPopup;
import popup.NoNetworkPopup;
import storage.RhythmStorage;
import utils.UiUtils;
import vpn.connection.RhythmVpnService;
import zentetro.rhythm.R;
import zentetro.rhythm.TestDevice;

/** The home screen as the launcher opens it, against the backend and tunnel stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class RhythmHomeActivityTest {
    /**
     * permissionRequests compares intents by identity, so this same instance is both what prepare
     * returns and what the result is delivered for.
     */
    private static final Intent PERMISSION = new Intent("android.net.vpn.PREPARE");
    private final Application app = RuntimeEnvironment.getApplication();
    private final RhythmState state = RhythmState.Companion.getInstance();
    private final RhythmStorage storage = RhythmStorage.Companion.getInstance();
    private RhythmBackend backend;
    private ActivityController<RhythmHomeActivity> controller;
    private RhythmHomeActivity home;
    private RhythmHomeBinding views;

    @Before
    public void openHomeFromTheLauncher() throws Exception {
        backend = startDevice();
        controller = TestDevice.openHomeFromTheLauncher();
        home = controller.get();
        // The binding gives direct access to the home screen's views without looking up ids.
        views = (RhythmHomeBinding) home.getBinding();
        idle();
    }

    @After
    public void closeHome() {
        TestDevice.closeHome(controller);
        // Static flags in MobileAds outlive the test, so they are set back to false for the next
        // one.
        MobileAds.testNoFill = false;
        MobileAds.testClick = false;
    }

    @Test
    public void theFirstNodeAndItsServiceInfoAreTaken() {
        assertEquals(5, state.nodeHistory.size());
        assertEquals("n1", state.currentNode.getId());
        assertEquals("vm-tokyo-01", state.getServiceInfo().getMachineId());
        assertEquals("Tokyo", views.rhythmTvHomeName.getText().toString());
    }

    @Test
    public void connectAsksOnceThenCountsReportsAndShowsTheConnectAd() throws Exception {
        // Counts taken before the connect, so the checks below expect exactly one more of each.
        int reports = connectReports("1"), prices = backend.ipPrices().size(), shown = storage.getCount("rhythmConnectCount");
        // Kept so the next check can show a new ad was loaded after this one was shown.
        InterstitialAd connectAd = home.adManager.connectInterstitial;
        assertNotNull(connectAd);
        // A non-null prepare result means permission is missing, so the tap asks for it instead of
        // connecting.
        ShadowVpnService.setPrepareResult(PERMISSION);
        click(views.rhythmIvHomeConnect);
        assertEquals(1, permissionRequests());
        // Now granted: null from prepare and RESULT_OK on the same intent let the connect go
        // ahead.
        ShadowVpnService.setPrepareResult(null);
        shadowOf(home).receiveResult(PERMISSION, Activity.RESULT_OK, null);
        idle();
        assertTrue(state.started);
        assertEquals(View.VISIBLE, views.rhythmIvHomeDisconnect.getVisibility());
        // The service start is only recorded, so the test creates the service itself for it to
        // run.
        Robolectric.buildService(RhythmVpnService.class, shadowOf(app).getNextStartedService()).create();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // 11004, then the first tick
        assertEquals("00:00:01", views.timeText.getText().toString());
        waitFor(() -> connectReports("1") == reports + 1 && backend.ipPrices().size() == prices + 1);
        // The ip price report for this connect is the one at index prices, the first one added.
        assertEquals("0", backend.ipPrices().get(prices).get("valueMicros"));
        assertEquals(shown + 1, storage.getCount("rhythmConnectCount"));
        assertNotNull(home.adManager.connectInterstitial); // the next one loaded
        // assertNotSame shows the interstitial was replaced, not just left in place.
        assertNotSame(connectAd, home.adManager.connectInterstitial);
        // The report screen is started after the connect ad.
        assertEquals(RhythmReportActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disconnectAsksFirstThenIsReportedAndShowsTheDisconnectAdBeforeTheReport() throws Exception {
        ShadowVpnService.setPrepareResult(null);
        // With prepare giving null, no permission is asked, and the tap connects at once.
        click(views.rhythmIvHomeConnect);
        assertTrue(state.started);
        click(views.rhythmIvHomeDisconnect);
        ((DisconnectPopupBinding) popup(DisconnectPopup.class).binding).cancelView.performClick();
        // Cancel in the disconnect popup must leave the tunnel running.
        idle();
        assertTrue(state.started);
        int reports = connectReports("2"), shown = storage.getCount("rhythmDisconnectCount");
        // Clears earlier starts, so the next check sees only the start that follows the
        // disconnect.
        shadowOf(home).clearNextStartedActivities();
        click(views.rhythmIvHomeDisconnect);
        ((DisconnectPopupBinding) popup(DisconnectPopup.class).binding).confirmView.performClick();
        idle();
        // The connect button is visible again once the confirm has disconnected.
        assertEquals(View.VISIBLE, views.rhythmIvHomeConnect.getVisibility());
        waitFor(() -> connectReports("2") == reports + 1);
        assertEquals(shown + 1, storage.getCount("rhythmDisconnectCount"));
        assertEquals(RhythmReportActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theNotificationShowsEachTicksTimeAndTheTunnelsSpeedsUntilDisconnect() throws Exception {
        // Zero totals before connecting give each tick's difference a known starting point.
        ShadowTrafficStats.setTotalRxBytes(0);
        ShadowTrafficStats.setTotalTxBytes(0);
        ShadowVpnService.setPrepareResult(null);
        click(views.rhythmIvHomeConnect);
        Robolectric.buildService(RhythmVpnService.class, shadowOf(app).getNextStartedService()).create();
        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
        for (int second = 1; second <= 2; second++) {
            // The totals rise by 2048 received and 512 sent bytes each second, so the notification
            // must read 2.00 KB/s down and 512 B/s up at both ticks.
            ShadowTrafficStats.setTotalRxBytes(2048 * second);
            ShadowTrafficStats.setTotalTxBytes(512 * second);
            // idleFor moves the looper clock on one second, which runs one tick.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The notification's RemoteViews are inflated into a real view, so its text can be
            // read like an ordinary layout.
            View shown = notifications.getNotification(150620).contentView.apply(app, new FrameLayout(app));
            assertEquals("00:00:0" + second, ((TextView) shown.findViewById(R.id.rhythm_tv_notification_time)).getText().toString());
            assertEquals("2.00 KB/s", ((TextView) shown.findViewById(R.id.rhythm_tv_notification_down)).getText().toString());
            assertEquals("512 B/s", ((TextView) shown.findViewById(R.id.rhythm_tv_notification_up)).getText().toString());
        }
        click(views.rhythmIvHomeDisconnect);
        ((DisconnectPopupBinding) popup(DisconnectPopup.class).binding).confirmView.performClick();
        idle();
        // Disconnecting removes the notification it posted.
        assertNull(notifications.getNotification(150620));
    }

    @Test
    public void aNodeWithoutServiceInfoShowsTheConnectErrorWhoseButtonRetries() throws Exception {
        // The current node has no service info, so the connect fails before the VPN permission is
        // asked for.
        state.serviceInfos.clear();
        click(views.rhythmIvHomeConnect);
        assertTrue(permissionRequests() == 0 && !state.started);
        ((ConnectErrorPopupBinding) popup(ConnectErrorPopup.class).binding).btnView.performClick();
        // The retry button fetches the service info again, so waiting until it is non-null shows
        // the retry worked.
        waitFor(() -> state.getServiceInfo() != null);
    }

    @Test
    public void offlineShowsTheNoNetworkPopup() {
        // No capabilities means the network is connected but not validated, and the app treats
        // that as offline.
        setNetwork(); // connected, but not validated
        click(views.rhythmIvHomeConnect);
        assertNotNull(popup(NoNetworkPopup.class));
        assertTrue(!state.started);
    }

    @Test
    public void eachMenuEntryOpensItsScreen() {
        click(views.rhythmIvHomeMenu);
        assertEquals(View.VISIBLE, views.rhythmClHomeMenu.getVisibility());
        View[] entries = {views.rhythmTvHomeHelp, views.rhythmTvHomeAbout, views.rhythmTvHomePrivacy, views.rhythmTvHomeReport};
        // Listed in the same order as entries, so entry i must start screens[i]; each
        // getNextStartedActivity removes the start it returns.
        Class<?>[] screens = {RhythmHelpActivity.class, RhythmAboutActivity.class, RhythmWebActivity.class, RhythmReportActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(entries[i]);
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        click(views.rhythmIvHomeMenuClose);
        // The close button hides the menu with GONE, not INVISIBLE.
        assertEquals(View.GONE, views.rhythmClHomeMenu.getVisibility());
    }

    @Test
    public void aRepeatedTapWithinASecondActsOnceAnotherViewPassesAtOnce() {
        // Cleared once only: the second tap on the same view inside the guard window must be
        // dropped, while a different view passes.
        UiUtils.lastClickHash = 0;
        views.rhythmIvHomeSet.performClick();
        views.rhythmIvHomeSet.performClick();
        views.rhythmVHomeNode.performClick(); // another view with the same click slot
        idle();
        // the newest start comes first
        assertEquals(RhythmNodeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(RhythmSetActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void theBannerFillsTheAdContainer() throws Exception {
        // The banner ad adds one child view to the container.
        waitFor(() -> views.adContainer.getChildCount() == 1);
    }

    @Test
    public void aFailedAndAClickedAdAreRecorded() throws Exception {
        int failed = backend.reports("ad_load_failed").size(), clicked = backend.reports("save_ads_click").size();
        MobileAds.testNoFill = true;
        // Cleared so loadConnectAd really requests an ad, and with testNoFill that request fails
        // and an ad_load_failed report is sent.
        home.adManager.connectInterstitial = null;
        home.adManager.loadConnectAd();
        waitFor(() -> backend.reports("ad_load_failed").size() > failed);
        MobileAds.testNoFill = false;
        // testNoFill is switched off before testClick is set, so the banner loads and then reports
        // a click.
        MobileAds.testClick = true;
        home.adManager.showBannerAd(home);
        waitFor(() -> backend.reports("save_ads_click").size() > clicked);
    }

    /** The connect_proxy reports for the current node with this returnStatus (1 connected, 2 disconnected). */
    private int connectReports(String status) {
        // Counts only reports for node n1, the node the before method leaves current.
        return (int) backend.reports("connect_proxy").stream()
                .filter(r -> status.equals(r.get("returnStatus")) && "n1".equals(r.get("panelPointId"))).count();
    }

    private BaseDialogFragment<?> popup(Class<?> type) {
        // Popups are added with their simple class name as the tag, so the class is enough to find
        // them.
        return (BaseDialogFragment<?>) home.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
    }

    private int permissionRequests() {
        int count = 0;
        // Each call removes every recorded start-for-result, so a later call counts only the
        // requests made after this one.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(home).getNextStartedActivityForResult()) != null; ) {
            if (started.intent == PERMISSION) count++;
        }
        return count;
    }

    private static void click(View view) {
        // TestDevice.click clears ClickGuard, and this clears UiUtils as well, so neither guard
        // drops a tap.
        UiUtils.lastClickHash = 0; // each click here is a fresh tap, not a repeat
        TestDevice.click(view);
    }
}
