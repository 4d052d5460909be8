/*
 * Click handler for the report screen's back control that closes the activity once the click
 * passes the shared UiUtils one-second debounce.
 */
package app.ad.value;

import android.view.View;

import zentetro.rhythm.ui.page.RhythmReportActivity;

import utils.UiUtils;

public final class ReportBackClickListener implements View.OnClickListener {

    public final View view;
    public final RhythmReportActivity activity;

    @Override
    public final void onClick(View view) {
        // Ignore a repeated click on the same view within one second
        if ((UiUtils.lastClickHash != this.view.hashCode()) || ((System.currentTimeMillis() - UiUtils.lastClickTime) > 1000)) {
            UiUtils.lastClickHash = this.view.hashCode();
            UiUtils.lastClickTime = System.currentTimeMillis();
            // finish removes this screen, so the activity below it in the back stack shows again.
            this.activity.finish();
        }
    }

    public ReportBackClickListener(View view, RhythmReportActivity activity) {
        this.view = view;
        this.activity = activity;
    }
}
