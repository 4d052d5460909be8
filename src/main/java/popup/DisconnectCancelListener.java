package popup;

import android.view.View;

import app.core.RhythmState;

import util.ClickGuard;

public final class DisconnectCancelListener implements View.OnClickListener {
    public final View capturedView;
    public final DisconnectPopup owner;

    @Override
    public final void onClick(View view) {
        View v = this.capturedView;
        // Repeated clicks on the same view within one second are ignored.
        if (ClickGuard.lastViewHash == v.hashCode()) {
            // Inclusive window from the last accepted click. Accepted at 0 ms, dropped at 1000 ms,
            // accepted at 1001 ms.
            if (System.currentTimeMillis() - ClickGuard.lastClickTime <= 1000) {
                return;
            }
        } else {
            ClickGuard.lastViewHash = this.capturedView.hashCode();
        }
        ClickGuard.lastClickTime = System.currentTimeMillis();
        // Same steps as close. enabled is set to true before dismiss, and confirmAction is not run.
        RhythmState.companion.getInstance().enabled = true;
        this.owner.dismiss();
    }

    public DisconnectCancelListener(View view, DisconnectPopup disconnectPopup) {
        this.capturedView = view;
        this.owner = disconnectPopup;
    }
}
