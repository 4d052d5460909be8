package zentetro.rhythm.base;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;
import base.BaseDialogFragment;
import java.lang.reflect.Field;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import popup.ConnectErrorPopup;
import popup.DisconnectPopup;
import popup.NoNetworkPopup;

/** Each popup and screen inflates its layout through its own inflateBinding and shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingsTest {
    @Test
    public void popupsShowTheirBindingsAndWireTheirButtons() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BaseDialogFragment<?>[] popups = {
            new ConnectErrorPopup(() -> Unit.INSTANCE), new DisconnectPopup(() -> Unit.INSTANCE), new NoNetworkPopup()};
        for (BaseDialogFragment<?> popup : popups) {
            popup.show(host.getSupportFragmentManager());
            shadowOf(Looper.getMainLooper()).idle();
            for (View button : viewsOf(popup.binding, popup.requireDialog().getWindow().getDecorView())) {
                assertTrue(button.hasOnClickListeners());
            }
        }
    }

    /** The binding's views, each checked to be shown in the given window. */
    static View[] viewsOf(ViewBinding binding, View window) throws IllegalAccessException {
        assertSame(window, binding.getRoot().getRootView());
        Field[] fields = binding.getClass().getFields();
        View[] views = new View[fields.length];
        for (int i = 0; i < fields.length; i++) {
            views[i] = (View) fields[i].get(binding);
            assertSame(fields[i].getName(), window, views[i].getRootView());
        }
        return views;
    }
}
