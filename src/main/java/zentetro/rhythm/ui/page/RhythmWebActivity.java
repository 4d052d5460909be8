/*
 * Shows a fixed web page in an in-app WebView with a back icon, and applies window insets to the
 * root through the shared InsetsListener. The WebView's lifecycle follows the activity: it and its
 * timers pause in onPause and resume in onResume, and the view is destroyed in onDestroy.
 */
package zentetro.rhythm.ui.page;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ad.value.WebBackClickListener;

import zentetro.rhythm.base.RhythmBaseActivity;

import databinding.RhythmActivityWebBinding;

import zentetro.rhythm.R;

import java.util.WeakHashMap;

import insets.InsetsListener;

import kotlin.jvm.internal.Intrinsics;

public final class RhythmWebActivity
        extends RhythmBaseActivity {
    @Override
    public final void setupViews() {
        ImageView imageView = ((RhythmActivityWebBinding) getBinding()).rhythmIvWebBack;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.rhythmIvWebBack");
        WebBackClickListener webBackClickListener = new WebBackClickListener(imageView, this);
        imageView.setOnClickListener(webBackClickListener);
        WebView webView = ((RhythmActivityWebBinding) getBinding()).rhythmWeb;
        // The page address is fixed, and no WebViewClient or JavaScript settings are set here, so
        // WebView defaults apply.
        webView.loadUrl("https://app.provider.example/privacyPolicy.html");
        ConstraintLayout root = ((RhythmActivityWebBinding) getBinding()).rootLayout;
        InsetsListener insetsListener = InsetsListener.INSTANCE;
        // Let the root layout handle the window insets.
        ViewCompat.setOnApplyWindowInsetsListener(root, insetsListener);
    }

    @Override
    public final ViewBinding inflateBinding() {
        View inflate = getLayoutInflater().inflate(R.layout.rhythm_activity_web, null, false);
        // The inflated root is both the binding root and its rootLayout field, which setupViews
        // uses for insets.
        ConstraintLayout layout = (ConstraintLayout) inflate;
        // i names the view being looked up, so a missing back icon, rhythm_v_web view or WebView
        // throws with that view's resource name.
        int i = R.id.rhythm_iv_web_back;
        ImageView imageView = ViewBindings.findChildViewById(inflate, R.id.rhythm_iv_web_back);
        if (imageView != null) {
            i = R.id.rhythm_v_web;
            View view = ViewBindings.findChildViewById(inflate, R.id.rhythm_v_web);
            if (view != null) {
                i = R.id.rhythm_web;
                WebView webView = ViewBindings.findChildViewById(inflate, R.id.rhythm_web);
                if (webView != null) {
                    return new RhythmActivityWebBinding(layout, layout, imageView, view, webView);
                }
            }
        }
        String string = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: "
                .concat(string));
    }

    @Override
    public final void onDestroy() {
        // The WebView is destroyed after the base teardown has run.
        super.onDestroy();
        ((RhythmActivityWebBinding) getBinding()).rhythmWeb.destroy();
    }

    @Override
    public final void onPause() {
        // pauseTimers is process-wide: it pauses layout, parsing and JavaScript timers for every
        // WebView in the app, not only this one, so onResume must resume them.
        super.onPause();
        ((RhythmActivityWebBinding) getBinding()).rhythmWeb.onPause();
        ((RhythmActivityWebBinding) getBinding()).rhythmWeb.pauseTimers();
    }

    @Override
    public final void onResume() {
        // Resumes this WebView and the global timers paused in onPause.
        super.onResume();
        ((RhythmActivityWebBinding) getBinding()).rhythmWeb.onResume();
        ((RhythmActivityWebBinding) getBinding()).rhythmWeb.resumeTimers();
    }

    @Override
    public final boolean isTitleBarVisible() {
        return false;
    }
}
