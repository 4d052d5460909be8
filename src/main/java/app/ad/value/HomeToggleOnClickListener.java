package app.ad.value;

import android.view.View;

import zentetro.rhythm.ui.page.RhythmHomeActivity;

import util.ClickGuard;

/**
 * Calls toggle with true. The last-click state is static and shared, so a click on any other view
 * resets it.
 */
public final class HomeToggleOnClickListener implements View.OnClickListener {

    public final View view;
    public final RhythmHomeActivity activity;

    @Override
    public final void onClick(View view) {
        // Ignore a repeated click on the same view within one second
        if ((ClickGuard.lastViewId != this.view.hashCode()) || ((System.currentTimeMillis() - ClickGuard.lastClickTime) > 1000)) {
            // Recorded before toggling, so a repeat exactly 1000 ms later is still dropped.
            ClickGuard.lastViewId = this.view.hashCode();
            ClickGuard.lastClickTime = System.currentTimeMillis();
            RhythmHomeActivity.toggle(this.activity, true);
        }
    }

    public HomeToggleOnClickListener(View view, RhythmHomeActivity activity) {
        this.view = view;
        this.activity = activity;
    }
}
