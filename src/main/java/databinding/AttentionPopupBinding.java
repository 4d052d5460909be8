/*
 * Keeps the root, close and ok views so the screen reads fields instead of looking views up by id.
 * Every reference is set once by the constructor.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of rhythm_pop_attention that its screen reads; the other views it requires are passed
 * in but not kept.
 */
public final class AttentionPopupBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView closeView;
    public final TextView okView;

    public AttentionPopupBinding(ConstraintLayout rootView, ImageView closeView, TextView okView, View unused1) {
        this.rootView = rootView;
        this.closeView = closeView;
        this.okView = okView;
    }

    /**
     * Returns the ConstraintLayout given at construction, which is the view onCreateView returns
     * when this binding is used by BaseDialogFragment.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
