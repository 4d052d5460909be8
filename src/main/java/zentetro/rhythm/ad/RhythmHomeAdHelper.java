package zentetro.rhythm.ad;

import app.core.RhythmState;

import androidx.lifecycle.c_2;
import androidx.lifecycle.m_2;

import app.rhythm.home.AdLoadFailedObserver;
import app.rhythm.home.ClearNodeAdAction;
import app.rhythm.home.ClearNodeViewAction;
import app.rhythm.home.MapNodeClickAction;
import app.rhythm.home.MapNodeCountAction;
import app.rhythm.home.RhythmAdManager;
import app.rhythm.home.SaveAdClickObserver;

import zentetro.rhythm.ui.page.RhythmHomeActivity;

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
public final class RhythmHomeAdHelper implements c_2 {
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
        app.preloadEvents.e(interstitialListener);
        app.loadedEvents.e(rewardListener);
        app.failedEvents.e(appOpenListener);
        app.coldStartEvents.e(splashListener);
        app.reportEvents.e(bannerListener);
    }

    @Override
    public final void a(m_2 owner) {
        // The stopping flag is cleared before anything else, so one stop leads to at most one
        // interstitial. It is consumed even when the activity is gone or no ad is loaded.
        if (adState.stopping) {
            adState.stopping = false;
            RhythmAdManager rhythmAdManager = this.app;
            RhythmHomeActivity homeScreen = homeActivityRef.get();
            if (homeScreen != null) {
                Objects.requireNonNull(rhythmAdManager);
                a5.a_2 interstitialAd = rhythmAdManager.mapNodeBackInterstitial;
                if (interstitialAd != null) {
                    rhythmAdManager.showInterstitial(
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
    public final void onStart(m_2 owner) {
    }

    @Override
    public final void d(m_2 owner) {
    }

    @Override
    public final void e() {
    }

    @Override
    public final void onStop(m_2 owner) {
    }

    @Override
    public final void onDestroy(m_2 owner) {
        // These are the same five instances added in the constructor, removed in the same stream
        // order.
        app.preloadEvents.h(interstitialListener);
        app.loadedEvents.h(rewardListener);
        app.failedEvents.h(appOpenListener);
        app.coldStartEvents.h(splashListener);
        app.reportEvents.h(bannerListener);
    }
}
