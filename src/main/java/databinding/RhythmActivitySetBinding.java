/*
 * Plain holder that the settings screen's caller fills. The constructor only keeps the root and
 * the back image and looks nothing up, and getRoot returns that root.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of rhythm_activity_set that its screen reads; the other views it requires are passed
 * in but not kept.
 */
public final class RhythmActivitySetBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * The only child view reachable through this binding.
     */
    public final ImageView rhythmIvSetBack;

    public RhythmActivitySetBinding(ConstraintLayout rootView, ImageView rhythmIvSetBack, View unused1, View unused2) {
        this.rootView = rootView;
        this.rhythmIvSetBack = rhythmIvSetBack;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
