/*
 * Click handler for the no-network dialog's cancel text. Past the one-second repeat guard, it
 * calls NoNetworkPopup.acknowledgeAndDismiss, the same exit used by the close and confirm
 * controls.
 */
package popup;

import android.view.View;

import util.ClickGuard;

public final class NoNetworkCancelListener implements View.OnClickListener {
    public final View capturedView;
    public final NoNetworkPopup owner;

    @Override
    public final void onClick(View view) {
        View v = this.capturedView;
        // Repeated clicks on the same view within one second are ignored.
        if (ClickGuard.lastViewHash == v.hashCode()) {
            if (System.currentTimeMillis() - ClickGuard.lastClickTime <= 1000) {
                return;
            }
        } else {
            ClickGuard.lastViewHash = this.capturedView.hashCode();
        }
        // The time is stamped only on accepted taps. Taps on one view every 500 ms run at 0 and
        // 1500 ms; the tap at 1000 ms is still rejected because the test uses <=.
        ClickGuard.lastClickTime = System.currentTimeMillis();
        NoNetworkPopup.acknowledgeAndDismiss(this.owner);
    }

    public NoNetworkCancelListener(View view, NoNetworkPopup noNetworkPopup) {
        this.capturedView = view;
        this.owner = noNetworkPopup;
    }
}
