/*
 * Opens the map screen from the home screen on a tap, debounced by the shared ClickGuard view hash
 * and timestamp. Both accepted paths refresh the timestamp and start RhythmMapActivity with an
 * explicit intent.
 */
package app.ad.value;

import android.content.Intent;
import android.view.View;

import zentetro.rhythm.ui.page.RhythmHomeActivity;
import zentetro.rhythm.ui.page.RhythmMapActivity;
import util.ClickGuard;

public final class HomeMapClickListener implements View.OnClickListener {
    public final RhythmHomeActivity activity;
    public final View view;

    public HomeMapClickListener(View view, RhythmHomeActivity rhythmHomeActivity) {
        this.view = view;
        this.activity = rhythmHomeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Ignore repeated clicks on the same view within one second
        if (ClickGuard.lastViewId == this.view.hashCode()) {
            if (System.currentTimeMillis() - ClickGuard.lastClickTime <= 1000) {
                return;
            }
            // This is the same view with more than 1000 ms since the last accepted tap, for
            // example 1500 ms. It keeps the guard, restarts its window and opens the map.
            ClickGuard.lastClickTime = System.currentTimeMillis();
            RhythmHomeActivity rhythmHomeActivity = this.activity;
            rhythmHomeActivity.startActivity(new Intent(rhythmHomeActivity, RhythmMapActivity.class));
            return;
        }
        // A different view takes over the guard, and its tap goes through regardless of timing.
        ClickGuard.lastViewId = this.view.hashCode();
        ClickGuard.lastClickTime = System.currentTimeMillis();
        RhythmHomeActivity rhythmHomeActivity2 = this.activity;
        rhythmHomeActivity2.startActivity(new Intent(rhythmHomeActivity2, RhythmMapActivity.class));
    }
}
