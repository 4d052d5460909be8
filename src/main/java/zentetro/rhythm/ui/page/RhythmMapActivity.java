/*
 * Shows where the selected node is on an embedded web map, next to its IP details. setupViews
 * requests the back ad, wires the back button and sets a touch listener and web client on the
 * WebView, with JavaScript on. It then reads currentNode from the shared RhythmState and stops if
 * none is set. The zone's IP details come from the ipInfos cache when present, or else from a
 * background job chosen by whether the token has expired. updateMap moves onto the main thread,
 * fills the flag and text labels and points the WebView at a map centred on the coordinates;
 * inflateBinding builds the view binding by hand and fails fast when a view is missing.
 */
package zentetro.rhythm.ui.page;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;

import app.ad.value.MapBackClickListener;
import app.ad.value.MapTouchListener;
import app.ad.value.MapWebViewClient;
import app.ad.value.NodeInfoLauncher;
import app.ad.value.ZoneIpLauncher;
import app.core.AppConfig;
import app.core.RhythmState;
import app.rhythm.home.RhythmAdManager;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import imaging.FlagLoader;

import zentetro.rhythm.R;
import zentetro.rhythm.bean.RhythmIPBean;
import zentetro.rhythm.bean.RhythmNodeInfo;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.Arrays;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zentetro.rhythm.base.RhythmBaseActivity;

import databinding.RhythmActivityMapBinding;

import kotlinx.coroutines.Dispatchers;

public final class RhythmMapActivity extends RhythmBaseActivity {
   public static final Companion companion = new Companion();
   /**
    * Taken once when the activity is built; setupViews reads the selected node and the ipInfos
    * cache from it.
    */
   public final RhythmState state = RhythmState.companion.getInstance();

