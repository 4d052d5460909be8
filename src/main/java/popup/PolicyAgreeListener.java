/*
 * Handles the policy dialog's agree text. An accepted tap dismisses the dialog and then runs the
 * PolicyPopup's confirmAction.
 */
package popup;

import android.view.View;

import util.ClickGuard;

public final class PolicyAgreeListener implements View.OnClickListener {
    public final View capturedView;
    public final PolicyPopup owner;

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
        ClickGuard.lastClickTime = System.currentTimeMillis();
        // dismiss is called first, so if confirmAction throws, the dismiss request has still been
        // made.
        this.owner.dismiss();
        this.owner.confirmAction.invoke();
    }

    public PolicyAgreeListener(View view, PolicyPopup policyPopup) {
        this.capturedView = view;
        this.owner = policyPopup;
    }
}
