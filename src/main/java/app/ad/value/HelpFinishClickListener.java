/*
 * Closes the help screen on a tap, using the ClickGuard view hash and timestamp that all guarded
 * listeners share.
 */
package app.ad.value;

import android.view.View;

import zentetro.rhythm.ui.page.RhythmHelpActivity;
import util.ClickGuard;

public final class HelpFinishClickListener implements View.OnClickListener {
    public final RhythmHelpActivity activity;
    public final View view;

    public HelpFinishClickListener(View view, RhythmHelpActivity rhythmHelpActivity) {
        this.view = view;
        this.activity = rhythmHelpActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Ignore repeated clicks on the same view within one second
        if (ClickGuard.lastViewId == this.view.hashCode()) {
            if (System.currentTimeMillis() - ClickGuard.lastClickTime <= 1000) {
                return;
            }
        } else {
            // A tap on a different view than the last guarded one claims the guard and is accepted
            // at once, however little time has passed.
            ClickGuard.lastViewId = this.view.hashCode();
        }
        ClickGuard.lastClickTime = System.currentTimeMillis();
        this.activity.finish();
    }
}
