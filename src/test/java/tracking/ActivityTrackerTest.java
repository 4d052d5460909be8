package tracking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import zentetro.rhythm.RhythmApp;
import zentetro.rhythm.ui.page.RhythmLauncherActivity;
import zentetro.rhythm.ui.page.RhythmSetActivity;

@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {
    @Test
    public void comingBackFromTheBackgroundIsAHotStartThatOpensTheLauncher() {
        RhythmApp app = (RhythmApp) RuntimeEnvironment.getApplication();
        ActivityController<RhythmSetActivity> screen = Robolectric.buildActivity(RhythmSetActivity.class).setup();
        assertEquals(1, app.launchCount);
        assertEquals(1, app.languageType); // a cold start
        screen.pause().stop();
        assertEquals(0, app.launchCount);
        screen.restart();
        assertEquals(2, app.languageType);
        assertEquals(RhythmLauncherActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
