/*
 * Plain holder that the launcher's caller fills with the inflated root and the progress text.
 * Nothing is looked up here, and getRoot returns that root.
 */
package databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of rhythm_activity_launcher that its screen reads.
 */
public final class RhythmLauncherBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView rhythmTvProgress;

    public RhythmLauncherBinding(ConstraintLayout rootView, TextView rhythmTvProgress) {
        this.rootView = rootView;
        this.rhythmTvProgress = rhythmTvProgress;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
