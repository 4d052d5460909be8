/*
 * Presents the no-network dialog built from rhythm_pop_no_network and routes its cancel, close and
 * confirm controls to one exit, acknowledgeAndDismiss. The dialog takes no callback, so every
 * accepted tap has the same effect: the shared RhythmState enabled flag becomes true and the
 * dialog is dismissed. inflateBinding produces the binding the base class stores, and setupViews
 * reads it back to attach one listener per control.
 */
package popup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import base.BaseDialogFragment;

import app.core.RhythmState;

import databinding.NoNetworkPopupBinding;

import zentetro.rhythm.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NoNetworkPopup extends BaseDialogFragment {
    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View rhythmPopNoNetwork = inflater.inflate(R.layout.rhythm_pop_no_network, container, false);
        // i is updated before every lookup so that on failure it names the view that was not
        // found. All five ids are mandatory.
        int i = R.id.rhythm_iv_pop_no_network_close;
        ImageView rhythmIvPopNoNetworkClose = ViewBindings.findChildViewById(rhythmPopNoNetwork, R.id.rhythm_iv_pop_no_network_close);
        if (rhythmIvPopNoNetworkClose != null) {
            i = R.id.rhythm_tv_pop_no_network_cancel;
            TextView rhythmTvPopNoNetworkCancel = ViewBindings.findChildViewById(rhythmPopNoNetwork, R.id.rhythm_tv_pop_no_network_cancel);
            if (rhythmTvPopNoNetworkCancel != null) {
                i = R.id.rhythm_tv_pop_no_network_confirm;
                TextView rhythmTvPopNoNetworkConfirm = ViewBindings.findChildViewById(rhythmPopNoNetwork, R.id.rhythm_tv_pop_no_network_confirm);
                if (rhythmTvPopNoNetworkConfirm != null) {
                    i = R.id.rhythm_tv_pop_no_network_content;
                    TextView rhythmTvPopNoNetworkContent = ViewBindings.findChildViewById(rhythmPopNoNetwork, R.id.rhythm_tv_pop_no_network_content);
                    if (rhythmTvPopNoNetworkContent != null) {
                        i = R.id.rhythm_v_pop_no_network;
                        View rhythmVPopNoNetwork = ViewBindings.findChildViewById(rhythmPopNoNetwork, R.id.rhythm_v_pop_no_network);
                        if (rhythmVPopNoNetwork != null) {
                            // The content text must exist but is not passed on. The binding holds
                            // the root ConstraintLayout, the close icon, the cancel and confirm
                            // texts, and the rhythm_v_pop_no_network view.
                            return new NoNetworkPopupBinding((ConstraintLayout) rhythmPopNoNetwork, rhythmIvPopNoNetworkClose, rhythmTvPopNoNetworkCancel, rhythmTvPopNoNetworkConfirm, rhythmVPopNoNetwork);
                        }
                    }
                }
            }
        }
        // Example: if only rhythm_v_pop_no_network is missing, the first four checks pass and the
        // message ends with that view's resource name.
        String name = rhythmPopNoNetwork.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public final void setupViews() {
        View view;
        View view2;
        View view3;
        NoNetworkPopupBinding noNetworkPopupBinding = (NoNetworkPopupBinding) this.binding;
        // If binding is null, every block is skipped and none of the three controls gets a
        // listener.
        if (noNetworkPopupBinding != null && (view3 = noNetworkPopupBinding.cancelView) != null) {
            view3.setOnClickListener(new NoNetworkCancelListener(view3, this));
        }
        NoNetworkPopupBinding noNetworkPopupBinding2 = (NoNetworkPopupBinding) this.binding;
        if (noNetworkPopupBinding2 != null && (view2 = noNetworkPopupBinding2.closeView) != null) {
            view2.setOnClickListener(new NoNetworkCloseListener(view2, this));
        }
        NoNetworkPopupBinding noNetworkPopupBinding3 = (NoNetworkPopupBinding) this.binding;
        if (noNetworkPopupBinding3 != null && (view = noNetworkPopupBinding3.confirmView) != null) {
            view.setOnClickListener(new NoNetworkConfirmListener(view, this));
        }
    }

    /**
     * The single exit path for every button. enabled is set to true before dismiss is called, whichever
     * button was pressed.
     */
    public static final void acknowledgeAndDismiss(NoNetworkPopup noNetworkPopup) {
        // The write goes to the RhythmState singleton, so it outlasts this popup and is seen by
        // any other reader of enabled.
        RhythmState.companion.getInstance().enabled = true;
        noNetworkPopup.dismiss();
    }
}
