/*
 * Ties the home screen's interstitial ads to its lifecycle. The constructor holds the home
 * activity only weakly, takes the RhythmAdManager and RhythmState singletons, and attaches five
 * observers to the manager's event streams with observeForever; onDestroy detaches them again. On
 * resume, a pending back flag in RhythmState triggers the map-node-back interstitial.
 * showConnectAd and showDisconnectAd show the connect or disconnect interstitial and end on the
 * report screen, which opens directly when no ad is loaded. Each show call hands the manager four
 * action objects built around the manager.
 */
package zentetro.rhythm.ad;

import app.core.RhythmState;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.rhythm.home.AdLoadFailedObserver;
import app.rhythm.home.AdValueReporter;
import app.rhythm.home.ClearAdAction;
import app.rhythm.home.DisconnectAdDismissedAction;
import app.rhythm.home.ClearNodeAdAction;
import app.rhythm.home.ClearMapNodeBackAdAction;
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

import splash.AdShowObserver;

import java.lang.ref.WeakReference;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import adlisteners.AdPreloadObserver;
import adlisteners.AdLoadSuccessObserver;

public final class RhythmHomeAdHelper implements DefaultLifecycleObserver {
    /**
     * Held weakly so that the singletons, which reach this helper through its observers, do not
     * keep the home activity alive. Every use calls get() and checks for null.
     */
    public final WeakReference<RhythmHomeActivity> homeActivityRef;
    public final RhythmAdManager app;
    /**
     * Shared state whose backAdPending flag decides whether onResume shows the back interstitial.
     */
    public final RhythmState adState;
    /**
     * Each observer is built with this helper, so while it stays registered the manager's streams
     * keep the helper reachable.
     */
    public final AdPreloadObserver preloadObserver;
    public final AdLoadSuccessObserver loadedObserver;
    public final AdLoadFailedObserver failedObserver;
    public final SaveAdClickObserver clickObserver;
    public final AdShowObserver showObserver;

    public RhythmHomeAdHelper(RhythmHomeActivity homePage) {
        Intrinsics.checkNotNullParameter(homePage, "homePage");
        WeakReference<RhythmHomeActivity> weakReference = new WeakReference<>(homePage);
        this.homeActivityRef = weakReference;
        this.app = RhythmAdManager.Companion.getInstance();
        this.adState = RhythmState.Companion.getInstance();
        this.preloadObserver = new AdPreloadObserver(this);
        this.loadedObserver = new AdLoadSuccessObserver(this);
        this.failedObserver = new AdLoadFailedObserver(this);
        this.clickObserver = new SaveAdClickObserver(this);
        this.showObserver = new AdShowObserver(this);
        // Each observer added here is removed, the same instance, in onDestroy. If one is
        // dropped, the singleton keeps this helper after the screen is gone.

        app.preloadEvents.observeForever(preloadObserver);
        app.loadedEvents.observeForever(loadedObserver);
        app.failedEvents.observeForever(failedObserver);
        app.showEvents.observeForever(showObserver);
        app.clickEvents.observeForever(clickObserver);
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        // The backAdPending flag is cleared before anything else, so one stop leads to at most one
        // interstitial. It is consumed even when the activity is gone or no ad is loaded.
        if (adState.backAdPending) {
            adState.backAdPending = false;
            RhythmAdManager rhythmAdManager = this.app;
            RhythmHomeActivity homeScreen = homeActivityRef.get();
            if (homeScreen != null) {
                Objects.requireNonNull(rhythmAdManager);
                InterstitialAd interstitialAd = rhythmAdManager.mapNodeBackInterstitial;
                if (interstitialAd != null) {
                    // Here the first action is a ClearNodeAdAction rather than a dismiss action
                    // that wraps a report opener, so closing this ad builds no OpenReportAction.
                    rhythmAdManager.showInterstitialAd(
                            homeScreen,
                            interstitialAd,
                            new ClearNodeAdAction(rhythmAdManager),
                            new MapNodeClickAction(rhythmAdManager),
                            new MapNodeCountAction(rhythmAdManager),
                            new ClearMapNodeBackAdAction(rhythmAdManager)
                    );
                }
            }
        }
    }

    /**
     * Start and stop need no work; ad handling reacts only to resume and destroy.
     */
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
        // When the activity has already been collected, nothing is shown and no report screen
        // opens.
        RhythmHomeActivity homeScreen = homeActivityRef.get();
        if (homeScreen == null) {
            return;
        }
        InterstitialAd interstitialAd = app.connectInterstitial;
        if (interstitialAd == null) {
            RhythmReportActivity.COMPANION.start(homeScreen);
            return;
        }
        // ConnectAdAction receives an AdValueReporter tied to this helper. The disconnect path
        // passes a DisconnectCountAction with no such reporter.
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
        // Same fallback as the connect path: when no disconnect ad is loaded, the report screen
        // still opens.
        InterstitialAd interstitialAd = app.disconnectInterstitial;
        if (interstitialAd == null) {
            RhythmReportActivity.COMPANION.start(homeScreen);
            return;
        }
        app.showInterstitialAd(homeScreen, interstitialAd, new DisconnectAdDismissedAction(app, new OpenReportActivityAction(this)),
                new DisconnectClickAction(app), new DisconnectCountAction(app), new ClearPendingAdAction(app));
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        // This runs only if the helper was added as an observer of a lifecycle. Without that,
        // these removals never happen and the forever-observers stay attached.
        app.preloadEvents.removeObserver(preloadObserver);
        app.loadedEvents.removeObserver(loadedObserver);
        app.failedEvents.removeObserver(failedObserver);
        app.showEvents.removeObserver(showObserver);
        app.clickEvents.removeObserver(clickObserver);
    }
}
