/*
 * Click handler that calls RhythmHomeActivity.openMenu for its activity, filtered by the debounce
 * fields shared in UiUtils.
 */
package app.ad.value;

import android.view.View;

import zentetro.rhythm.ui.page.RhythmHomeActivity;

import utils.UiUtils;

public final class HomeOpenMenuThirdClickListener implements View.OnClickListener {

    public final View view;
    public final RhythmHomeActivity activity;

    @Override
    public final void onClick(View view) {
        // Ignore a repeated click on the same view within one second
        if ((UiUtils.lastClickHash != this.view.hashCode()) || ((System.currentTimeMillis() - UiUtils.lastClickTime) > 1000)) {
            // Storing this view's hash and time arms the check. For example, a repeat click after
            // 1000 ms or less is ignored, while one after 1001 ms is accepted.
            UiUtils.lastClickHash = this.view.hashCode();
            UiUtils.lastClickTime = System.currentTimeMillis();
            RhythmHomeActivity.openMenu(this.activity);
        }
    }

    public HomeOpenMenuThirdClickListener(View view, RhythmHomeActivity activity) {
        this.view = view;
        this.activity = activity;
    }
}
