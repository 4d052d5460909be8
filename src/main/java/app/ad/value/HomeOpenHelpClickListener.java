/*
 * Gates taps on one home control before it calls RhythmHomeActivity.openHelp with the activity
 * given at construction. The guard compares the hashCode of the constructor's view, not the view
 * passed to onClick. Its state is ClickGuard's static id and time, which every guarded listener
 * shares.
 */
package app.ad.value;

import android.view.View;

import zentetro.rhythm.ui.page.RhythmHomeActivity;
import util.ClickGuard;

/**
 * Calls RhythmHomeActivity.openHelp, debounced through the shared static state in
 * ClickGuard.
 */
public final class HomeOpenHelpClickListener implements View.OnClickListener {
    public final RhythmHomeActivity activity;
    public final View view;

    public HomeOpenHelpClickListener(View view, RhythmHomeActivity rhythmHomeActivity) {
        this.view = view;
        this.activity = rhythmHomeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Ignore repeated clicks on the same view within one second
        if (ClickGuard.lastViewId == this.view.hashCode()) {
            // The bound is inclusive: if the last accepted click was at 0, one at 1000 is still
            // dropped and one at 1001 passes.
            if (System.currentTimeMillis() - ClickGuard.lastClickTime <= 1000) {
                return;
            }
        } else {
            // Switching views records the new id and lets the click through, so a tap on another
            // control reopens this one at once.
            ClickGuard.lastViewId = this.view.hashCode();
        }
        // Only accepted clicks restart the window. A rejected repeat does not extend it, so steady
        // tapping gets through about once a second.
        ClickGuard.lastClickTime = System.currentTimeMillis();
        RhythmHomeActivity.openHelp(this.activity);
    }
}
