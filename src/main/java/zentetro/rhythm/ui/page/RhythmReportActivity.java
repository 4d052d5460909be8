/*
 * Shows the connection report screen: node flag, name and address, session time, download and
 * upload traffic, and a native ad in its frame. setupViews fills the views from the shared
 * RhythmState and AppConfig singletons and launches RhythmPingIpCoroutine on the IO dispatcher
 * with the node's address. While connected it follows a live timer and, from onResume to onPause,
 * VpnStatus byte-count callbacks, each re-posted to the main thread through ByteCountUpdater. When
 * disconnected it shows the stored time and totals once. The report ad loads through
 * RhythmAdManager, which keeps a weak reference to this activity that onDestroy clears.
 */
package zentetro.rhythm.ui.page;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ad.value.ReportBackClickListener;
import app.ad.value.ReportTimerObserver;
import app.ad.value.RhythmPingIpCoroutine;

import app.rhythm.home.NativeAdInflater;
import app.rhythm.home.PostLoadedEventAction;
import app.rhythm.home.PostReportShowAction;
import app.rhythm.home.PostReportFailedAction;
import app.rhythm.home.PostReportClickAction;
import app.rhythm.home.RhythmAdManager;

import zentetro.rhythm.base.RhythmBaseActivity;

import app.core.AppConfig;
import core.ByteFormatter;
import app.core.RhythmState;

import databinding.RhythmActivityReportBinding;

import com.google.android.gms.ads.nativead.NativeAd;

import de.blinkt.openvpn.core.VpnStatus;

import zentetro.rhythm.R;
import zentetro.rhythm.bean.RhythmAdBean;
import zentetro.rhythm.bean.RhythmNodeInfo;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Objects;

import config.AdType;

