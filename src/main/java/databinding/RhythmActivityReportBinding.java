/*
 * Plain holder for the report screen: the caller inflates the layout, finds each view and passes
 * it in, and the constructor copies the references it keeps without checks. getRoot returns the
 * root.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of rhythm_activity_report that its screen reads; the other views it requires are passed
 * in but not kept.
 */
public final class RhythmActivityReportBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * A FrameLayout, the same kind of view the home binding keeps as adContainer for the banner.
     */
    public final FrameLayout rhythmFlAdReportLayout;
    public final ImageView rhythmIvReportBack;
    /**
     * Typed ImageFilterView so it can be passed to FlagLoader.load.
     */
    public final ImageFilterView rhythmIvReportFlag;
    public final TextView rhythmTvReportDown;
    public final TextView rhythmTvReportDownMax;
    public final TextView rhythmTvReportIp;
    public final TextView rhythmTvReportName;
    public final TextView rhythmTvReportPing;
    public final TextView rhythmTvReportTime;
    public final TextView rhythmTvReportUp;
    public final TextView rhythmTvReportUpMax;

    /**
     * Eight TextViews come in a row here, so an argument order that differs from the caller's
     * still compiles and only shows up as values in the wrong fields, for example up and down
     * swapped. Change both sides together.
     */
    public RhythmActivityReportBinding(ConstraintLayout rootView, FrameLayout rhythmFlAdReportLayout, ImageView rhythmIvReportBack, ImageFilterView rhythmIvReportFlag, TextView rhythmTvReportDown, TextView rhythmTvReportDownMax, TextView rhythmTvReportIp, TextView rhythmTvReportName, TextView rhythmTvReportPing, TextView rhythmTvReportTime, TextView rhythmTvReportUp, TextView rhythmTvReportUpMax, View unused1, View unused2) {
        this.rootView = rootView;
        this.rhythmFlAdReportLayout = rhythmFlAdReportLayout;
        this.rhythmIvReportBack = rhythmIvReportBack;
        this.rhythmIvReportFlag = rhythmIvReportFlag;
        this.rhythmTvReportDown = rhythmTvReportDown;
        this.rhythmTvReportDownMax = rhythmTvReportDownMax;
        this.rhythmTvReportIp = rhythmTvReportIp;
        this.rhythmTvReportName = rhythmTvReportName;
        this.rhythmTvReportPing = rhythmTvReportPing;
        this.rhythmTvReportTime = rhythmTvReportTime;
        this.rhythmTvReportUp = rhythmTvReportUp;
        this.rhythmTvReportUpMax = rhythmTvReportUpMax;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
