/*
 * Plain holder that the node screen's caller fills with views it has already found. Nothing here
 * is inflated or looked up, and getRoot returns rootView.
 */
package databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of rhythm_activity_node that its screen reads.
 */
public final class RhythmActivityNodeBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * Kept apart from rootView: getRoot never returns this field, so code that needs the layout's
     * outermost view should use getRoot.
     */
    public final ConstraintLayout root;
    public final ImageView backButton;
    public final ImageView refreshButton;
    public final ImageView sortButton;
    public final RecyclerView nodeList;

    public RhythmActivityNodeBinding(ConstraintLayout rootView, ConstraintLayout root, ImageView backButton, ImageView refreshButton, ImageView sortButton, RecyclerView nodeList) {
        this.rootView = rootView;
        this.root = root;
        this.backButton = backButton;
        this.refreshButton = refreshButton;
        this.sortButton = sortButton;
        this.nodeList = nodeList;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
