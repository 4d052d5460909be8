/*
 * inflateBinding builds the binding from the layout. setupViews reads the inherited binding field
 * and puts the two listeners on it, and the action given at construction runs only on confirm.
 */
package popup;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import base.BaseDialogFragment;

import databinding.NodeSelectPopupBinding;

import kotlin.jvm.functions.Function0;

import zentetro.rhythm.R;

/**
 * Asks before switching node while connected. Cancel only closes; confirm closes and runs the
 * action.
 */
public final class NodeSelectPopup extends BaseDialogFragment<NodeSelectPopupBinding> {
    public final Function0 confirmAction;

    public NodeSelectPopup(Function0 confirmAction) {
        this.confirmAction = confirmAction;
    }

    @Override
    public final NodeSelectPopupBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        // Passing the container with attachToRoot false lets the root's layout parameters be
        // resolved without adding the root to it.
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.rhythm_pop_node_select, container, false);
        return new NodeSelectPopupBinding(root, root.findViewById(R.id.rhythm_tv_pop_node_cancel), root.findViewById(R.id.rhythm_tv_pop_node_confirm));
    }

    @Override
    public final void setupViews() {
        binding.cancelView.setOnClickListener(v -> dismiss());
        binding.confirmView.setOnClickListener(v -> {
            // Dismiss comes first, so the popup is already closing even if the action throws.
            dismiss();
            confirmAction.invoke();
        });
    }
}
