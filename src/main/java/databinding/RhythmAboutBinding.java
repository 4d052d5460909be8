/*
 * Plain holder filled by its caller, which inflates the layout and passes the root, the version
 * text and the back image. Nothing is looked up or checked here, and getRoot returns that root.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of rhythm_activity_about that its screen reads.
 */
public final class RhythmAboutBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView rhythmAboutVersion;
    public final ImageView rhythmIvAboutBack;

    public RhythmAboutBinding(ConstraintLayout rootView, TextView rhythmAboutVersion, ImageView rhythmIvAboutBack) {
        this.rootView = rootView;
        this.rhythmAboutVersion = rhythmAboutVersion;
        this.rhythmIvAboutBack = rhythmIvAboutBack;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
