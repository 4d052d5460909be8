/*
 * Plain holder whose constructor looks nothing up, so the caller must inflate the layout, find the
 * back image and the agree text in it and pass them in. getRoot returns the root it was given.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of rhythm_pop_policy that its screen reads.
 */
public final class PolicyPopupBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView backView;
    public final TextView agreeView;

    public PolicyPopupBinding(ConstraintLayout rootView, ImageView backView, TextView agreeView) {
        this.rootView = rootView;
        this.backView = backView;
        this.agreeView = agreeView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
