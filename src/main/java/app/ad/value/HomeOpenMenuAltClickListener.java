package app.ad.value;

import android.view.View;

import zentetro.rhythm.ui.page.RhythmHomeActivity;

import util.ClickGuard;

/**
 * Opens the menu. The repeat check compares the constructor's view with the last click stored by
 * any listener.
 */
public final class HomeOpenMenuAltClickListener implements View.OnClickListener {

    public final View view;
    public final RhythmHomeActivity activity;

    @Override
    public final void onClick(View view) {
        // Ignore a repeated click on the same view within one second
        if ((ClickGuard.lastViewId != this.view.hashCode()) || ((System.currentTimeMillis() - ClickGuard.lastClickTime) > 1000)) {
            // Saved before openMenu, so a second tap at exactly 1000 ms is still ignored.
            ClickGuard.lastViewId = this.view.hashCode();
            ClickGuard.lastClickTime = System.currentTimeMillis();
            RhythmHomeActivity.openMenu(this.activity);
        }
    }

    public HomeOpenMenuAltClickListener(View view, RhythmHomeActivity activity) {
        this.view = view;
        this.activity = activity;
    }
}
