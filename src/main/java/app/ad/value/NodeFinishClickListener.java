/*
 * Closes the node list screen on a tap, debounced through the static view hash and click time in
 * ClickGuard.
 */
package app.ad.value;

import android.view.View;

import zentetro.rhythm.ui.page.RhythmNodeActivity;
import util.ClickGuard;

public final class NodeFinishClickListener implements View.OnClickListener {
    public final RhythmNodeActivity activity;
    public final View view;

    public NodeFinishClickListener(View view, RhythmNodeActivity rhythmNodeActivity) {
        this.view = view;
        this.activity = rhythmNodeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Ignore repeated clicks on the same view within one second
        if (ClickGuard.lastViewId == this.view.hashCode()) {
            // Rejected taps return before lastClickTime is set. So taps at 0, 900 and 1100 ms run
            // finish at 0 and at 1100, since 1100 is more than 1000 after the first.
            if (System.currentTimeMillis() - ClickGuard.lastClickTime <= 1000) {
                return;
            }
        } else {
            ClickGuard.lastViewId = this.view.hashCode();
        }
        ClickGuard.lastClickTime = System.currentTimeMillis();
        this.activity.finish();
    }
}
