/*
 * Decides, when the launcher starts, whether to load a start-up interstitial or just hand control
 * back to the launcher's handler. The launch mode picks the cold-start ad slot or the map-node ad
 * slot. That slot's status and its show and click counts are compared with limits read from remote
 * config. When the check fails, message 11002 goes to rhythmHandler. When it passes and the slot
 * has a non-empty key, the ad manager records a preload event and loads the ad with its loaded and
 * fallback actions.
 */
package zentetro.rhythm.ui.page;

import android.os.Handler;
import android.text.TextUtils;

import app.rhythm.home.AdLoadedHandler;
import app.rhythm.home.ClearAdAndHotStartAction;
import app.rhythm.home.ColdStartAction;
import app.rhythm.home.ColdStartInterstitialLoadedAction;
import app.rhythm.home.RhythmAdManager;

import zentetro.rhythm.bean.RhythmAdBean;

import java.util.Objects;

import config.AdType;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "zentetro.rhythm.ui.page.RhythmLauncherActivity$launcherApp$1$1$1", f = "RhythmLauncherActivity.kt", l = {}, m = "invokeSuspend")
public final class LauncherAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Launcher whose state, handler and ad manager are read here; LauncherAppAction creates this
    // coroutine on the main dispatcher.
    public final RhythmLauncherActivity activity;

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LauncherAdCoroutine) (Continuation) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object paramObject, Continuation<?> completionHandler) {
        return (Continuation<Unit>) (Continuation) new LauncherAdCoroutine(this.activity, (Continuation) completionHandler);
    }

    @Override
    public final Object invokeSuspend(Object paramObject) {
        ResultKt.throwOnFailure(paramObject);
        RhythmLauncherActivity launchActivity = this.activity;
        RhythmAdManager showAd;
        Handler rhythmHandler;
        // Launch mode 1 is a cold start, 2 a hot start.
        switch (launchActivity.rhythmState.launchMode - 1) {
            case 0: {
                showAd = launchActivity.adManager;
                Objects.requireNonNull(showAd);
                String adKey = "";
                String adsKey = "";

                RhythmAdBean rhythmAdBean = showAd.coldStartAd;
                boolean flag = false;
                // The check passes only if all three hold: the slot exists with non-zero status,
                // its show count is above rhythmColdCount, and its click count is above
                // rhythmColdClick. For example, limits 3 and 1 with 5 shows and 2 clicks pass; 3
                // shows fail at the second test; a null slot counts as status 0 and fails at once.
                if ((rhythmAdBean == null ? 0 : rhythmAdBean.getStatus()) != 0) {
                    int config = showAd.remoteConfig.getCount("rhythmColdCount");
                    RhythmAdBean rhythmAdBean1 = showAd.coldStartAd;
                    int now = rhythmAdBean1 == null ? 0 : rhythmAdBean1.getShowCount();
                    if (now > config) {
                        int conf = showAd.remoteConfig.getCount("rhythmColdClick");
                        rhythmAdBean1 = showAd.coldStartAd;
                        int now1 = rhythmAdBean1 == null ? 0 : rhythmAdBean1.getClickNumber();
                        if (now1 > conf) {
                            flag = true;
                        }
                    }
                }
                if (!flag) {
                    rhythmHandler = launchActivity.rhythmHandler;
                    // rhythmHandler is set up elsewhere in the launcher, and reading it before
                    // then throws UninitializedPropertyAccessException rather than a plain null
                    // dereference.
                    if (rhythmHandler == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rhythmHandler");
                        throw null;
                    }
                    rhythmHandler.sendEmptyMessage(11002);
                    break;
                } else {
                    RhythmAdBean rhythmAdBean2 = showAd.coldStartAd;
                    // Assigns the slot's key inside the condition and swaps a null key for the
                    // empty string; a null slot leaves the empty default.
                    if (rhythmAdBean2 != null && (adsKey = rhythmAdBean2.getAdsKey()) == null) {
                        adsKey = adKey;
                    }
                    if (!TextUtils.isEmpty(adsKey)) {
                        showAd.preloadEvents.setValue(AdType.RHYTHM_COLD_START);
                        showAd.loadAd(adsKey, new ColdStartInterstitialLoadedAction(showAd),
                                new ColdStartAction(showAd));
                        break;
                    }
                    // An empty key ends the coroutine with neither an ad load nor message 11002.
                    return Unit.INSTANCE;
                }
            }
            case 1: {
                showAd = launchActivity.adManager;
                Objects.requireNonNull(showAd);
                String rhythmFixedClick = "";
                String rhythmFixedCount = "";
                boolean z = false;
                RhythmAdBean rhythmAdBean = showAd.mapNodeAd;
                // Same three-part test as the cold branch, but against the map-node slot and the
                // rhythmHotCount and rhythmHotClick limits.
                if ((rhythmAdBean == null ? 0 : rhythmAdBean.getStatus()) != 0) {
                    int config = showAd.remoteConfig.getCount("rhythmHotCount");
                    RhythmAdBean rhythmAdBean1 = showAd.mapNodeAd;
                    int rhythmDynamicCount = rhythmAdBean1 == null ? 0 : rhythmAdBean1.getShowCount();
                    if (rhythmDynamicCount > config) {
                        int conf = showAd.remoteConfig.getCount("rhythmHotClick");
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
                        Intrinsics.throwUninitializedPropertyAccessException("rhythmHandler");
                        throw null;
                    }
                    rhythmHandler.sendEmptyMessage(11002);
                    break;
                } else {
                    RhythmAdBean rhythmAdBean2 = showAd.mapNodeAd;
                    // A null key from the map-node slot becomes empty, as in the cold branch.
                    if (rhythmAdBean2 != null
                            && (rhythmFixedCount = rhythmAdBean2.getAdsKey()) == null) {
                        rhythmFixedCount = rhythmFixedClick;
                    }
                    if (!TextUtils.isEmpty(rhythmFixedCount)) {
                        showAd.preloadEvents.setValue(AdType.RHYTHM_HOT_START);
                        // Hot-start loads pair AdLoadedHandler with ClearAdAndHotStartAction,
                        // where the cold branch uses the cold-start interstitial action and
                        // ColdStartAction.
                        showAd.loadAd(rhythmFixedCount, new AdLoadedHandler(showAd), new ClearAdAndHotStartAction(showAd));
                        break;
                    }
                    return Unit.INSTANCE;
                }
            }
        }
        // Also reached when the launch mode is neither 1 nor 2. In that case nothing is loaded and
        // no message is sent.
        return Unit.INSTANCE;
    }

    public LauncherAdCoroutine(RhythmLauncherActivity activity, Continuation<? super LauncherAdCoroutine> completionHandler) {
        super(2, (Continuation) completionHandler);
        this.activity = activity;
    }
}
