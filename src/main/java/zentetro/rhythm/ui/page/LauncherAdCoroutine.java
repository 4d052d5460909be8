package zentetro.rhythm.ui.page;

import android.os.Handler;
import android.text.TextUtils;

import app.rhythm.home.AdLoadedHandler;
import app.rhythm.home.ClearAdAndHotStartAction;
import app.rhythm.home.ColdStartAction;
import app.rhythm.home.ColdStartInterstitialLoadedAction;
import app.rhythm.home.RhythmAdManager;

import ca.k_2;

import zentetro.rhythm.bean.RhythmAdBean;

import ha.e_2;
import ha.g_2;

import java.util.Objects;

import ma.p_2;

import na.h_2;

import placement.AdPlacement;

import va.x_2;

/**
 * Runs at launch. It either loads the cold or hot start ad, or sends message 11002 to the
 * launcher's handler when no ad qualifies.
 */
@e_2(c = "zentetro.rhythm.ui.page.RhythmLauncherActivity$launcherApp$1$1$1", f = "RhythmLauncherActivity.kt", l = {}, m = "invokeSuspend")
public final class LauncherAdCoroutine extends g_2 implements p_2 {
    public final RhythmLauncherActivity activity;

    @Override
    public final Object j(Object p1, Object p2) {
        return ((LauncherAdCoroutine) b((x_2) p1, (fa.d_2) p2)).g(k_2.a);
    }

    @Override
    public final fa.d_2<k_2> b(Object paramObject, fa.d_2<?> completionHandler) {
        return (fa.d_2<k_2>) (fa.d_2) new LauncherAdCoroutine(this.activity, (fa.d_2) completionHandler);
    }

    @Override
    public final Object g(Object paramObject) {
        p7.a_2.f(paramObject);
        RhythmLauncherActivity launchActivity = this.activity;
        RhythmAdManager showAd;
        Handler rhythmHandler;
        // Launch mode 0 is a cold start, 1 a hot start.
        switch (t.g_2.b(launchActivity.adConfig.launchMode)) {
            case 0: {
                showAd = launchActivity.adManager;
                Objects.requireNonNull(showAd);
                String adKey = "";
                String adsKey = "";

                RhythmAdBean rhythmAdBean = showAd.coldStartAd;
                boolean flag = false;
                // An ad qualifies only when its status is non-zero, its show count is strictly
                // above rhythmColdCount, and its click number is strictly above rhythmColdClick.
                // For example, with a count of 3, a show count of 3 fails and 4 passes. A null
                // bean reads as 0 and never qualifies.
                if ((rhythmAdBean == null ? 0 : rhythmAdBean.getStatus()) != 0) {
                    int config = showAd.remoteConfig.b("rhythmColdCount");
                    RhythmAdBean rhythmAdBean1 = showAd.coldStartAd;
                    int now = rhythmAdBean1 == null ? 0 : rhythmAdBean1.getShowCount();
                    if (now > config) {
                        int conf = showAd.remoteConfig.b("rhythmColdClick");
                        rhythmAdBean1 = showAd.coldStartAd;
                        int now1 = rhythmAdBean1 == null ? 0 : rhythmAdBean1.getClickNumber();
                        if (now1 > conf) {
                            flag = true;
                        }
                    }
                }
                if (!flag) {
                    // rhythmHandler must be set before this coroutine runs, or this path throws.
                    rhythmHandler = launchActivity.rhythmHandler;
                    if (rhythmHandler == null) {
                        h_2.o("rhythmHandler");
                        throw null;
                    }
                    rhythmHandler.sendEmptyMessage(11002);
                    break;
                } else {
                    RhythmAdBean rhythmAdBean2 = showAd.coldStartAd;
                    // A null bean leaves the key as "". A bean with a null key falls back to ""
                    // too.
                    if (rhythmAdBean2 != null && (adsKey = rhythmAdBean2.getAdsKey()) == null) {
                        adsKey = adKey;
                    }
                    if (!TextUtils.isEmpty(adsKey)) {
                        // The preload event is recorded before the load starts.
                        showAd.preloadEvents.i(AdPlacement.RHYTHM_COLD_START);
                        showAd.loadAd(adsKey, new ColdStartInterstitialLoadedAction(showAd),
                                new ColdStartAction(showAd));
                        break;
                    }
                    // An empty key ends the coroutine with no ad load and no 11002 message.
                    return k_2.a;
                }
            }
            // Same rule as the cold start branch, but using the hot start ad, the rhythmHotCount
            // and rhythmHotClick limits, and its own callbacks.
            case 1: {
                showAd = launchActivity.adManager;
                Objects.requireNonNull(showAd);
                String rhythmFixedClick = "";
                String rhythmFixedCount = "";
                boolean z = false;
                RhythmAdBean rhythmAdBean = showAd.mapNodeAd;
                if ((rhythmAdBean == null ? 0 : rhythmAdBean.getStatus()) != 0) {
                    int config = showAd.remoteConfig.b("rhythmHotCount");
                    RhythmAdBean rhythmAdBean1 = showAd.mapNodeAd;
                    int rhythmDynamicCount = rhythmAdBean1 == null ? 0 : rhythmAdBean1.getShowCount();
                    if (rhythmDynamicCount > config) {
                        int conf = showAd.remoteConfig.b("rhythmHotClick");
                        rhythmAdBean1 = showAd.mapNodeAd;
                        int now1 = rhythmAdBean1 == null ? 0 : rhythmAdBean1.getClickNumber();
                        if (now1 > conf) {
                            z = true;
                        }
                    }
                }
                if (!z) {
                    rhythmHandler = launchActivity.rhythmHandler;
                    if (rhythmHandler == null) {
                        h_2.o("rhythmHandler");
                        throw null;
                    }
                    rhythmHandler.sendEmptyMessage(11002);
                    break;
                } else {
                    RhythmAdBean rhythmAdBean2 = showAd.mapNodeAd;
                    if (rhythmAdBean2 != null
                            && (rhythmFixedCount = rhythmAdBean2.getAdsKey()) == null) {
                        rhythmFixedCount = rhythmFixedClick;
                    }
                    if (!TextUtils.isEmpty(rhythmFixedCount)) {
                        showAd.preloadEvents.i(AdPlacement.RHYTHM_HOT_START);
                        showAd.loadAd(rhythmFixedCount, new AdLoadedHandler(showAd), new ClearAdAndHotStartAction(showAd));
                        break;
                    }
                    return k_2.a;
                }
            }
        }
        // Also reached when the launch mode is neither 0 nor 1. In that case nothing is loaded and
        // no message is sent.
        return k_2.a;
    }

    public LauncherAdCoroutine(RhythmLauncherActivity activity, fa.d_2<? super LauncherAdCoroutine> completionHandler) {
        super(2, (fa.d_2) completionHandler);
        this.activity = activity;
    }
}
