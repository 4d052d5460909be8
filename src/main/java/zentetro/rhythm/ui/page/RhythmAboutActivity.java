/*
 * The About screen builds its view binding by hand and checks four child views. It wires the back
 * icon to a click listener that receives this activity, shows the app version prefixed with "V ",
 * and sets a dark status-bar color.
 */
package zentetro.rhythm.ui.page;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.AppConfig;

import zentetro.rhythm.R;

import kotlin.jvm.internal.Intrinsics;

import zentetro.rhythm.base.RhythmBaseActivity;

import databinding.RhythmAboutBinding;

import app.ad.value.AboutFinishClickListener;

public final class RhythmAboutActivity extends RhythmBaseActivity {
    @Override
    public final ViewBinding inflateBinding() {
        View inflate = getLayoutInflater().inflate(R.layout.rhythm_activity_about, null, false);
        // i follows the id currently being looked up, so the exception below names the first view
        // that is missing.
        int i = R.id.rhythm_about_version;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.rhythm_about_version);
        if (textView != null) {
            i = R.id.rhythm_iv_about_back;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.rhythm_iv_about_back);
            if (imageView != null) {
                i = R.id.rhythm_iv_about_logo;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.rhythm_iv_about_logo);
                if (imageView2 != null) {
                    i = R.id.rhythm_tv_about_name;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.rhythm_tv_about_name);
                    if (textView2 != null) {
                        return new RhythmAboutBinding((ConstraintLayout) inflate, textView, imageView);
                    }
                }
            }
        }
        // Reached when any lookup returns null. getResourceName turns the id held in i into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void setupViews() {
        ImageView rhythmIvAboutBack = ((RhythmAboutBinding) this.getBinding()).rhythmIvAboutBack;
        Intrinsics.checkNotNullExpressionValue(rhythmIvAboutBack, "binding.rhythmIvAboutBack");
        // The listener gets both the icon and this activity. The version text comes from
        // AppConfig's package info, so a versionName of 1.2.0 shows as "V 1.2.0".
        rhythmIvAboutBack.setOnClickListener(new AboutFinishClickListener(rhythmIvAboutBack, this));
        ((RhythmAboutBinding) this.getBinding()).rhythmAboutVersion.setText(Intrinsics.stringPlus("V ", AppConfig.Companion.getInstance().getPackageInfo().versionName));
    }

    @Override
    public final int getStatusBarColor() {
        // Status-bar color resolved from the app's color resources for this screen.
        return ContextCompat.getColor(this, R.color.rhythm_c_161616);
    }
}
