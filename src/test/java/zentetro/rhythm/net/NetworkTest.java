package zentetro.rhythm.net;

import static org.junit.Assert.assertEquals;
import static zentetro.rhythm.TestDevice.idle;
import static zentetro.rhythm.TestDevice.waitFor;

import app.core.AppConfig;
import app.core.RhythmState;
import backend.RhythmBackend;
import databinding.PolicyPopupBinding;
import java.util.List;
import java.util.Map;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import popup.PolicyPopup;
import zentetro.rhythm.TestDevice;
import zentetro.rhythm.bean.RhythmAdBean;
import zentetro.rhythm.bean.RhythmNodeInfo;
import zentetro.rhythm.bean.RhythmServiceInfo;
import zentetro.rhythm.ui.page.RhythmLauncherActivity;

/** The network layer against the backend stand-in: an ad click report (the token, save_user, the node list and a refusal: the launcher and node screen tests). */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    /**
     * Both are app singletons, so what one test sets on state stays unless it is undone, as
     * disconnect does.
     */
    private final RhythmDataNetUtil net = RhythmDataNetUtil.Companion.getInstance();
    private final RhythmState state = RhythmState.Companion.getInstance();
    private RhythmBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = TestDevice.startBackend();
    }

    @After
    public void disconnect() {
        // Undoes the started flag the test sets, so later tests do not see a tunnel that looks
        // connected.
        state.started = false;
    }

    @Test
    public void anAdClickWhileConnectedIsSavedWithItsNodeAndServer() throws Exception {
        // Done first, so the app has sent save_user before the ad click is reported.
        launchFirstTime();
        state.currentNode = new RhythmNodeInfo("n2", "Frankfurt", "127.0.0.3", Map.of(), "", 10001);
        // Service infos are keyed by node id; the click report takes serverId from the current
        // node's entry, so vm-frankfurt-01 is expected as serverId.
        state.serviceInfos.put("n2", new RhythmServiceInfo("vm-frankfurt-01", "", 1, "", ""));
        state.started = true;
        RhythmAdBean ad = new RhythmAdBean(3, "rhythm-connect-interstitial", "connect", "admob", 1, 1, 20, 5, 0);
        // runBlocking waits for the suspending call on this thread; the lambda passes its
        // continuation c as the call's last argument.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> net.saveAdsClick(ad, c));
        List<Map<String, String>> clicks = backend.reports("save_ads_click");
        // Other tests may have sent clicks to the same backend, so only the newest report is
        // checked.
        Map<String, String> click = clicks.get(clicks.size() - 1);
        assertEquals("vm-frankfurt-01", click.get("serverId"));
        assertEquals("n2", click.get("panelPointId"));
        assertEquals("rhythm-connect-interstitial", click.get("advertisingId"));
        // The seat number 3 is sent as the string "3", like every report field.
        assertEquals("3", click.get("adsSeat"));
        assertEquals("admob", click.get("adPallet"));
        assertEquals("connect", click.get("description"));
        assertEquals(AppConfig.Companion.getInstance().getDeviceId(), click.get("machineId"));
    }

    /** Opens the launcher on a first run, agrees to the policy and waits for the save_user report it sends. */
    private void launchFirstTime() throws Exception {
        // The count taken before the launch means the wait ends only on a report this launch sent.
        int saved = backend.reports("save_user").size();
        RhythmLauncherActivity launcher = Robolectric.buildActivity(RhythmLauncherActivity.class).setup().get();
        idle();
        // The popup is found by its tag, and its binding is reached to click agree as the user
        // would.
        PolicyPopup policy = (PolicyPopup) launcher.getSupportFragmentManager().findFragmentByTag("PolicyPopup");
        ((PolicyPopupBinding) policy.binding).agreeView.performClick();
        waitFor(() -> backend.reports("save_user").size() > saved);
    }
}
