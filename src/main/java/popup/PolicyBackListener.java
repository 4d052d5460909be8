/*
 * Handles the policy dialog's back icon. An accepted tap dismisses the dialog and then asks
 * AppConfig to exit the app.
 */
package popup;

import android.view.View;

import app.core.AppConfig;

import util.ClickGuard;

public final class PolicyBackListener implements View.OnClickListener {
    public final View capturedView;
    public final PolicyPopup owner;

    @Override
    public final void onClick(View view) {
        View v = this.capturedView;
        // Repeated clicks on the same view within one second are ignored.
        if (ClickGuard.lastViewHash == v.hashCode()) {
            // A tap exactly 1000 ms after the last accepted one still counts as a repeat because
            // the test is <=. At 1001 ms it passes.
            if (System.currentTimeMillis() - ClickGuard.lastClickTime <= 1000) {
                return;
            }
        } else {
            ClickGuard.lastViewHash = this.capturedView.hashCode();
        }
        ClickGuard.lastClickTime = System.currentTimeMillis();
        this.owner.dismiss();
        AppConfig.companion.getInstance().exitApp();
    }

    public PolicyBackListener(View view, PolicyPopup policyPopup) {
        this.capturedView = view;
        this.owner = policyPopup;
    }
}
