/*
 * Gates taps on one node-screen control before it calls RhythmNodeActivity.sortAndRefresh with the
 * activity given at construction. The guard is keyed by the hashCode of the constructor's view,
 * not the clicked one. It uses the same ClickGuard statics as the home-screen listeners.
 */
package app.ad.value;

import android.view.View;

import zentetro.rhythm.ui.page.RhythmNodeActivity;
import util.ClickGuard;

/**
 * Calls RhythmNodeActivity.sortAndRefresh, debounced through the shared static state in
 * ClickGuard.
 */
public final class NodeSortClickListener implements View.OnClickListener {
    public final RhythmNodeActivity activity;
    public final View view;

    public NodeSortClickListener(View view, RhythmNodeActivity rhythmNodeActivity) {
        this.view = view;
        this.activity = rhythmNodeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Ignore repeated clicks on the same view within one second
        if (ClickGuard.lastViewId == this.view.hashCode()) {
            // The bound is inclusive: for example, accepted at 2500, dropped at 3500 and passed at
            // 3501.
            if (System.currentTimeMillis() - ClickGuard.lastClickTime <= 1000) {
                return;
            }
        } else {
            // The first click on a different view always passes and claims the guard, so
            // alternating sort and refresh is never throttled.
            ClickGuard.lastViewId = this.view.hashCode();
        }
        // Only accepted clicks restart the window. A rejected repeat does not extend it, so steady
        // tapping gets through about once a second.
        ClickGuard.lastClickTime = System.currentTimeMillis();
        RhythmNodeActivity.sortAndRefresh(this.activity);
    }
}
