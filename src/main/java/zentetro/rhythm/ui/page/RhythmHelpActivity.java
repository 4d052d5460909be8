/*
 * The Help screen is built on RhythmBaseActivity. inflateBinding checks that ten child views exist
 * in the help layout and builds a RhythmHelpBinding from them. setupViews then wires the back icon
 * to a finish listener and routes window insets of the root layout to the shared InsetsListener.
 * The screen also opts out of the base class's title bar and swipe-back, and uses the same
 * status-bar color as the About screen.
 */
package zentetro.rhythm.ui.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zentetro.rhythm.R;

import java.util.WeakHashMap;

import kotlin.jvm.internal.Intrinsics;

import zentetro.rhythm.base.RhythmBaseActivity;

import databinding.RhythmHelpBinding;

import insets.InsetsListener;

import app.ad.value.HelpFinishClickListener;

public final class RhythmHelpActivity extends RhythmBaseActivity {
    public static final int INITIAL_STATE;

    static {
        INITIAL_STATE = 0;
    }

    @Override
    public final void setupViews() {
        ImageView rhythmIvHelpBack = ((RhythmHelpBinding) this.getBinding()).rhythmIvHelpBack;
        Intrinsics.checkNotNullExpressionValue(rhythmIvHelpBack, "binding.rhythmIvHelpBack");
        // The listener receives both the icon and this activity.
        rhythmIvHelpBack.setOnClickListener((View.OnClickListener)(new HelpFinishClickListener(rhythmIvHelpBack, this)));
        ConstraintLayout helpLayout = ((RhythmHelpBinding)this.getBinding()).helpLayout;
        InsetsListener listener = InsetsListener.INSTANCE;
        // The single InsetsListener.INSTANCE is registered, so every screen that uses it shares
        // one listener object. ViewCompat delivers the insets in a uniform way across API levels.
        ViewCompat.setOnApplyWindowInsetsListener(helpLayout, listener);
    }

    @Override
    public final ViewBinding inflateBinding() {
        View inflate = this.getLayoutInflater().inflate(R.layout.rhythm_activity_help, null, false);
        // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
        // with ClassCastException, before any lookup.
        ConstraintLayout layout = (ConstraintLayout)inflate;
        // Lookups run in a fixed order and stop at the first null, leaving that view's id in i for
        // the error message.
        int i = R.id.rhythm_iv_help_back;
        ImageView imageView = (ImageView)ViewBindings.findChildViewById(inflate, i);
        if (imageView != null) {
            i = R.id.rhythm_tv_help_content_1;
            TextView textView1 = (TextView)ViewBindings.findChildViewById(inflate, i);
            if (textView1 != null) {
                i = R.id.rhythm_tv_help_content_2;
                TextView textView2 = (TextView)ViewBindings.findChildViewById(inflate, i);
                if (textView2 != null) {
                    i = R.id.rhythm_tv_help_content_3;
                    TextView textView3 = (TextView)ViewBindings.findChildViewById(inflate, i);
                    if (textView3 != null) {
                        i = R.id.rhythm_tv_help_title_1;
                        TextView textView4 = (TextView)ViewBindings.findChildViewById(inflate, i);
                        if (textView4 != null) {
                            i = R.id.rhythm_tv_help_title_2;
                            TextView textView5 = (TextView)ViewBindings.findChildViewById(inflate, i);
                            if (textView5 != null) {
                                i = R.id.rhythm_tv_help_title_3;
                                TextView textView6 = (TextView)ViewBindings.findChildViewById(inflate, i);
                                if (textView6 != null) {
                                    i = R.id.rhythm_v_help_1;
                                    View helpView1 = ViewBindings.findChildViewById(inflate, i);
                                    if (helpView1 != null) {
                                        i = R.id.rhythm_v_help_2;
                                        View helpView2 = ViewBindings.findChildViewById(inflate, i);
                                        if (helpView2 != null) {
                                            i = R.id.rhythm_v_help_3;
                                            View helpView3 = ViewBindings.findChildViewById(inflate, i);
                                            if (helpView3 != null) {
                                                // The root layout fills the first two constructor
                                                // arguments; setupViews later reads helpLayout from
                                                // this binding.
                                                RhythmHelpBinding binding = new RhythmHelpBinding(layout, layout, imageView, helpView1, helpView2, helpView3);
                                                return (ViewBinding)binding;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Only reached when one of the ten lookups failed, with i still holding that view's id.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final int getStatusBarColor() {
        return ContextCompat.getColor(this, R.color.rhythm_c_161616);
    }

    @Override
    public final boolean isTitleBarVisible() {
        // Returning false keeps the base class from showing its title bar on this screen.
        return false;
    }

    @Override
    public final boolean isSwipeBackEnabled() {
        // Returning false turns off the base class's swipe-to-go-back on this screen.
        return false;
    }
}