   @Override
   @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
   public final void setupViews() {
      RhythmState currentState = this.state;
      // Sets the shared backAdPending flag before the back ad is requested, the same way the node list
      // page does.
      currentState.backAdPending = true;
      RhythmAdManager.companion.getInstance().loadMapNodeBackAd();
      View backView = ((RhythmActivityMapBinding)this.getBinding()).mapBack;
      // The listener is given both the back view and this activity; what a click does is decided
      // inside it.
      backView.setOnClickListener(new MapBackClickListener(backView, this));
      WebView webView = ((RhythmActivityMapBinding)this.getBinding()).mapWeb;
      // A single shared touch listener instance serves the map view, and the
      // ClickableViewAccessibility suppression on this method covers it.
      webView.setOnTouchListener(MapTouchListener.INSTANCE);
      WebSettings settings = webView.getSettings();
      // The SetJavaScriptEnabled suppression on this method covers this call.
      settings.setJavaScriptEnabled(true);
      webView.setWebViewClient(new MapWebViewClient(webView, this));
      RhythmNodeInfo currentNode = currentState.currentNode;
      // Without a selected node nothing more is loaded: the labels keep their layout text and the
      // WebView stays blank.
      if (currentNode == null) {
         return;
      }

      // Use the cached IP details of the zone when present, otherwise load them
      RhythmIPBean cachedBean = currentState.ipInfos.get(currentNode.getZoneAddress());
      if (cachedBean != null) {
         this.updateMap(cachedBean);
      } else {
         // The node is read again from the state field, and the lambdas below capture this local,
         // so the job works on the node seen here.
         RhythmNodeInfo pendingNode = this.state.currentNode;
         if (pendingNode != null) {
            // An expired token picks NodeInfoLauncher, which is given the activity twice plus the
            // node, while a valid one goes straight to ZoneIpLauncher. Both run on the IO
            // dispatcher in the lifecycle scope, so they are cancelled if the activity is
            // destroyed.
            if (AppConfig.companion.getInstance().isTokenExpired()) {
               BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, c) -> new NodeInfoLauncher(this, this, pendingNode).run(c));
            } else {
               BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, c) -> new ZoneIpLauncher(this, pendingNode).run(c));
            }
         }
      }
   }

   /**
    * Can be called from any thread, because the work is wrapped in a coroutine launched on the
    * main dispatcher. The bean must not be null, since every getter is called on it.
    */
   public final void updateMap(RhythmIPBean ipBean) {
      // Fills the info labels and centres the map on the node's coordinates
      final class UpdateMapTask extends SuspendLambda implements Function2<Object, Object, Object> {
         UpdateMapTask(Continuation<? super UpdateMapTask> continuation) {
            // Arity 2 matches the Function2 block that launch expects.
            super(2, (Continuation) continuation);
         }

         @Override
         public final Object invokeSuspend(Object result) {
            // Rethrows if the coroutine resumed with a failure, instead of going on to touch the
            // views.
            ResultKt.throwOnFailure(result);
            RhythmMapActivity activity = RhythmMapActivity.this;
            RhythmIPBean bean = ipBean;
            Context context = RhythmMapActivity.this;
            RhythmActivityMapBinding binding = (RhythmActivityMapBinding)activity.getBinding();
            ImageFilterView flagView = binding.mapFlag;
            // The flag image is loaded from the bean's getCommonwealthCode value.
            FlagLoader.load(flagView, bean.getCommonwealthCode());
            binding.mapIp.setText(bean.getIpAddress());
            TextView label = binding.mapCountry;
            Object[] noArgs = new Object[0];
            // Each label's text comes from a string resource formatted with one bean value; the
            // String.format call after it passes no arguments.
            String countryText = context.getString(R.string.rhythm_country, new Object[]{bean.getNation()});
            countryText = String.format(countryText, Arrays.copyOf(noArgs, 0));
            label.setText(countryText);
            label = binding.mapCity;
            noArgs = new Object[0];
            String text = context.getString(R.string.rhythm_city, new Object[]{bean.getAbad()});
            text = String.format(text, Arrays.copyOf(noArgs, 0));
            label.setText(text);
            label = binding.mapLatitude;
            noArgs = new Object[0];
            text = context.getString(R.string.rhythm_latitude, new Object[]{bean.getLatitude()});
            text = String.format(text, Arrays.copyOf(noArgs, 0));
            label.setText(text);
            label = binding.mapLongitude;
            noArgs = new Object[0];
            // The longitude label and the second half of the map centre both use getNearby, while
            // getLatitude gives the first half.
            text = context.getString(R.string.rhythm_longitude, new Object[]{bean.getNearby()});
            text = String.format(text, Arrays.copyOf(noArgs, 0));
            label.setText(text);
            WebView webView = binding.mapWeb;
            // The centre is joined as latitude, comma, getNearby with no space, so 48.85 and 2.35
            // become 48.85,2.35.
            Object[] coordinates = new Object[]{bean.getLatitude() + "," + bean.getNearby()};
            // That one string fills the %s centre parameter of a fixed map URL whose zoom level is
            // 12.
            text = String.format("https://www.google.com/maps/@?api=1&map_action=map&center=%s&zoom=12", Arrays.copyOf(coordinates, 1));
            webView.loadUrl(text);
            return Unit.INSTANCE;
         }

         @Override
         public final Object invoke(Object scope, Object continuation) {
            // Builds a fresh task and runs its body at once with Unit as the result, then returns
            // Unit.
            UpdateMapTask task = new UpdateMapTask((Continuation) continuation);
            Unit unit = Unit.INSTANCE;
            task.invokeSuspend(unit);
            return unit;
         }

         @Override
         public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
            // Also returns a fresh task; the value argument is not used.
            return (Continuation<Unit>) (Continuation) new UpdateMapTask((Continuation) continuation);
         }
      }
      // The main dispatcher keeps all the view work on the UI thread, and the lifecycle scope
      // cancels the task if the activity is destroyed first.
      BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT, new UpdateMapTask(null));
   }

   @Override
   public final ViewBinding inflateBinding() {
      View root = this.getLayoutInflater().inflate(R.layout.rhythm_activity_map, null, false);
      // missingId tracks the view being looked up, so the exception below names the first one
      // absent. It starts at the back view's id, which stays if that lookup fails.
      int missingId = R.id.rhythm_iv_map_back;
      ImageView backView = (ImageView)ViewBindings.findChildViewById(root, R.id.rhythm_iv_map_back);
      if (backView != null) {
         ImageFilterView flagView = (ImageFilterView)ViewBindings.findChildViewById(root, R.id.rhythm_iv_map_flag);
         if (flagView != null) {
            missingId = R.id.rhythm_tv_map_city;
            TextView cityView = (TextView)ViewBindings.findChildViewById(root, R.id.rhythm_tv_map_city);
            if (cityView != null) {
               missingId = R.id.rhythm_tv_map_country;
               TextView countryView = (TextView)ViewBindings.findChildViewById(root, R.id.rhythm_tv_map_country);
               if (countryView != null) {
                  missingId = R.id.rhythm_tv_map_ip;
                  TextView ipView = (TextView)ViewBindings.findChildViewById(root, R.id.rhythm_tv_map_ip);
                  if (ipView != null) {
                     missingId = R.id.rhythm_tv_map_latitude;
                     TextView latitudeView = (TextView)ViewBindings.findChildViewById(root, R.id.rhythm_tv_map_latitude);
                     if (latitudeView != null) {
                        missingId = R.id.rhythm_tv_map_longitude;
                        TextView longitudeView = (TextView)ViewBindings.findChildViewById(root, R.id.rhythm_tv_map_longitude);
                        if (longitudeView != null) {
                           missingId = R.id.rhythm_v_map;
                           View mapView = ViewBindings.findChildViewById(root, R.id.rhythm_v_map);
                           if (mapView != null) {
                              missingId = R.id.rhythm_v_map_bottom;
                              View bottomView = ViewBindings.findChildViewById(root, R.id.rhythm_v_map_bottom);
                              if (bottomView != null) {
                                 missingId = R.id.rhythm_v_map_cover;
                                 View coverView = ViewBindings.findChildViewById(root, R.id.rhythm_v_map_cover);
                                 if (coverView != null) {
                                    missingId = R.id.rhythm_v_map_point;
                                    View pointView = ViewBindings.findChildViewById(root, R.id.rhythm_v_map_point);
                                    if (pointView != null) {
                                       missingId = R.id.rhythm_web_map;
                                       WebView webView = (WebView)ViewBindings.findChildViewById(root, R.id.rhythm_web_map);
                                       if (webView != null) {
                                          // All twelve views were found; the root is cast to
                                          // ConstraintLayout for the binding.
                                          return new RhythmActivityMapBinding((ConstraintLayout)root, backView, flagView, cityView, countryView, ipView, latitudeView, longitudeView, mapView, bottomView, coverView, pointView, webView);
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         } else {
            // The flag lookup runs before missingId is moved, so this branch sets it afterwards.
            missingId = R.id.rhythm_iv_map_flag;
         }
      }

      // getResourceName turns the id into its full resource name for the message; the method
      // throws rather than return a partial binding.
      java.lang.NullPointerException missingView = new java.lang.NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
      throw missingView;
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      ((RhythmActivityMapBinding)this.getBinding()).mapWeb.destroy();
   }

   @Override
   public final boolean isLightStatusBar() {
      return false;
   }

   public static final class Companion {
   }
}
