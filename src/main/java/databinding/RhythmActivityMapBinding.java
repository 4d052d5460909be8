/*
 * Plain holder for the map screen: the caller inflates the layout, finds each view and passes it
 * in, and the constructor only copies the references it keeps. getRoot returns the root.
 */
package databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of rhythm_activity_map that its screen reads; the other views it requires are passed
 * in but not kept.
 */
public final class RhythmActivityMapBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView mapBack;
    /**
     * Typed ImageFilterView, the type FlagLoader.load and AppUtils.loadFlag accept, so the flag
     * can be drawn straight into it.
     */
    public final ImageFilterView mapFlag;
    public final TextView mapCity;
    public final TextView mapCountry;
    public final TextView mapIp;
    public final TextView mapLatitude;
    public final TextView mapLongitude;
    public final View loadingView;
    public final WebView mapWeb;

    /**
     * Five TextViews come in a row here, so swapping two still compiles and only shows up as text
     * in the wrong place; keep the caller's argument order in step with this list.
     */
    public RhythmActivityMapBinding(ConstraintLayout rootView, ImageView mapBack, ImageFilterView mapFlag, TextView mapCity, TextView mapCountry, TextView mapIp, TextView mapLatitude, TextView mapLongitude, View unused1, View unused2, View loadingView, View unused3, WebView mapWeb) {
        this.rootView = rootView;
        this.mapBack = mapBack;
        this.mapFlag = mapFlag;
        this.mapCity = mapCity;
        this.mapCountry = mapCountry;
        this.mapIp = mapIp;
        this.mapLatitude = mapLatitude;
        this.mapLongitude = mapLongitude;
        this.loadingView = loadingView;
        this.mapWeb = mapWeb;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
