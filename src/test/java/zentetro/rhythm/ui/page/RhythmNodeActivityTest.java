/*
 * Opens the home activity after running RhythmApp.onCreate again with French stored as language,
 * waits until RhythmState has service info, then each test clicks home's node entry and builds
 * RhythmNodeActivity from the intent home started. Tests read rows through the RecyclerView's view
 * holders and compare them with the RhythmState singleton, whose nodeHistory backs the list and
 * whose currentNode is the pick. Pings run as coroutines in the node activity's lifecycle scope
 * and store results into the nodes; @After waits until that scope has no child jobs before closing
 * home.
 */
package zentetro.rhythm.ui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zentetro.rhythm.TestDevice.click;
import static zentetro.rhythm.TestDevice.closeHome;
import static zentetro.rhythm.TestDevice.idle;
import static zentetro.rhythm.TestDevice.startDevice;
import static zentetro.rhythm.TestDevice.waitFor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.lifecycle.LifecycleOwnerKt;
import app.core.AppConfig;
import app.core.RhythmState;
import com.tencent.mmkv.MMKV;
import databinding.NodeSelectPopupBinding;
import databinding.RhythmActivityNodeBinding;
import databinding.RhythmHomeBinding;
import de.blinkt.openvpn.core.VpnStatus;
import java.util.ArrayList;
import kotlinx.coroutines.JobKt;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVpnService;
import popup.NodeSelectPopup;
import storage.RhythmStorage;
import zentetro.rhythm.RhythmApp;
import zentetro.rhythm.R;
import zentetro.rhythm.bean.RhythmNodeInfo;

