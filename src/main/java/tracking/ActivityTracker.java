/*
 * onActivityStopped sets background when the started count drops to zero, and the next
 * onActivityStarted reads and clears it. The other callbacks do nothing.
 */
package tracking;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import zentetro.rhythm.RhythmApp;
import zentetro.rhythm.ui.page.RhythmLauncherActivity;

/**
 * Counts the app's started screens in RhythmApp.startedScreenCount. When a screen starts after the app
 * went to the background, it is a hot start: launchMode becomes 2 and the launcher opens again,
 * in place of the screens under it, so that only it listens to the ad manager's channels; it opens
 * a fresh home screen when done.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public final RhythmApp app;
    public boolean background;

    public ActivityTracker(RhythmApp app) {
        this.app = app;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Example: home stops, the count goes to 0 and background is set. On return home starts,
        // the launcher is started over a cleared task, and the count goes to 1.
        if (background) {
            background = false;
            app.launchMode = 2;
            // If the launcher itself is the screen starting, it is left as is rather than started
            // again.
            if (!(activity instanceof RhythmLauncherActivity)) {
                activity.startActivity(new Intent(activity, RhythmLauncherActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        }
        app.startedScreenCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Also decremented for a configuration change. A rotating screen takes the count to 0 here
        // and back to 1 when it is recreated, with background left false.
        app.startedScreenCount--;
        // A screen recreated for a configuration change does not leave the app.
        if (app.startedScreenCount == 0 && !activity.isChangingConfigurations()) {
            background = true;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
