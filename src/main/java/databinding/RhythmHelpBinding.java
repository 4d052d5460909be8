/*
 * Plain holder that the help screen's caller fills with views it has already found. The
 * constructor only keeps references, and getRoot returns rootView.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of rhythm_activity_help that its screen reads; the other views it requires are passed
 * in but not kept.
 */
public final class RhythmHelpBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * A second ConstraintLayout, separate from rootView; getRoot never returns it.
     */
    public final ConstraintLayout helpLayout;
    public final ImageView rhythmIvHelpBack;

    public RhythmHelpBinding(ConstraintLayout rootView, ConstraintLayout helpLayout, ImageView rhythmIvHelpBack, View unused1, View unused2, View unused3) {
        this.rootView = rootView;
        this.helpLayout = helpLayout;
        this.rhythmIvHelpBack = rhythmIvHelpBack;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
