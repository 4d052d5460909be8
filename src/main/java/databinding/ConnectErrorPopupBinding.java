/*
 * Keeps the root, back and button views so the screen reads fields instead of looking views up by
 * id. Every reference is set once by the constructor.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of rhythm_pop_connect_error that its screen reads; the other views it requires are passed
 * in but not kept.
 */
public final class ConnectErrorPopupBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView backView;
    public final TextView btnView;

    /**
     * Views arrive by position as root, back and then button, so swapping the two views compiles
     * only if their types match, which they do not here.
     */
    public ConnectErrorPopupBinding(ConstraintLayout rootView, ImageView backView, TextView btnView, View unused1) {
        this.rootView = rootView;
        this.backView = backView;
        this.btnView = btnView;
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
