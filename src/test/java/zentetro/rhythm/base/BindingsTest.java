package zentetro.rhythm.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;
import base.BaseDialogFragment;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import popup.AttentionPopup;
import popup.ConnectErrorPopup;
import popup.DisconnectPopup;
import popup.NoNetworkPopup;
import popup.PolicyPopup;
import zentetro.rhythm.ui.page.RhythmAboutActivity;
import zentetro.rhythm.ui.page.RhythmHelpActivity;
import zentetro.rhythm.ui.page.RhythmLauncherActivity;
import zentetro.rhythm.ui.page.RhythmMapActivity;
import zentetro.rhythm.ui.page.RhythmNodeActivity;
import zentetro.rhythm.ui.page.RhythmReportActivity;
import zentetro.rhythm.ui.page.RhythmSetActivity;
import zentetro.rhythm.ui.page.RhythmWebActivity;

/** Each screen and popup inflates its layout through its own inflateBinding; the bases show it. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    @Test
    public void screensBindTheirLayoutsAndTheBaseShowsThemThenSetsUpTheScreen() throws Exception {
        List<Class<? extends RhythmBaseActivity>> screens = Arrays.asList(RhythmLauncherActivity.class,
                RhythmNodeActivity.class, RhythmMapActivity.class, RhythmReportActivity.class);
        for (Class<? extends RhythmBaseActivity> screen : screens) {
            ViewBinding binding = Robolectric.buildActivity(screen).get().inflateBinding();
            viewsOf(binding, binding.getRoot());
        }
        screens = Arrays.asList(RhythmAboutActivity.class, RhythmHelpActivity.class, RhythmSetActivity.class,
                RhythmWebActivity.class);
        for (Class<? extends RhythmBaseActivity> screen : screens) {
            RhythmBaseActivity activity = Robolectric.buildActivity(screen).setup().get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            assertSame(activity.getBinding().getRoot(), content.getChildAt(0));
            boolean wired = false;
            for (View view : viewsOf(activity.getBinding(), activity.getWindow().getDecorView())) {
                wired |= view.hasOnClickListeners();
            }
            assertTrue(screen.getSimpleName(), wired);
            assertEquals(activity.getStatusBarColor(), activity.getWindow().getStatusBarColor());
        }
    }

    @Test
    public void popupsShowTheirBindingsAndWireTheirButtons() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BaseDialogFragment<?>[] popups = {new AttentionPopup(), new ConnectErrorPopup(() -> Unit.INSTANCE),
            new DisconnectPopup(() -> Unit.INSTANCE), new NoNetworkPopup(), new PolicyPopup(() -> Unit.INSTANCE)};
        for (BaseDialogFragment<?> popup : popups) {
            popup.show(host.getSupportFragmentManager());
            shadowOf(Looper.getMainLooper()).idle();
            for (View button : viewsOf(popup.binding, popup.requireDialog().getWindow().getDecorView())) {
                assertTrue(button.hasOnClickListeners());
            }
        }
    }

    /** The binding's views, each checked to be in the tree under the given root. */
    static View[] viewsOf(ViewBinding binding, View root) throws IllegalAccessException {
        assertSame(root, binding.getRoot().getRootView());
        Field[] fields = binding.getClass().getFields();
        View[] views = new View[fields.length];
        for (int i = 0; i < fields.length; i++) {
            views[i] = (View) fields[i].get(binding);
            assertSame(fields[i].getName(), root, views[i].getRootView());
        }
        return views;
    }
}
