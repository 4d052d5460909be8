package app.ad.value;

import android.view.View;

import zentetro.rhythm.ui.page.RhythmWebActivity;

import util.ClickGuard;

/**
 * Closes the web screen. The repeat check uses the constructor's view, not the one passed to
 * onClick.
 */
public final class WebBackClickListener implements View.OnClickListener {

    public final View view;
    public final RhythmWebActivity activity;

    @Override
    public final void onClick(View view) {
        // Ignore a repeated click on the same view within one second
        if ((ClickGuard.lastViewId != this.view.hashCode()) || ((System.currentTimeMillis() - ClickGuard.lastClickTime) > 1000)) {
            // Saved before finish, so a tap exactly 1000 ms later is still dropped.
            ClickGuard.lastViewId = this.view.hashCode();
            ClickGuard.lastClickTime = System.currentTimeMillis();
            this.activity.finish();
        }
    }

    public WebBackClickListener(View view, RhythmWebActivity activity) {
        this.view = view;
        this.activity = activity;
    }
}
