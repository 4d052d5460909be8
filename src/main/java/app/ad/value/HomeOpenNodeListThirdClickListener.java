package app.ad.value;

import android.view.View;

import zentetro.rhythm.ui.page.RhythmHomeActivity;

import util.ClickGuard;

/**
 * Opens the node list. The static click state means a click on any other view lets the next one
 * through.
 */
public final class HomeOpenNodeListThirdClickListener implements View.OnClickListener {

    public final View view;
    public final RhythmHomeActivity activity;

    @Override
    public final void onClick(View view) {
        // Ignore a repeated click on the same view within one second
        if ((ClickGuard.lastViewId != this.view.hashCode()) || ((System.currentTimeMillis() - ClickGuard.lastClickTime) > 1000)) {
            // Stored before openNodeList, so a second tap exactly 1000 ms later still counts as a
            // repeat.
            ClickGuard.lastViewId = this.view.hashCode();
            ClickGuard.lastClickTime = System.currentTimeMillis();
            RhythmHomeActivity.openNodeList(this.activity);
        }
    }

    public HomeOpenNodeListThirdClickListener(View view, RhythmHomeActivity activity) {
        this.view = view;
        this.activity = activity;
    }
}
