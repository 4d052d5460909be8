/*
 * Lists the known nodes, lets the user refresh or sort them, and records the node the user picks.
 * setupViews fills the adapter from the shared state's nodeHistory. sortAndRefresh does the same
 * after sorting that list in place, and updateNodes posts it to the UI thread. fetchNodes and
 * sortAndRefresh both do nothing while pinging is set. A node click opens a selection popup when
 * the state says started; otherwise it stores the node as currentNode and closes this page.
 */
package zentetro.rhythm.ui.page;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import app.ad.value.NodeFinishClickListener;
import app.ad.value.NodeListReloader;
import app.ad.value.NodePingComparator;
import app.ad.value.NodeRefreshClickListener;
import app.ad.value.NodeSortClickListener;
import app.ad.value.NodeSpeedTestCoroutine;
import app.ad.value.RefreshNodeJob;
import app.core.AppConfig;
import app.core.RhythmState;
import app.rhythm.home.RhythmAdManager;

import kotlin.Unit;

import androidx.core.content.ContextCompat;

import kotlin.collections.CollectionsKt;

import zentetro.rhythm.R;
import zentetro.rhythm.bean.RhythmNodeInfo;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.ArrayList;
import java.util.WeakHashMap;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import androidx.core.view.ViewCompat;

import popup.NodeSelectPopup;

import base.BaseDialogFragment;
import zentetro.rhythm.base.RhythmBaseActivity;

import databinding.NodeSelectPopupBinding;
import databinding.RhythmActivityNodeBinding;

import kotlinx.coroutines.Dispatchers;

import insets.InsetsListener;

