/*
 * Settings screen whose code only wires its back button. inflateBinding requires the boot, LAN and
 * push checkboxes, the back icon and two plain views, and setupViews attaches SetBackClickListener
 * to the back icon.
 */
package zentetro.rhythm.ui.page;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ad.value.SetBackClickListener;

import zentetro.rhythm.base.RhythmBaseActivity;

import databinding.RhythmActivitySetBinding;

import zentetro.rhythm.R;

import kotlin.jvm.internal.Intrinsics;

public final class RhythmSetActivity
        extends RhythmBaseActivity {
    @Override
    public final ViewBinding inflateBinding() {
        View inflate = getLayoutInflater().inflate(R.layout.rhythm_activity_set, null, false);
        // i tracks the ID being looked up so the exception can name the first missing view; for
        // example, if rhythm_cb_push is absent, i holds that ID when the chain of checks falls
        // through to the throw.
        int i = R.id.rhythm_cb_boot;
        CheckBox rhythmCbBoot = ViewBindings.findChildViewById(inflate, R.id.rhythm_cb_boot);
        if (rhythmCbBoot != null) {
            i = R.id.rhythm_cb_lan;
            CheckBox rhythmCbLan = ViewBindings.findChildViewById(inflate, R.id.rhythm_cb_lan);
            if (rhythmCbLan != null) {
                i = R.id.rhythm_cb_push;
                CheckBox rhythmCbPush = ViewBindings.findChildViewById(inflate, R.id.rhythm_cb_push);
                if (rhythmCbPush != null) {
                    i = R.id.rhythm_iv_set_back;
                    ImageView ivBack = ViewBindings.findChildViewById(inflate, R.id.rhythm_iv_set_back);
                    if (ivBack != null) {
                        i = R.id.rhythm_v_line_1;
                        View rhythmVLine1 = ViewBindings.findChildViewById(inflate, R.id.rhythm_v_line_1);
                        if (rhythmVLine1 != null) {
                            i = R.id.rhythm_v_line_2;
                            View rhythmVLine2 = ViewBindings.findChildViewById(inflate, R.id.rhythm_v_line_2);
                            if (rhythmVLine2 != null) {
                                // Reached only when all six views exist; the root is cast to
                                // ConstraintLayout, so a different root type throws
                                // ClassCastException.
                                return new RhythmActivitySetBinding((ConstraintLayout) inflate, ivBack, rhythmVLine1, rhythmVLine2);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        // A missing view is a hard failure: a NullPointerException carrying the view's full
        // resource name, not a null binding.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        // The cast matches the binding type built in inflateBinding.
        ImageView imageView = ((RhythmActivitySetBinding) getBinding()).rhythmIvSetBack;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.rhythmIvSetBack");
        // The listener receives both the icon and this activity.
        SetBackClickListener settingsBackClickListener = new SetBackClickListener(imageView, this);
        imageView.setOnClickListener(settingsBackClickListener);
    }

    @Override
    public final boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public final boolean isTitleBarVisible() {
        return false;
    }

    @Override
    public final int getStatusBarColor() {
        // Same status bar colour resource as the report screen.
        return ContextCompat.getColor(this, R.color.rhythm_c_161616);
    }
}