import util.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class RhythmReportActivity
        extends RhythmBaseActivity
        implements VpnStatus.ByteCountListener {
    /**
     * Static entry point: other code calls COMPANION.start(context) to open this screen; a null
     * context fails the Kotlin null check before any Intent is built.
     */
    public static final Companion COMPANION = new Companion();
    public static final class Companion {
        public final void start(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            context.startActivity(new Intent(context, RhythmReportActivity.class));
        }
    }

    /**
     * Process-wide singletons shared with the rest of the app; this activity both reads them and
     * clears fields on them.
     */
    public final RhythmState rhythmState = RhythmState.companion.getInstance();
    public final AppConfig appConfig = AppConfig.companion.getInstance();
    public final RhythmAdManager adManager = RhythmAdManager.companion.getInstance();

    @Override
    public final void setupViews() {
        ImageView imageView = ((RhythmActivityReportBinding) getBinding()).rhythmIvReportBack;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.rhythmIvReportBack");
        imageView.setOnClickListener(new ReportBackClickListener(imageView, this));
        RhythmNodeInfo info = rhythmState.currentNode;
        // Without a current node the rest of setup is skipped: no flag, name, address, ping, time,
        // traffic or report ad.
        if (info == null) {
            return;
        }
        ImageFilterView rhythmIvReportFlag = ((RhythmActivityReportBinding) getBinding()).rhythmIvReportFlag;
        Intrinsics.checkNotNullExpressionValue(rhythmIvReportFlag, "binding.rhythmIvReportFlag");
        AppUtils.loadFlag(rhythmIvReportFlag, info.getEnName());
        TextView textView = ((RhythmActivityReportBinding) getBinding()).rhythmTvReportName;
        String reportName = appConfig.getNodeName();
        textView.setText(reportName);
        TextView textView2 = ((RhythmActivityReportBinding) getBinding()).rhythmTvReportIp;
        String string = getString(R.string.rhythm_ip_format, info.getZoneAddress());
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.rhyth\u2026at, nodeIndo.zoneAddress)");
        // The text is already filled by getString; formatting again with no arguments only
        // resolves escapes such as %%, and would throw if a specifier needing an argument were
        // left in the resource.
        String format = String.format(string, Arrays.copyOf(new Object[0], 0));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        textView2.setText(format);
        RhythmPingIpCoroutine coroutine = new RhythmPingIpCoroutine(info.getZoneAddress(), this, null);
        // The ping runs on the IO dispatcher in the lifecycle scope, so it is cancelled once the
        // activity is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, coroutine);
        // While connected the max labels are hidden (8 is View.GONE), and the time label follows
        // elapsedLiveData, which stops delivering once this activity is destroyed; traffic then
        // arrives through the VpnStatus listener.
        if (rhythmState.started) {
            ((RhythmActivityReportBinding) getBinding()).rhythmTvReportUpMax.setVisibility(8);
            ((RhythmActivityReportBinding) getBinding()).rhythmTvReportDownMax.setVisibility(8);
            rhythmState.elapsedLiveData.observe(this, new ReportTimerObserver(this));
        } else {
            ((RhythmActivityReportBinding) getBinding()).rhythmTvReportUpMax.setVisibility(0);
            ((RhythmActivityReportBinding) getBinding()).rhythmTvReportDownMax.setVisibility(0);
            // Disconnected: the max labels are shown (0 is View.VISIBLE), and time and traffic are
            // shown once from values stored in RhythmState.
            TextView textView3 = ((RhythmActivityReportBinding) getBinding()).rhythmTvReportTime;
            // Final session length is now minus the stored start. For example, a start at 10:00:00
            // and now 10:05:30 gives 330000 ms.
            // A start already consumed by an earlier report shows no time.
            String connectedTime = AppUtils.formatDuration(rhythmState.connectTime == 0L ? 0L : System.currentTimeMillis() - rhythmState.connectTime);
            textView3.setText(connectedTime);
            rhythmState.connectTime = 0L;
            // Totals come from RhythmState here, not from the listener, which onResume registers
            // only while connected.
            showByteCount(rhythmState.downloadBytes, rhythmState.uploadBytes);
        }
        RhythmAdManager manager = adManager;
        Objects.requireNonNull(manager);
        RhythmAdBean rhythmAdBean = manager.reportAd;
        if (rhythmAdBean != null) {
            // A weak reference lets the manager reach this screen without keeping it alive;
            // onDestroy clears it.
            manager.reportActivityRef = new WeakReference<>(this);
            // The preload event is posted before the load starts, as in the launcher's ad paths.
            manager.preloadEvents.setValue(AdType.RHYTHM_REPORT);
            rhythmAdBean = manager.reportAd;
            // The slot is re-read from the manager and asserted non-null before loadNativeAd,
            // which receives the inflater and four event actions.
            Intrinsics.checkNotNull(rhythmAdBean);
            RhythmAdBean rhythmAdBean2 = rhythmAdBean;
            manager.loadNativeAd(rhythmAdBean2, new NativeAdInflater(manager), new PostLoadedEventAction(manager), new PostReportFailedAction(manager), new PostReportClickAction(manager), new PostReportShowAction(manager));
        }
    }

    @Override
    public final boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public final void updateByteCount(long in, long out, long diffIn, long diffOut) {
        // The per-update differences, not the running totals in and out, become the shown down and
        // up values; the view update is posted to the main dispatcher because views may only be
        // changed on the main thread.
        ByteCountUpdater coroutine = new ByteCountUpdater(this, diffIn, diffOut, null);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT, coroutine);
    }

    /**
     * Ad views are removed from the frame before the NativeAd they show is destroyed, and the base
     * teardown runs last, after the ad and reference are released.
     */
    @Override
    public final void onDestroy() {
        ((RhythmActivityReportBinding) getBinding()).rhythmFlAdReportLayout.removeAllViews();
        RhythmAdManager removeAdAndCleanReference = adManager;
        NativeAd nativeAd = removeAdAndCleanReference.reportNativeAd;
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        // Nulling the manager's ad and weak reference means a later report screen starts with
        // neither.
        removeAdAndCleanReference.reportNativeAd = null;
        Reference activityRef = removeAdAndCleanReference.reportActivityRef;
        if (activityRef != null) {
            activityRef.clear();
        }
        removeAdAndCleanReference.reportActivityRef = null;
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Paired with onResume, so byte-count callbacks arrive only while this screen is in front.
        super.onPause();
        // Traffic updates are only followed while connected.
        VpnStatus.removeByteCountListener(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only while connected is this activity passed to
        // VpnStatus.
        if (rhythmState.started) {
            VpnStatus.addByteCountListener(this);
        }
    }

    @Override
    public final ViewBinding inflateBinding() {
        View inflate = getLayoutInflater().inflate(R.layout.rhythm_activity_report, null, false);
        // i always holds the ID of the view being looked up, so when any lookup returns null the
        // exception below names that view; for example, a missing rhythm_iv_report_flag throws
        // "Missing required view with ID: " followed by its full resource name.
        int i = R.id.rhythm_fl_ad_report_layout;
        FrameLayout frameLayout = ViewBindings.findChildViewById(inflate, R.id.rhythm_fl_ad_report_layout);
        if (frameLayout != null) {
            i = R.id.rhythm_iv_report_back;
            ImageView imageView = ViewBindings.findChildViewById(inflate, R.id.rhythm_iv_report_back);
            if (imageView != null) {
                i = R.id.rhythm_iv_report_flag;
                ImageFilterView imageFilterView = ViewBindings.findChildViewById(inflate, R.id.rhythm_iv_report_flag);
                if (imageFilterView != null) {
                    i = R.id.rhythm_tv_report_down;
                    TextView textView = ViewBindings.findChildViewById(inflate, R.id.rhythm_tv_report_down);
                    if (textView != null) {
                        i = R.id.rhythm_tv_report_down_max;
                        TextView textView2 = ViewBindings.findChildViewById(inflate, R.id.rhythm_tv_report_down_max);
                        if (textView2 != null) {
                            i = R.id.rhythm_tv_report_ip;
                            TextView textView3 = ViewBindings.findChildViewById(inflate, R.id.rhythm_tv_report_ip);
                            if (textView3 != null) {
                                i = R.id.rhythm_tv_report_name;
                                TextView textView4 = ViewBindings.findChildViewById(inflate, R.id.rhythm_tv_report_name);
                                if (textView4 != null) {
                                    i = R.id.rhythm_tv_report_ping;
                                    TextView textView5 = ViewBindings.findChildViewById(inflate, R.id.rhythm_tv_report_ping);
                                    if (textView5 != null) {
                                        i = R.id.rhythm_tv_report_time;
                                        TextView textView6 = ViewBindings.findChildViewById(inflate, R.id.rhythm_tv_report_time);
                                        if (textView6 != null) {
                                            i = R.id.rhythm_tv_report_up;
                                            TextView textView7 = ViewBindings.findChildViewById(inflate, R.id.rhythm_tv_report_up);
                                            if (textView7 != null) {
                                                i = R.id.rhythm_tv_report_up_max;
                                                TextView textView8 = ViewBindings.findChildViewById(inflate, R.id.rhythm_tv_report_up_max);
                                                if (textView8 != null) {
                                                    i = R.id.rhythm_v_report_1;
                                                    View view = ViewBindings.findChildViewById(inflate, R.id.rhythm_v_report_1);
                                                    if (view != null) {
                                                        i = R.id.rhythm_v_report_2;
                                                        View view2 = ViewBindings.findChildViewById(inflate, R.id.rhythm_v_report_2);
                                                        if (view2 != null) {
                                                            // All thirteen child views were found; the root is
                                                            // cast to ConstraintLayout.
                                                            return new RhythmActivityReportBinding((ConstraintLayout) inflate, frameLayout, imageView, imageFilterView, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, view, view2);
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
                }
            }
        }
        String string = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: "
                .concat(string));
    }

    /**
     * Formats both byte counts with ByteFormatter and writes them into the down and up labels; the
     * first two entries of each returned array are joined, so ByteFormatter must return at least
     * two.
     */
    @SuppressLint({"SetTextI18n"})
    public final void showByteCount(long downloadBytes, long uploadBytes) {
        String[] downloadBytesInfo = ByteFormatter.format(downloadBytes);
        String[] uploadBytesInfo = ByteFormatter.format(uploadBytes);
        TextView textView = ((RhythmActivityReportBinding) getBinding()).rhythmTvReportDown;
        String string = getString(R.string.rhythm_down_format, Intrinsics.stringPlus(downloadBytesInfo[0], downloadBytesInfo[1]));
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.rhyth\u2026axDown[0]}${maxDown[1]}\")");
        // As in setupViews, the second format call has no arguments and only resolves escapes left
        // in the resource text.
        String format = String.format(string, Arrays.copyOf(new Object[0], 0));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        textView.setText(format);
        TextView textView2 = ((RhythmActivityReportBinding) getBinding()).rhythmTvReportUp;
        String string2 = getString(R.string.rhythm_up_format, Intrinsics.stringPlus(uploadBytesInfo[0], uploadBytesInfo[1]));
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.rhyth\u2026\"${maxUp[0]}${maxUp[1]}\")");
        String format2 = String.format(string2, Arrays.copyOf(new Object[0], 0));
        Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
        textView2.setText(format2);
    }

    @Override
    public final boolean isTitleBarVisible() {
        return false;
    }

    @Override
    public final int getStatusBarColor() {
        // The status bar uses the rhythm_c_161616 colour resource, resolved against this
        // activity's theme.
        return ContextCompat.getColor(this, R.color.rhythm_c_161616);
    }
}
