/*
 * Plain holder that the web screen's caller fills with views it has already found. The constructor
 * only keeps references, and getRoot returns rootView.
 */
package databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of rhythm_activity_web that its screen reads; the other views it requires are passed
 * in but not kept.
 */
public final class RhythmActivityWebBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * A second ConstraintLayout, separate from rootView; getRoot never returns it.
     */
    public final ConstraintLayout rootLayout;
    public final ImageView rhythmIvWebBack;
    /**
     * Kept as a WebView so callers can load pages and change its settings without a cast.
     */
    public final WebView rhythmWeb;

    public RhythmActivityWebBinding(ConstraintLayout rootView, ConstraintLayout rootLayout, ImageView rhythmIvWebBack, View unused1, WebView rhythmWeb) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.rhythmIvWebBack = rhythmIvWebBack;
        this.rhythmWeb = rhythmWeb;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
