/*
 * Opens home through the launcher path, then each test taps a home entry, builds the screen from
 * the last intent home started for that class, and checks its views and what it stores in
 * RhythmState. Timed behaviour is stepped by advancing Robolectric's paused main looper, and
 * traffic is faked through ShadowTrafficStats counters. The map test runs with a WebView shadow
 * that supplies a handler, since the screen posts through it. A null VpnService prepare result
 * lets connect start without a consent screen.
 */
package zentetro.rhythm.ui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zentetro.rhythm.TestDevice.click;
import static zentetro.rhythm.TestDevice.idle;
import static zentetro.rhythm.TestDevice.openHomeFromTheLauncher;
import static zentetro.rhythm.TestDevice.startDevice;
import static zentetro.rhythm.TestDevice.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import app.core.RhythmState;
import databinding.*;
import de.blinkt.openvpn.core.VpnStatus;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTrafficStats;
import org.robolectric.shadows.ShadowVpnService;
import org.robolectric.shadows.ShadowWebView;
import vpn.connection.RhythmVpnService;
import zentetro.rhythm.TestDevice;
import zentetro.rhythm.base.RhythmBaseActivity;
import zentetro.rhythm.bean.RhythmIPBean;
import zentetro.rhythm.net.RhythmDataNetUtil;

