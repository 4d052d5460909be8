/*
 * Builds the disconnect dialog and binds its three controls to listeners that share the ClickGuard
 * repeat filter. setupViews reads the binding field set by the base class and attaches nothing
 * when it is null, so inflateBinding must succeed first. The caller's callback serves the confirm
 * path alone; the other two controls only restore the shared RhythmState flag.
 */
package popup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import base.BaseDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import databinding.DisconnectPopupBinding;

import zentetro.rhythm.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Disconnect prompt. Close and cancel set enabled to true and call dismiss. Confirm calls dismiss and then
 * confirmAction, leaving enabled untouched.
 */
public final class DisconnectPopup extends BaseDialogFragment {
    /**
     * DisconnectConfirmListener invokes this only after it has called dismiss. Any exception it
     * throws leaves the click handler after the dismiss request has already been made.
     */
    public final Function0<Unit> confirmAction;

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View rhythmPopDisconnect = inflater.inflate(R.layout.rhythm_pop_disconnect, container, false);
        // i is updated before each lookup so the exception names the first missing view. The check
        // order is close, cancel, confirm, content, then rhythm_v_pop_disconnect.
        int i = R.id.rhythm_iv_pop_disconnect_close;
        ImageView rhythmIvPopDisconnectClose = ViewBindings.findChildViewById(rhythmPopDisconnect, R.id.rhythm_iv_pop_disconnect_close);
        if (rhythmIvPopDisconnectClose != null) {
            i = R.id.rhythm_tv_pop_disconnect_cancel;
            TextView rhythmTvPopDisconnectCancel = ViewBindings.findChildViewById(rhythmPopDisconnect, R.id.rhythm_tv_pop_disconnect_cancel);
            if (rhythmTvPopDisconnectCancel != null) {
                i = R.id.rhythm_tv_pop_disconnect_confirm;
                TextView rhythmTvPopDisconnectConfirm = ViewBindings.findChildViewById(rhythmPopDisconnect, R.id.rhythm_tv_pop_disconnect_confirm);
                if (rhythmTvPopDisconnectConfirm != null) {
                    i = R.id.rhythm_tv_pop_disconnect_content;
                    TextView rhythmTvPopDisconnectContent = ViewBindings.findChildViewById(rhythmPopDisconnect, R.id.rhythm_tv_pop_disconnect_content);
                    if (rhythmTvPopDisconnectContent != null) {
                        i = R.id.rhythm_v_pop_disconnect;
                        View rhythmVPopDisconnect = ViewBindings.findChildViewById(rhythmPopDisconnect, R.id.rhythm_v_pop_disconnect);
                        if (rhythmVPopDisconnect != null) {
                            // The content text must exist in the layout but is not stored. The
                            // binding holds close, cancel, confirm and the rhythm_v_pop_disconnect
                            // view.
                            return new DisconnectPopupBinding((ConstraintLayout) rhythmPopDisconnect, rhythmIvPopDisconnectClose, rhythmTvPopDisconnectCancel, rhythmTvPopDisconnectConfirm, rhythmVPopDisconnect);
                        }
                    }
                }
            }
        }
        // Example: a layout without the cancel text fails at the second check, so the message
        // carries that id's resource name.
        String name = rhythmPopDisconnect.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public final void setupViews() {
        View view;
        View view2;
        View view3;
        DisconnectPopupBinding disconnectPopupBinding = (DisconnectPopupBinding) this.binding;
        // Each block re-reads binding and checks it and the view separately. A null binding
        // therefore skips all three listeners.
        if (disconnectPopupBinding != null && (view3 = disconnectPopupBinding.closeView) != null) {
            view3.setOnClickListener(new DisconnectCloseListener(view3, this));
        }
        DisconnectPopupBinding disconnectPopupBinding2 = (DisconnectPopupBinding) this.binding;
        if (disconnectPopupBinding2 != null && (view2 = disconnectPopupBinding2.cancelView) != null) {
            view2.setOnClickListener(new DisconnectCancelListener(view2, this));
        }
        DisconnectPopupBinding disconnectPopupBinding3 = (DisconnectPopupBinding) this.binding;
        // Each listener receives both the view it guards and this popup, so it can call dismiss
        // and reach confirmAction.
        if (disconnectPopupBinding3 != null && (view = disconnectPopupBinding3.confirmView) != null) {
            view.setOnClickListener(new DisconnectConfirmListener(view, this));
        }
    }

    /**
     * The callback is stored as given and is first used when confirm is tapped.
     */
    public DisconnectPopup(Function0<Unit> confirmAction) {
        this.confirmAction = confirmAction;
    }
}