/** The node screen as the home screen opens it, against the backend and tunnel stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class RhythmNodeActivityTest {
    /**
     * Singleton shared by the activities and by every test in this class, so its list and current
     * node carry over unless a test changes them.
     */
    private final RhythmState state = RhythmState.Companion.getInstance();
    private ActivityController<RhythmHomeActivity> homeController;
    private RhythmHomeActivity home;
    private RhythmNodeActivity nodes;
    private RhythmActivityNodeBinding views;

    @Before
    public void openHome() throws Exception {
        MMKV.defaultMMKV().encode("rhythmLanguageType", 12); // French, chosen before the app starts
        ((RhythmApp) RuntimeEnvironment.getApplication()).onCreate();
        startDevice();
        homeController = Robolectric.buildActivity(RhythmHomeActivity.class).setup();
        home = homeController.get();
        // Waits for the home screen's startup loading to reach RhythmState before any test opens
        // the node screen.
        waitFor(() -> state.getServiceInfo() != null);
    }

    @After
    public void close() throws Exception {
        // the ping run reads the shared list that the next test clears
        waitFor(() -> !JobKt.getJob(LifecycleOwnerKt.getLifecycleScope(nodes).getCoroutineContext()).getChildren().iterator().hasNext());
        closeHome(homeController);
    }

    @Test
    public void theListShowsEachNodeInTheSessionLanguage() {
        openNodes();
        assertEquals(5, views.nodeList.getAdapter().getItemCount());
        // nodeHistory index 4 and adapter position 4 are the same node before any sort; its name
        // is expected as "Londres" because of the French setting in openHome.
        RhythmNodeInfo london = (RhythmNodeInfo) state.nodeHistory.get(4);
        assertEquals("Londres", text(4, R.id.rhythm_tv_item_node_name));
        // Each ping is shown as the number followed by " ms", which the ping helper strips again.
        assertEquals(london.getPing() + " ms", text(4, R.id.rhythm_tv_item_node_ping));
        assertNotNull(((ImageView) row(4).findViewById(R.id.rhythm_iv_item_node_flag)).getDrawable());
    }

    @Test
    public void pingGivesEachNodeARealPingAndSortOrdersByIt() throws Exception {
        openNodes();
        waitForPings();
        for (int i = 0; i < 5; i++) {
            RhythmNodeInfo node = (RhythmNodeInfo) state.nodeHistory.get(i);
            // waitForPings treats 10001 as a node still unpinged, so every node here holds a
            // measured value below 10000.
            assertTrue(node.getPing() < 10000);
            assertEquals(node.getPing() + " ms", text(i, R.id.rhythm_tv_item_node_ping));
        }
        ((RhythmNodeInfo) state.nodeHistory.get(0)).setPing(900);
        click(views.sortButton);
        // Checks ascending order from the shown text, not the model, so the adapter must have been
        // refreshed by the sort click.
        for (int i = 1; i < 5; i++) {
            assertTrue(ping(i - 1) <= ping(i));
        }
        assertEquals("Tokyo", text(4, R.id.rhythm_tv_item_node_name));
        assertEquals(900, ping(4));
    }

    @Test
    public void refreshReloadsTheNodesFetchingATokenWhenExpired() throws Exception {
        openNodes();
        waitForPings();
        for (boolean expired : new boolean[] {false, true}) {
            // A nullity time of 0 lies in the past, so the second pass makes refresh fetch a fresh
            // token before loading nodes.
            if (expired) RhythmStorage.Companion.getInstance().saveNullityTime(0);
            // Emptying the list and redrawing first means the wait for position 4 can only succeed
            // once refresh has loaded the nodes again.
            state.nodeHistory.clear();
            RhythmNodeActivity.sortAndRefresh(nodes);
            click(views.refreshButton);
            waitFor(() -> views.nodeList.findViewHolderForAdapterPosition(4) != null);
            assertFalse(AppConfig.Companion.getInstance().isTokenExpired());
        }
    }

    @Test
    public void pickingWhileDisconnectedMakesTheNodeCurrentAndCloses() {
        openNodes();
        // Positions count from 0 and ids from 1: row 2 holds n3, and in the connected test row 1
        // holds n2.
        click(row(2));
        assertEquals("n3", state.currentNode.getId());
        assertTrue(nodes.isFinishing());
    }

    @Test
    public void pickingWhileConnectedAsksFirstAndConfirmingSwitchesAndReconnects() throws Exception {
        // With a null prepare result Robolectric's VpnService.prepare reports consent already
        // given, so the connect click starts the tunnel without a consent screen.
        ShadowVpnService.setPrepareResult(null);
        click(((RhythmHomeBinding) home.getBinding()).rhythmIvHomeConnect);
        assertTrue(state.started);
        List<String> states = new ArrayList<>();
        VpnStatus.StateListener listener = (s, m, r, l) -> states.add(s);
        VpnStatus.addStateListener(listener);
        openNodes();
        click(row(1));
        // While connected, a pick leaves currentNode at n1 until the popup is confirmed.
        assertEquals("n1", state.currentNode.getId());
        NodeSelectPopup popup = (NodeSelectPopup) nodes.getSupportFragmentManager().findFragmentByTag("NodeSelectPopup");
        click(((NodeSelectPopupBinding) popup.binding).confirmView);
        assertEquals("n2", state.currentNode.getId());
        assertTrue(nodes.isFinishing());
        // Pausing and resuming home imitates returning from the node screen; the test expects the
        // reconnect for the new node to follow.
        homeController.pause().resume();
        // NOPROCESS shows the old tunnel went down and a final CONNECTED shows the new one came
        // up.
        waitFor(() -> states.contains("NOPROCESS") && states.get(states.size() - 1).equals("CONNECTED"));
        // VpnStatus keeps listeners in static state, so one left registered would keep collecting
        // states in later tests.
        VpnStatus.removeStateListener(listener);
        assertEquals("vm-frankfurt-01", state.getServiceInfo().getMachineId());
        assertTrue(state.started);
    }

    private void openNodes() {
        click(((RhythmHomeBinding) home.getBinding()).rhythmVHomeNode);
        // The node activity is built from the intent home fired, so it receives whatever extras
        // home put on it.
        nodes = Robolectric.buildActivity(RhythmNodeActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        views = (RhythmActivityNodeBinding) nodes.getBinding();
        // Idling lets the RecyclerView bind and lay out rows, which row relies on.
        idle();
    }

    private void waitForPings() throws Exception {
        // Done only when the activity's pinging flag is off and no node still holds 10001.
        waitFor(() -> !nodes.pinging && state.nodeHistory.stream().allMatch(n -> ((RhythmNodeInfo) n).getPing() != 10001));
        idle();
    }

    private View row(int position) {
        // Only rows already laid out have a view holder; any other position gives null and this
        // throws.
        return views.nodeList.findViewHolderForAdapterPosition(position).itemView;
    }

    private int ping(int position) {
        return Integer.parseInt(text(position, R.id.rhythm_tv_item_node_ping).replace(" ms", ""));
    }

    private String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }
}
