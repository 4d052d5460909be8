package zentetro.rhythm.ad;

import app.core.RhythmState;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.rhythm.home.AdLoadFailedObserver;
import app.rhythm.home.AdValueReporter;
import app.rhythm.home.ClearAdAction;
import app.rhythm.home.ClearDialogAction;
import app.rhythm.home.ClearNodeAdAction;
import app.rhythm.home.ClearNodeViewAction;
import app.rhythm.home.ClearPendingAdAction;
import app.rhythm.home.ConnectAdAction;
import app.rhythm.home.ConnectClickAction;
import app.rhythm.home.DisconnectClickAction;
import app.rhythm.home.DisconnectCountAction;
import app.rhythm.home.DismissAdAction;
import app.rhythm.home.MapNodeClickAction;
import app.rhythm.home.MapNodeCountAction;
import app.rhythm.home.OpenReportAction;
import app.rhythm.home.OpenReportActivityAction;
import app.rhythm.home.RhythmAdManager;
import app.rhythm.home.SaveAdClickObserver;

import zentetro.rhythm.ui.page.RhythmHomeActivity;
import zentetro.rhythm.ui.page.RhythmReportActivity;

import splash.SplashAdListener;

import java.lang.ref.WeakReference;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import adlisteners.InterstitialAdListener;
import adlisteners.RewardAdListener;

/**
 * Home-screen lifecycle observer. It subscribes five listeners to the ad manager's event streams
 * when built and removes the same instances in onDestroy.
 */
public final class RhythmHomeAdHelper implements DefaultLifecycleObserver {
    /**
     * The activity is held weakly, because this helper is reachable from the singleton ad manager
     * through its listeners and must not keep a destroyed screen alive.
     */
    public final WeakReference<RhythmHomeActivity> homeActivityRef;
    public final RhythmAdManager app;
    public final RhythmState adState;
    public final InterstitialAdListener interstitialListener;
    public final RewardAdListener rewardListener;
    public final AdLoadFailedObserver appOpenListener;
    public final SaveAdClickObserver bannerListener;
    public final SplashAdListener splashListener;

    public RhythmHomeAdHelper(RhythmHomeActivity homePage) {
        Intrinsics.checkNotNullParameter(homePage, "homePage");
        WeakReference<RhythmHomeActivity> weakReference = new WeakReference<>(homePage);
        this.homeActivityRef = weakReference;
        this.app = RhythmAdManager.Companion.getInstance();
        this.adState = RhythmState.Companion.getInstance();
        this.interstitialListener = new InterstitialAdListener(this);
        this.rewardListener = new RewardAdListener(this);
        this.appOpenListener = new AdLoadFailedObserver(this);
        this.bannerListener = new SaveAdClickObserver(this);
        this.splashListener = new SplashAdListener(this);
        // Each e(...) here is paired with h(...) on the same instance in onDestroy. If one is
        // dropped, the singleton keeps this helper after the screen is gone.

        app.preloadEvents.observeForever(interstitialListener);
        app.loadedEvents.observeForever(rewardListener);
        app.failedEvents.observeForever(appOpenListener);
        app.coldStartEvents.observeForever(splashListener);
        app.reportEvents.observeForever(bannerListener);
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        // The stopping flag is cleared before anything else, so one stop leads to at most one
        // interstitial. It is consumed even when the activity is gone or no ad is loaded.
        if (adState.stopping) {
            adState.stopping = false;
            RhythmAdManager rhythmAdManager = this.app;
            RhythmHomeActivity homeScreen = homeActivityRef.get();
            if (homeScreen != null) {
                Objects.requireNonNull(rhythmAdManager);
                InterstitialAd interstitialAd = rhythmAdManager.mapNodeBackInterstitial;
                if (interstitialAd != null) {
                    rhythmAdManager.showInterstitialAd(
                            homeScreen,
                            interstitialAd,
                            new ClearNodeAdAction(rhythmAdManager),
                            new MapNodeClickAction(rhythmAdManager),
                            new MapNodeCountAction(rhythmAdManager),
                            new ClearNodeViewAction(rhythmAdManager)
                    );
                }
            }
        }
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }

    /**
     * Shows the loaded connect interstitial; its dismissal opens the report screen. With none
     * loaded, the report screen opens at once.
     */
    public final void showConnectAd() {
        RhythmHomeActivity homeScreen = homeActivityRef.get();
        if (homeScreen == null) {
            return;
        }
        InterstitialAd interstitialAd = app.connectInterstitial;
        if (interstitialAd == null) {
            RhythmReportActivity.COMPANION.start(homeScreen);
            return;
        }
        app.showInterstitialAd(homeScreen, interstitialAd, new DismissAdAction(app, new OpenReportAction(this)),
                new ConnectClickAction(app), new ConnectAdAction(app, new AdValueReporter(this)), new ClearAdAction(app));
    }

    /**
     * Same as showConnectAd, with the disconnect interstitial and its actions.
     */
    public final void showDisconnectAd() {
        RhythmHomeActivity homeScreen = homeActivityRef.get();
        if (homeScreen == null) {
            return;
        }
        InterstitialAd interstitialAd = app.disconnectInterstitial;
        if (interstitialAd == null) {
            RhythmReportActivity.COMPANION.start(homeScreen);
            return;
        }
        app.showInterstitialAd(homeScreen, interstitialAd, new ClearDialogAction(app, new OpenReportActivityAction(this)),
                new DisconnectClickAction(app), new DisconnectCountAction(app), new ClearPendingAdAction(app));
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        // These are the same five instances added in the constructor, removed in the same stream
        // order.
        app.preloadEvents.removeObserver(interstitialListener);
        app.loadedEvents.removeObserver(rewardListener);
        app.failedEvents.removeObserver(appOpenListener);
        app.coldStartEvents.removeObserver(splashListener);
        app.reportEvents.removeObserver(bannerListener);
    }
}
