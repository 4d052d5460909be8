package popup;

import android.view.View;

import util.ClickGuard;

public final class ConnectErrorBackListener implements View.OnClickListener {
    public final View capturedView;
    public final ConnectErrorPopup owner;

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
        // Unlike the button, back skips confirmAction. It only sets enabled and calls dismiss.
        ConnectErrorPopup.acknowledgeAndDismiss(this.owner);
    }

    public ConnectErrorBackListener(View view, ConnectErrorPopup connectErrorPopup) {
        this.capturedView = view;
        this.owner = connectErrorPopup;
    }
}
