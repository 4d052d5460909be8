/*
 * Plain holder that NodeSelectPopup.inflateBinding fills after inflating the layout and finding
 * the cancel and confirm texts by id. setupViews then puts the click listeners on them, and
 * getRoot returns the inflated root.
 */
package databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of rhythm_pop_node_select that its popup reads.
 */
public final class NodeSelectPopupBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView cancelView;
    public final TextView confirmView;

    public NodeSelectPopupBinding(ConstraintLayout rootView, TextView cancelView, TextView confirmView) {
        this.rootView = rootView;
        this.cancelView = cancelView;
        this.confirmView = confirmView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
