package app.ad.value;

import android.view.View;

import zentetro.rhythm.ui.page.RhythmHomeActivity;

import util.ClickGuard;

/**
 * Opens settings. The click state is static and shared, so a click on a different view resets the
 * one-second check.
 */
public final class HomeOpenSettingsClickListener implements View.OnClickListener {

    public final View view;
    public final RhythmHomeActivity activity;

    @Override
    public final void onClick(View view) {
        // Ignore a repeated click on the same view within one second
        if ((ClickGuard.lastViewId != this.view.hashCode()) || ((System.currentTimeMillis() - ClickGuard.lastClickTime) > 1000)) {
            // Saved before openSettings, so a tap at exactly 1000 ms is still ignored.
            ClickGuard.lastViewId = this.view.hashCode();
            ClickGuard.lastClickTime = System.currentTimeMillis();
            RhythmHomeActivity.openSettings(this.activity);
        }
    }

    public HomeOpenSettingsClickListener(View view, RhythmHomeActivity activity) {
        this.view = view;
        this.activity = activity;
    }
}
