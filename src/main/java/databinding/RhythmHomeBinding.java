/*
 * Unlike the other bindings, this one inflates and finds its own views: inflate builds the layout
 * without a parent, and the private constructor looks up every child by id once, so later reads
 * are plain field reads. Because the constructor is private, inflate is the only way to get a
 * binding. The root it returns is not attached anywhere, so the caller must put getRoot on screen
 * itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import zentetro.rhythm.R;

/**
 * Views of rhythm_activity_home: the controls the home screen's click listeners sit on, the time
 * text HomeTimerObserver writes and the container RhythmAdManager puts the banner in.
 */
public final class RhythmHomeBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView rhythmIvHomeMenu;
    public final ImageView rhythmIvHomeLogo;
    public final TextView rhythmTvHomeTitle;
    public final ImageView rhythmIvHomeSet;
    public final ImageView rhythmIvHomeMap;
    /**
     * A plain View, so any view class works in the layout, but only View methods such as
     * setOnClickListener are reachable through this field.
     */
    public final View rhythmVHomeNode;
    public final ImageFilterView rhythmIvHomeFlag;
    public final TextView rhythmTvHomeName;
    public final ImageView rhythmIvHomeArrow;
    public final ImageView rhythmIvHomeConnect;
    public final TextView rhythmTvHomeConnect;
    public final TextView rhythmTvHomeConnectTip;
    public final ImageView rhythmIvHomeDisconnect;
    public final TextView rhythmTvHomeDisconnect;
    public final TextView rhythmTvHomeDisconnectTip;
    public final ImageView rhythmIvHomeConnecting;
    public final TextView timeText;
    public final FrameLayout adContainer;
    /**
     * Found like every other field. The binding sets no visibility, so opening or closing this
     * menu is up to the screen.
     */
    public final ConstraintLayout rhythmClHomeMenu;
    public final ImageView rhythmIvHomeMenuClose;
    public final View rhythmVHomeHelp;
    public final ImageView rhythmIvHomeHelp;
    public final TextView rhythmTvHomeHelp;
    public final ImageView rhythmIvHomeHelpArrow;
    public final View rhythmVHomeAbout;
    public final ImageView rhythmIvHomeAbout;
    public final TextView rhythmTvHomeAbout;
    public final ImageView rhythmIvHomeAboutArrow;
    public final TextView rhythmTvHomePrivacy;
    public final ImageView rhythmIvHomePrivacyArrow;
    public final TextView rhythmTvHomeReport;
    public final TextView rhythmTvHomeMenuSet;

    /**
     * Each findViewById searches the whole tree under rootView, so menu entries are found whether
     * or not they sit inside rhythmClHomeMenu. An id missing from the layout leaves its field
     * null. A view whose class does not match the field type throws ClassCastException here, at
     * construction, not at first use.
     */
    private RhythmHomeBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        rhythmIvHomeMenu = rootView.findViewById(R.id.rhythm_iv_home_menu);
        rhythmIvHomeLogo = rootView.findViewById(R.id.rhythm_iv_home_logo);
        rhythmTvHomeTitle = rootView.findViewById(R.id.rhythm_tv_home_title);
        rhythmIvHomeSet = rootView.findViewById(R.id.rhythm_iv_home_set);
        rhythmIvHomeMap = rootView.findViewById(R.id.rhythm_iv_home_map);
        rhythmVHomeNode = rootView.findViewById(R.id.rhythm_v_home_node);
        rhythmIvHomeFlag = rootView.findViewById(R.id.rhythm_iv_home_flag);
        rhythmTvHomeName = rootView.findViewById(R.id.rhythm_tv_home_name);
        rhythmIvHomeArrow = rootView.findViewById(R.id.rhythm_iv_home_arrow);
        rhythmIvHomeConnect = rootView.findViewById(R.id.rhythm_iv_home_connect);
        rhythmTvHomeConnect = rootView.findViewById(R.id.rhythm_tv_home_connect);
        rhythmTvHomeConnectTip = rootView.findViewById(R.id.rhythm_tv_home_connect_tip);
        rhythmIvHomeDisconnect = rootView.findViewById(R.id.rhythm_iv_home_disconnect);
        rhythmTvHomeDisconnect = rootView.findViewById(R.id.rhythm_tv_home_disconnect);
        rhythmTvHomeDisconnectTip = rootView.findViewById(R.id.rhythm_tv_home_disconnect_tip);
        rhythmIvHomeConnecting = rootView.findViewById(R.id.rhythm_iv_home_connecting);
        // The field name differs from its id, rhythm_tv_home_time; search for the id when tracing
        // this view in the layout.
        timeText = rootView.findViewById(R.id.rhythm_tv_home_time);
        // Likewise named apart from its id, rhythm_fl_home_ad.
        adContainer = rootView.findViewById(R.id.rhythm_fl_home_ad);
        rhythmClHomeMenu = rootView.findViewById(R.id.rhythm_cl_home_menu);
        rhythmIvHomeMenuClose = rootView.findViewById(R.id.rhythm_iv_home_menu_close);
        rhythmVHomeHelp = rootView.findViewById(R.id.rhythm_v_home_help);
        rhythmIvHomeHelp = rootView.findViewById(R.id.rhythm_iv_home_help);
        rhythmTvHomeHelp = rootView.findViewById(R.id.rhythm_tv_home_help);
        rhythmIvHomeHelpArrow = rootView.findViewById(R.id.rhythm_iv_home_help_arrow);
        rhythmVHomeAbout = rootView.findViewById(R.id.rhythm_v_home_about);
        rhythmIvHomeAbout = rootView.findViewById(R.id.rhythm_iv_home_about);
        rhythmTvHomeAbout = rootView.findViewById(R.id.rhythm_tv_home_about);
        rhythmIvHomeAboutArrow = rootView.findViewById(R.id.rhythm_iv_home_about_arrow);
        rhythmTvHomePrivacy = rootView.findViewById(R.id.rhythm_tv_home_privacy);
        rhythmIvHomePrivacyArrow = rootView.findViewById(R.id.rhythm_iv_home_privacy_arrow);
        rhythmTvHomeReport = rootView.findViewById(R.id.rhythm_tv_home_report);
        rhythmTvHomeMenuSet = rootView.findViewById(R.id.rhythm_tv_home_menu_set);
    }

    public static RhythmHomeBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root's layout width and height are not
        // resolved against any parent, and the view comes back detached. The cast requires the
        // layout's top element to be a ConstraintLayout, or ClassCastException is thrown.
        return new RhythmHomeBinding((ConstraintLayout) inflater.inflate(R.layout.rhythm_activity_home, null, false));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
