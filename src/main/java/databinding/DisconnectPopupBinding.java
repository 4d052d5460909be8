/*
 * Keeps the root plus the close, cancel and confirm views so the screen reads fields instead of
 * looking views up by id. Every reference is set once by the constructor.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of rhythm_pop_disconnect that its screen reads; the other views it requires are passed
 * in but not kept.
 */
public final class DisconnectPopupBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView closeView;
    public final TextView cancelView;
    public final TextView confirmView;

    /**
     * cancelView and confirmView are both TextViews, so swapping them in a call still compiles and
     * silently exchanges the two buttons.
     */
    public DisconnectPopupBinding(ConstraintLayout rootView, ImageView closeView, TextView cancelView, TextView confirmView, View unused1) {
        this.rootView = rootView;
        this.closeView = closeView;
        this.cancelView = cancelView;
        this.confirmView = confirmView;
    }

    /**
     * Returns the ConstraintLayout given at construction, which is the view onCreateView returns
     * for this binding.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