/** The map, report, settings, privacy, about and help screens as the home screen opens them. */
@RunWith(RobolectricTestRunner.class)
public class RhythmScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final RhythmState state = RhythmState.Companion.getInstance();
    private ActivityController<RhythmHomeActivity> controller;
    private RhythmHomeActivity home;
    private RhythmHomeBinding views;

    @Before
    public void openHome() throws Exception {
        startDevice();
        controller = openHomeFromTheLauncher();
        home = controller.get();
        views = (RhythmHomeBinding) home.getBinding();
        ShadowVpnService.setPrepareResult(null);
    }

    @After
    public void closeHome() {
        // Closes the home screen through the shared helper after every test, including failed
        // ones.
        TestDevice.closeHome(controller);
    }

    /** Robolectric's WebView has no handler; a device's WebView hands out its UI thread's. */
    @Implements(WebView.class)
    public static class WebViewWithHandler extends ShadowWebView {
        @Implementation
        protected Handler getHandler() {
            // A new main-looper handler per call, so work posted through the WebView runs on the
            // looper the tests advance.
            return new Handler(Looper.getMainLooper());
        }
    }

    @Test
    @Config(shadows = WebViewWithHandler.class)
    public void theMapShowsTheNodesIpDataFetchedOnceThenCached() throws Exception {
        // An expired token makes the first pass load the map data through the token request.
        RhythmDataNetUtil.Companion.getInstance().getTokenStore().saveNullityTime(0);
        for (int fetch = 0; fetch < 2; fetch++) { // through NodeInfoLauncher (token expired), then ZoneIpLauncher
            // Emptying the cache each pass forces a fetch; the second pass finds the token fresh
            // and fetches directly.
            state.ipInfos.clear();
            RhythmMapActivity map = open(views.rhythmIvHomeMap, RhythmMapActivity.class);
            RhythmActivityMapBinding b = (RhythmActivityMapBinding) map.getBinding();
            waitFor(() -> b.mapCity.getText().length() > 0);
            assertEquals("127.0.0.2", state.ipInfos.get("127.0.0.2").getIpAddress());
            // The expected string is the labels' texts joined with "|" by the text helper.
            assertEquals("Country: Japan|City: Tokyo|Latitude: 35.6895|Longitude: 139.6917|127.0.0.2",
                    text(b.mapCountry, b.mapCity, b.mapLatitude, b.mapLongitude, b.mapIp));
            // The center in the loaded URL comes from the fetched latitude and longitude, with
            // zoom 12.
            assertEquals("https://www.google.com/maps/@?api=1&map_action=map&center=35.6895,139.6917&zoom=12",
                    shadowOf(b.mapWeb).getLastLoadedUrl());
            // Robolectric's WebView never loads pages, so the page-finished callback is called by
            // hand to start the loading view's timer.
            shadowOf(b.mapWeb).getWebViewClient().onPageFinished(b.mapWeb, shadowOf(b.mapWeb).getLastLoadedUrl());
            // The loading view hides exactly 2000 ms after the page finishes: still visible at
            // 1999 ms, gone after one more.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
            assertEquals(View.VISIBLE, b.loadingView.getVisibility());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            assertEquals(View.GONE, b.loadingView.getVisibility());
            closes(map, b.mapBack);
        }

        // A cached entry with latitude "1" and longitude "2" must be used as is: the reopened map
        // shows "Cached" and centers on 1,2 without a fetch.
        state.ipInfos.put("127.0.0.2", new RhythmIPBean("Cached", "JP", "Tokyo", "127.0.0.2", "1", "2", "", "", "", "", ""));
        RhythmActivityMapBinding again = (RhythmActivityMapBinding) open(views.rhythmIvHomeMap, RhythmMapActivity.class).getBinding();
        assertEquals("Country: Cached", again.mapCountry.getText().toString());
        assertTrue(shadowOf(again.mapWeb).getLastLoadedUrl().contains("center=1,2&"));
    }

    @Test
    public void theReportShowsLiveCountsWhileConnectedAndTotalsAfterADisconnect() throws Exception {
        // Counters start at 1000 each, so the report shows only the growth after connecting.
        traffic(1000, 1000);
        click(views.rhythmIvHomeConnect);
        // Robolectric records the started service without running it, so the test builds and
        // creates RhythmVpnService from that intent.
        Robolectric.buildService(RhythmVpnService.class, shadowOf(app).getNextStartedService()).create();
        click(views.rhythmTvHomeReport);
        ActivityController<RhythmReportActivity> front = Robolectric.buildActivity(RhythmReportActivity.class, lastStarted(RhythmReportActivity.class)).setup();
        RhythmReportActivity live = front.get();
        RhythmActivityReportBinding b = (RhythmActivityReportBinding) live.getBinding();
        // Growth of 2048 down and 512 up over one second shows as "2.00KB" and "512B" at 00:00:01.
        traffic(1000 + 2048, 1000 + 512);
        assertEquals("Download: 2.00KB|Upload: 512B|00:00:01", text(b.rhythmTvReportDown, b.rhythmTvReportUp, b.rhythmTvReportTime));
        assertEquals(View.GONE, b.rhythmTvReportDownMax.getVisibility());
        traffic(1000 + 2048 + 1024, 1000 + 512 + 256); // the session's timer counts from its first second
        // A start time 65 s back makes the totals screen read about 00:01:05; the prefix "00:01:0"
        // allows a few seconds of drift.
        state.savedStartTime = System.currentTimeMillis() - 65_000;
        click(views.rhythmIvHomeDisconnect);
        ((DisconnectPopupBinding) ((base.BaseDialogFragment<?>) home.getSupportFragmentManager()
                .findFragmentByTag("DisconnectPopup")).binding).confirmView.performClick();
        idle();
        closes(live, b.rhythmIvReportBack); // left after the disconnect: it no longer follows the tunnel
        // After destroy, the private static byteCountListeners list is read by reflection to prove
        // the report activity unregistered itself.
        front.pause().stop().destroy();
        Field listeners = VpnStatus.class.getDeclaredField("byteCountListeners");
        listeners.setAccessible(true);
        assertFalse(((List<?>) listeners.get(null)).contains(live));
        RhythmReportActivity after = Robolectric.buildActivity(RhythmReportActivity.class, lastStarted(RhythmReportActivity.class)).setup().get();
        RhythmActivityReportBinding r = (RhythmActivityReportBinding) after.getBinding();
        assertTrue(r.rhythmTvReportTime.getText().toString().startsWith("00:01:0"));
        assertEquals(0L, state.connectTime);
        // The totals are 1024 and 256 bytes, the growth in the last traffic step, not the 3072 and
        // 768 since connecting.
        assertEquals("Tokyo|IP: 127.0.0.2|Download: 1.00KB|Upload: 256B",
                text(r.rhythmTvReportName, r.rhythmTvReportIp, r.rhythmTvReportDown, r.rhythmTvReportUp));
        waitFor(() -> r.rhythmTvReportPing.getText().length() > 0);
        // One to three digits: the ping of the current node is expected below 1000 ms.
        assertTrue(r.rhythmTvReportPing.getText().toString().matches("\\d{1,3} ms"));
        assertTrue(state.currentNode.getPing() < 1000);
        waitFor(() -> r.rhythmFlAdReportLayout.getChildCount() == 1); // the report's native ad
    }

    @Test
    public void theSmallScreensShowTheirPagesAndTheirBackControlsCloseThem() {
        RhythmAboutActivity about = open(views.rhythmTvHomeAbout, RhythmAboutActivity.class);
        RhythmAboutBinding a = (RhythmAboutBinding) about.getBinding();
        assertEquals("V 1.0.0", a.rhythmAboutVersion.getText().toString());
        closes(about, a.rhythmIvAboutBack);

        RhythmWebActivity web = open(views.rhythmTvHomePrivacy, RhythmWebActivity.class);
        RhythmActivityWebBinding w = (RhythmActivityWebBinding) web.getBinding();
        assertEquals("https://app.provider.example/privacyPolicy.html", shadowOf(w.rhythmWeb).getLastLoadedUrl());
        closes(web, w.rhythmIvWebBack);

        RhythmHelpActivity help = open(views.rhythmTvHomeHelp, RhythmHelpActivity.class);
        RhythmHelpBinding h = (RhythmHelpBinding) help.getBinding();
        // Insets of 24 top and 48 bottom are dispatched by hand, and the help layout is expected
        // to take them as padding.
        ViewCompat.dispatchApplyWindowInsets(h.helpLayout, new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 24, 0, 48)).build());
        assertEquals(24, h.helpLayout.getPaddingTop());
        assertEquals(48, h.helpLayout.getPaddingBottom());
        closes(help, h.rhythmIvHelpBack);

        RhythmSetActivity set = open(views.rhythmIvHomeSet, RhythmSetActivity.class);
        closes(set, ((RhythmActivitySetBinding) set.getBinding()).rhythmIvSetBack);
    }

    /** Taps the home screen's entry and starts the screen it asked for. */
    private <T extends Activity> T open(View entry, Class<T> type) {
        click(entry);
        // Building from the intent home started passes any extras the entry put on it.
        return Robolectric.buildActivity(type, lastStarted(type)).setup().get();
    }

    private Intent lastStarted(Class<?> type) {
        Intent found = null;
        // Drains every started intent and keeps the last one for this class, so stale intents
        // cannot be picked up by later lookups; no match gives null.
        for (Intent i; (i = shadowOf(home).getNextStartedActivity()) != null; ) {
            if (i.getComponent().getClassName().equals(type.getName())) found = i;
        }
        return found;
    }

    private static void closes(RhythmBaseActivity screen, View back) {
        click(back);
        // isFinishing turns true once the back control has called finish.
        assertTrue(screen.isFinishing());
    }

    /** The device's traffic counters move to these totals, then a second passes. */
    private static void traffic(int received, int sent) {
        ShadowTrafficStats.setTotalRxBytes(received);
        ShadowTrafficStats.setTotalTxBytes(sent);
        // Advancing one second lets timed screen updates read the new totals.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String text(TextView... labels) {
        StringBuilder all = new StringBuilder();
        // The separator goes before every label except when nothing has been appended yet, so
        // labels "", "x" give "x" and "a", "b" give "a|b".
        for (TextView label : labels) all.append(all.length() > 0 ? "|" : "").append(label.getText());
        return all.toString();
    }
}
