/*
 * Click handler that calls RhythmHomeActivity.openNodeList on its activity, unless the shared
 * UiUtils debounce rejects the click.
 */
package app.ad.value;

import android.view.View;

import zentetro.rhythm.ui.page.RhythmHomeActivity;

import utils.UiUtils;

public final class HomeOpenNodeListAltClickListener implements View.OnClickListener {

    public final View view;
    public final RhythmHomeActivity activity;

    @Override
    public final void onClick(View view) {
        // Ignore a repeated click on the same view within one second
        if ((UiUtils.lastClickHash != this.view.hashCode()) || ((System.currentTimeMillis() - UiUtils.lastClickTime) > 1000)) {
            // The debounce state is static and shared. A second click on this view 600 ms later is
            // dropped, but a click on a different view passes immediately.
            UiUtils.lastClickHash = this.view.hashCode();
            UiUtils.lastClickTime = System.currentTimeMillis();
            RhythmHomeActivity.openNodeList(this.activity);
        }
    }

    public HomeOpenNodeListAltClickListener(View view, RhythmHomeActivity activity) {
        this.view = view;
        this.activity = activity;
    }
}
