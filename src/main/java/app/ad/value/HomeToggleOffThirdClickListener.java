/*
 * Click handler that calls RhythmHomeActivity.toggle with false for its activity, filtered by the
 * debounce fields held statically in UiUtils.
 */
package app.ad.value;

import android.view.View;

import zentetro.rhythm.ui.page.RhythmHomeActivity;

import utils.UiUtils;

public final class HomeToggleOffThirdClickListener implements View.OnClickListener {

    public final View view;
    public final RhythmHomeActivity activity;

    @Override
    public final void onClick(View view) {
        // Ignore a repeated click on the same view within one second
        if ((UiUtils.lastClickHash != this.view.hashCode()) || ((System.currentTimeMillis() - UiUtils.lastClickTime) > 1000)) {
            // The hash comes from the view stored at construction, not from the clicked view
            // passed in. The new time starts a one-second window shared with other listeners.
            UiUtils.lastClickHash = this.view.hashCode();
            UiUtils.lastClickTime = System.currentTimeMillis();
            RhythmHomeActivity.toggle(this.activity, false);
        }
    }

    public HomeToggleOffThirdClickListener(View view, RhythmHomeActivity activity) {
        this.view = view;
        this.activity = activity;
    }
}