import adapter.NodeAdapter;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RhythmNodeActivity extends RhythmBaseActivity {
   public static final int DEFAULT_VALUE = 0;
   /**
    * Shared state: nodeHistory feeds the list, while started and currentNode decide what a node
    * click does.
    */
   public final RhythmState appState = RhythmState.companion.getInstance();
   /**
    * Both are public so the static helpers and listeners can read them. While pinging is set, the
    * helpers do nothing.
    */
   public int pingedCount;
   public boolean pinging;
   /**
    * Final and built in the constructor, because its click callback refers to the enclosing
    * activity.
    */
   public final NodeAdapter nodeAdapter;

   public RhythmNodeActivity() {
      // Picking a node either opens the selection popup or takes the node and closes the page
      final class NodeClickCallback extends Lambda implements Function1 {
         NodeClickCallback() {
            super(1);
         }

         @Override
         public final Object invoke(Object item) {
            RhythmNodeInfo node = (RhythmNodeInfo)item;
            RhythmNodeActivity activity = RhythmNodeActivity.this;
            RhythmState state = activity.appState;
            // True shows NodeSelectPopup with an action that holds this activity and the node.
            // False stores the node as currentNode, the field the map page reads in its
            // setupViews, and then finishes.
            if (state.started) {
               BaseDialogFragment<NodeSelectPopupBinding> popup = new NodeSelectPopup(new NodeSelectAction(RhythmNodeActivity.this, node));
               FragmentManager manager = RhythmNodeActivity.this.getSupportFragmentManager();
               popup.show(manager);
            } else {
               state.currentNode = node;
               activity.finish();
            }
            return Unit.INSTANCE;
         }
      }
      this.nodeAdapter = new NodeAdapter(new NodeClickCallback());
   }

   /**
    * Static so that listeners and jobs can call it with an activity; nothing is launched while
    * pinging is true.
    */
   public static final void fetchNodes(RhythmNodeActivity activity) {
      if (!activity.pinging) {
         // An expired token runs RefreshNodeJob, given the activity twice, and a valid one runs
         // NodeListReloader; both go on the IO dispatcher in the lifecycle scope.
         if (AppConfig.companion.getInstance().isTokenExpired()) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, c) -> new RefreshNodeJob(activity, activity).run(c));
         } else {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, c) -> new NodeListReloader(activity).run(c));
         }
      }

   }

   // updateNodes: another name for sortAndRefresh run on the main thread
   public final void updateNodes() {
      runOnUiThread(() -> sortAndRefresh(this));
   }

   /**
    * Changes the adapter's items, so it belongs on the UI thread; updateNodes gives that to
    * callers on other threads.
    */
   public static final void sortAndRefresh(RhythmNodeActivity activity) {
      if (!activity.pinging) {
         ArrayList nodes = activity.appState.nodeHistory;
         // Sorting is skipped for zero or one node; otherwise nodeHistory is reordered in place by
         // NodePingComparator, so the shared list keeps the new order.
         if (nodes.size() > 1) {
            CollectionsKt.sortWith(nodes, new NodePingComparator<>());
         }

         NodeAdapter adapter = activity.nodeAdapter;
         // Clearing first means no entry appears twice. With three nodes in history, items ends
         // holding exactly those three before the refresh.
         adapter.items.clear();
         adapter.items.addAll(adapter.state.nodeHistory);
         adapter.refresh();
      }

   }

   @Override
   public final void setupViews() {
      RecyclerView listView = ((RhythmActivityNodeBinding)this.getBinding()).nodeList;
      NodeAdapter adapter = this.nodeAdapter;
      // The first fill is like sortAndRefresh but has no sort and no pinging check, so the list
      // opens in the stored order.
      adapter.items.clear();
      adapter.items.addAll(adapter.state.nodeHistory);
      adapter.refresh();
      listView.setAdapter(adapter);
      // Sets the shared backAdPending flag before the back ad is requested, the same way the map page
      // does.
      this.appState.backAdPending = true;
      RhythmAdManager.companion.getInstance().loadMapNodeBackAd();
      View button = ((RhythmActivityNodeBinding)this.getBinding()).backButton;
      button.setOnClickListener(new NodeFinishClickListener(button, this));
      button = ((RhythmActivityNodeBinding)this.getBinding()).refreshButton;
      button.setOnClickListener(new NodeRefreshClickListener(button, this));
      button = ((RhythmActivityNodeBinding)this.getBinding()).sortButton;
      button.setOnClickListener(new NodeSortClickListener(button, this));
      // The speed test starts on the IO dispatcher as soon as the page is set up; it is given this
      // activity and no continuation.
      BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new NodeSpeedTestCoroutine(this, null));
      ConstraintLayout root = ((RhythmActivityNodeBinding)this.getBinding()).root;
      InsetsListener insetsListener = InsetsListener.INSTANCE;
      // Window insets on the root are handled by the single shared InsetsListener.
      ViewCompat.setOnApplyWindowInsetsListener(root, insetsListener);
   }

   @Override
   public final ViewBinding inflateBinding() {
      View root = this.getLayoutInflater().inflate(R.layout.rhythm_activity_node, null, false);
      ConstraintLayout layout = (ConstraintLayout)root;
      // missingId holds the id being looked up, so the exception below names the first missing
      // view.
      int missingId = R.id.rhythm_iv_node_back;
      ImageView backView = (ImageView)ViewBindings.findChildViewById(root, R.id.rhythm_iv_node_back);
      if (backView != null) {
         missingId = R.id.rhythm_iv_node_refresh;
         ImageView refreshView = (ImageView)ViewBindings.findChildViewById(root, R.id.rhythm_iv_node_refresh);
         if (refreshView != null) {
            missingId = R.id.rhythm_iv_node_sort;
            ImageView sortView = (ImageView)ViewBindings.findChildViewById(root, R.id.rhythm_iv_node_sort);
            if (sortView != null) {
               missingId = R.id.rhythm_rcl_node;
               RecyclerView listView = (RecyclerView)ViewBindings.findChildViewById(root, R.id.rhythm_rcl_node);
               if (listView != null) {
                  // The root ConstraintLayout is passed twice, both as the binding's root and as
                  // its layout.
                  return new RhythmActivityNodeBinding(layout, layout, backView, refreshView, sortView, listView);
               }
            }
         }
      }

      java.lang.NullPointerException missingView = new java.lang.NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
      throw missingView;
   }

   @Override
   public final boolean isFullscreen() {
      return false;
   }

   @Override
   public final boolean isLightStatusBar() {
      return false;
   }

   @Override
   public final int getStatusBarColor() {
      // A fixed colour resource is resolved against this activity through ContextCompat.
      return ContextCompat.getColor(this, R.color.rhythm_c_161616);
   }
}
