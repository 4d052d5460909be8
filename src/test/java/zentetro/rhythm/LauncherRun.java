/*
 * Drives the app from its launcher entry like a person tapping through it, printing what each
 * window shows and saving a screenshot after every step. launch resolves and starts the first
 * screen, then runs each requested step and follows it with settle and show. The screens deque is
 * the shared back stack: push and peek work on its head, so the head is always the top screen.
 * settle keeps that stack in step with the screens the app starts and finishes. find, findText and
 * show all read the live window roots through roots.
 */
package zentetro.rhythm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

/**
 * Starts the backend stand-in (stubs/backend), then the app (RhythmApp) under Robolectric on a
 * device that is online and has granted the VPN permission, and answers the tunnel binding RhythmApp
 * makes: resolves the LAUNCHER activity from the manifest, starts it, prints the visible views of
 * every window (activities and dialogs) and the latest toast, and saves a screenshot of each screen.
 * The steps given in -Dlauncher.clicks=step,step,... run in order, each followed by a print: a view
 * id clicks that view, text:London the view that shows that text (or its clickable parent), back
 * presses back on the top screen, background sends the app to the background and brings it back.
 * Screens move through their lifecycle as on Android: the one below is paused and stopped when
 * another opens over it, and restarted and resumed when that finishes; a screen started with
 * FLAG_ACTIVITY_CLEAR_TASK finishes the ones there were.
 * E.g. rhythm_tv_pop_agree_agree,rhythm_iv_home_connect agrees to the policy, connects on the home
 * screen and shows the report. Not matched by surefire's default includes; run with:
 * mvn -q test -Dtest=LauncherRun -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherRun {
    /**
     * Controllers of the open screens, newest at the head; settle adds to it and removes from it,
     * and never leaves it empty.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /**
     * Counts the screenshots taken so far, so each show writes screen-1.png, screen-2.png and so
     * on instead of overwriting the last.
     */
    private int shot;

    @Test
    public void launch() throws Exception {
        // The backend must be up before the first screen starts, because that screen may call it
        // as soon as it is created.
        TestDevice.startBackend();
        TestDevice.setNetwork(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        Context ctx = RuntimeEnvironment.getApplication();
        ShadowVpnService.setPrepareResult(null); // the VPN permission is granted
        TestDevice.bindTunnel();
        // Restricting the query to the app's own package keeps other apps' launcher entries out;
        // when several match, only the first is used.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
        List<ResolveInfo> found = ctx.getPackageManager().queryIntentActivities(intent, 0);
        if (found.isEmpty()) throw new AssertionError("no LAUNCHER activity in the manifest");
        String name = found.get(0).activityInfo.name;
        intent.setClassName(ctx, name);
        // setup takes the screen through create, start, resume and visible, so it can be drawn and
        // clicked right away.
        screens.push(Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup());
        settle();
        show("launched " + name);
        // With no -Dlauncher.clicks the default empty string splits into one empty step, which the
        // isEmpty check skips, so only the launch is shown.
        for (String step : System.getProperty("launcher.clicks", "").split(",")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            if (step.equals("back")) {
                System.out.println(">>> back");
                // Only asks the top screen to go back; if that finishes it, the settle that
                // follows removes it and resumes the one below.
                screens.peek().get().onBackPressed();
            } else if (step.equals("background")) {
                System.out.println(">>> background, then back");
                // Runs the full background-and-return cycle on the top screen alone; the screens
                // below are already stopped and stay that way.
                screens.peek().pause().stop().restart().resume();
            } else {
                // "text:" is five characters, so substring(5) keeps only the text to look for; any
                // other step is taken as a view id name.
                View v = step.startsWith("text:") ? findText(step.substring(5)) : find(screens.peek().get(), step);
                System.out.println(">>> click " + step + (v == null ? " (not found)" : ""));
                // A step that matches nothing is reported as not found and skipped, so one bad
                // step does not stop the steps after it.
                if (v != null) v.performClick();
            }
            settle();
            show("after " + step);
        }
    }

    /**
     * Idles the main looper (moving its clock on) until three seconds pass with no new screen,
     * starting the screens and services started meanwhile and closing the screens that finished.
     */
    private void settle() throws Exception {
        // quiet counts 100 ms rounds in a row with no new screen; 30 such rounds make the three
        // quiet seconds, and every new screen sets it back to zero.
        for (int quiet = 0; quiet < 30; quiet++) {
            // idleFor moves the looper clock on 100 ms, so delayed posts and timers fire; the real
            // sleep lets work on other threads catch up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            // Only starts with an explicit component are followed; implicit intents, such as one
            // for a browser, are left unopened.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                // Screens finished here stay in the deque until the cleanup loop below removes
                // them.
                if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) screens.forEach(screen -> screen.get().finish());
                // As on Android, the covered screen is paused before the new one is created and
                // stopped only after it is visible.
                ActivityController<? extends Activity> below = screens.peek().pause();
                screens.push(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup());
                below.stop();
                System.out.println("--- started " + next.getComponent().getShortClassName());
                quiet = 0;
            }
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null && service.getComponent() != null) {
                // The started service is created and given one start command with start id 1; it
                // is not kept, and a service start does not reset quiet.
                Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service).create().startCommand(0, 1);
            }
            // Loops over a copy, because removing from the deque while iterating it directly would
            // throw ConcurrentModificationException.
            for (ActivityController<? extends Activity> screen : new ArrayList<>(screens)) {
                // The size check always leaves one screen in the deque, so peek stays non-null
                // even if the last screen finishes.
                if (screen.get().isFinishing() && screens.size() > 1) {
                    // Only the finishing top screen needs the handover below; finished screens
                    // under it were already stopped when they were covered.
                    boolean top = screen == screens.peek();
                    screens.remove(screen);
                    if (top) {
                        // Same order as Android: pause the leaving screen, bring back the one
                        // below, then stop the leaving screen.
                        screen.pause();
                        screens.peek().restart().resume();
                        screen.stop();
                    }
                    screen.destroy();
                    System.out.println("--- finished " + screen.get().getClass().getSimpleName());
                }
            }
        }
        // Only the latest toast of the whole settle is printed, and reset clears it so the next
        // settle does not report it again.
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) System.out.println("--- toast \"" + toast + "\"");
        ShadowToast.reset();
    }

    /**
     * getIdentifier turns a name such as rhythm_iv_home_connect into its R.id value. Roots are
     * searched from the last one, the window added most recently, so a dialog above the screen
     * wins. The activity's own findViewById is the fallback when roots is empty.
     */
    private static View find(Activity activity, String id) {
        int resId = activity.getResources().getIdentifier(id, "id", activity.getPackageName());
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(resId);
            if (v != null) return v;
        }
        return activity.findViewById(resId);
    }

    /** The view showing text in the topmost window that has one, or its nearest clickable parent. */
    private static View findText(String text) {
        // Each window is searched from the topmost down, and the first match in a window ends the
        // search, so a match in a dialog hides any match on the screen below.
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            ArrayList<View> found = new ArrayList<>();
            // FIND_VIEWS_WITH_TEXT matches text that contains the search case-insensitively, so
            // the exact equals check in the next line narrows it to views whose whole text
            // matches.
            roots.get(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            for (View v : found) {
                // isShown also rules out views whose own parent is hidden. Climbing stops at the
                // first view with a click listener, or at the window root when none has one.
                if (!(v instanceof TextView) || !((TextView) v).getText().toString().equals(text) || !v.isShown()) continue;
                while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
                return v;
            }
        }
        return null;
    }

    /**
     * The casts below are unchecked because reflection returns raw objects.
     */
    @SuppressWarnings("unchecked")
    private static List<View> roots() {
        try {
            // The view roots of all open windows are held privately by WindowManagerGlobal, so
            // reflection is the only way to reach them; they are listed in the order the windows
            // were added.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            // Returns a copy, so windows that open or close while a caller loops do not change the
            // list under it.
            return new ArrayList<>((List<View>) views.get(instance));
        } catch (ReflectiveOperationException e) {
            // Reflection failing gives an empty list: show then falls back to the top screen's
            // decor view, and find falls back to the activity.
            return new ArrayList<>();
        }
    }

    private void show(String title) throws Exception {
        Activity activity = screens.peek().get();
        System.out.println("=== " + title + " (" + activity.getClass().getSimpleName() + ") ===");
        List<View> roots = roots();
        // This fallback covers only the empty case; a root that is hidden or detached is skipped
        // below, not replaced.
        if (roots.isEmpty()) roots.add(activity.getWindow().getDecorView());
        for (View root : roots) {
            if (root.getVisibility() != View.VISIBLE || !root.isAttachedToWindow()) continue;
            System.out.println("[window " + root.getClass().getSimpleName() + "]");
            dump(root, 1);
        }
        // The screenshot is only of the top screen's decor view, so dialogs in their own windows
        // are printed but not drawn.
        System.out.println("screenshot: " + capture(activity.getWindow().getDecorView(), "screen-" + (++shot)).getPath());
    }

    private static File capture(View view, String name) throws Exception {
        // A view not yet laid out is measured at exactly 480 by 800 first, because
        // Bitmap.createBitmap throws for a width or height of zero.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The path is relative to the working directory, which under Maven is the module root, so
        // files land in target/screenshots.
        File dir = new File("target/screenshots");
        dir.mkdirs();
        File out = new File(dir, name + ".png");
        try (OutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }

    private static void dump(View v, int depth) {
        // Skipping INVISIBLE and GONE views also skips everything under them, because the
        // recursion starts only after this check.
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder("  ".repeat(depth)).append(v.getClass().getSimpleName());
        // Views with an id outside the resources, such as one from View.generateViewId, throw
        // NotFoundException and are shown as hex instead.
        if (v.getId() != View.NO_ID) {
            try { line.append(" #").append(v.getResources().getResourceEntryName(v.getId())); }
            catch (Resources.NotFoundException e) { line.append(" #0x").append(Integer.toHexString(v.getId())); }
        }
        Rect r = new Rect();
        v.getGlobalVisibleRect(r);
        // toShortString prints the on-screen rectangle as [left,top][right,bottom]; a view that is
        // fully clipped still prints its line.
        line.append(" ").append(r.toShortString());
        if (v instanceof TextView) line.append(" \"").append(((TextView) v).getText()).append('"');
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }
}
