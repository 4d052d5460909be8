/*
 * A main-thread Handler that animates the launcher screen's progress text and hands off to the
 * home screen. Message 11001 writes the current progress and reschedules itself once a second
 * until 97 is reached. Message 11002 shows 100%, starts RhythmHomeActivity and finishes the
 * launcher. The handler also observes the launcher's lifecycle, so destruction resets progress and
 * drops queued messages.
 */
package zentetro.rhythm.time;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import zentetro.rhythm.ui.page.RhythmHomeActivity;
import zentetro.rhythm.ui.page.RhythmLauncherActivity;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

import databinding.RhythmLauncherBinding;

public final class RhythmLauncherHandler extends Handler implements DefaultLifecycleObserver {
    public final WeakReference<RhythmLauncherActivity> activityRef;
    /**
     * The percentage shown on the next 11001 tick. It rises from 0 in steps of 3, is capped at 97,
     * and is reset only in onDestroy.
     */
    public int progress;

    public RhythmLauncherHandler(RhythmLauncherActivity launcher) {
        // Bound to the main looper, so handleMessage runs on the UI thread and may update views.
        super(Looper.getMainLooper());
        Intrinsics.checkNotNullParameter(launcher, "launcher");
        this.activityRef = new WeakReference<RhythmLauncherActivity>(launcher);
    }

    @Override
    public final void handleMessage(Message msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        super.handleMessage(msg);
        final int PROGRESS_TAG = 11001;
        final int DONE_PROGRESS = 11002;
        // Ticks keep rescheduling even after the launcher is collected; only the text update is
        // skipped.
        if (msg.what == PROGRESS_TAG) {
            RhythmLauncherActivity launcher = (RhythmLauncherActivity) activityRef.get();
            if (launcher != null) {
                ((RhythmLauncherBinding) launcher.getBinding()).rhythmTvProgress.setText(progress + "%");
            }

            // Traced from 0, the values run 0, 3, … 93, then 96, which is capped to 97. The tick
            // that displays 97 schedules nothing, so 97% stays until 11002 arrives, about 33
            // seconds after the start.
            if (progress < 97) {
                progress += 3;
                if (progress > 95) progress = 97;
                sendEmptyMessageDelayed(PROGRESS_TAG, 1000L);
            }
        } else if (msg.what == DONE_PROGRESS) {
            RhythmLauncherActivity launcher = (RhythmLauncherActivity) activityRef.get();
            // If the launcher is gone, the message is consumed without starting the home screen.
            if (launcher != null) {
                ((RhythmLauncherBinding) launcher.getBinding()).rhythmTvProgress.setText("100%");
                Intent intent = new Intent(launcher, RhythmHomeActivity.class);
                launcher.startActivity(intent);
                launcher.finish();
            }
        }
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        // Passing a null token removes every pending tick and any queued 11002, so no navigation
        // happens after destruction.
        progress = 0;
        removeCallbacksAndMessages(null);
    }
}
