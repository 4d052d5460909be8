package app.ad.value;

import android.view.View;

import zentetro.rhythm.ui.page.RhythmHomeActivity;

import util.ClickGuard;

/**
 * Calls toggle with true. The static click state is shared, so a click on a different view lets
 * the next one through.
 */
public final class HomeToggleOnThirdClickListener implements View.OnClickListener {

    public final View view;
    public final RhythmHomeActivity activity;

    @Override
    public final void onClick(View view) {
        // Ignore a repeated click on the same view within one second
        if ((ClickGuard.lastViewId != this.view.hashCode()) || ((System.currentTimeMillis() - ClickGuard.lastClickTime) > 1000)) {
            // Recorded before the toggle, so a repeat at exactly 1000 ms is still ignored.
            ClickGuard.lastViewId = this.view.hashCode();
            ClickGuard.lastClickTime = System.currentTimeMillis();
            RhythmHomeActivity.toggle(this.activity, true);
        }
    }

    public HomeToggleOnThirdClickListener(View view, RhythmHomeActivity activity) {
        this.view = view;
        this.activity = activity;
    }
}
