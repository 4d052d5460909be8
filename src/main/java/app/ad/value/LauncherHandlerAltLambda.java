package app.ad.value;

import android.os.Handler;

import zentetro.rhythm.ui.page.RhythmLauncherActivity;

/**
 * Sends message 11002 to the launcher's handler. rhythmHandler must already be set when this runs.
 */
public final class LauncherHandlerAltLambda extends na.i_2 implements ma.a_2 {

    public final RhythmLauncherActivity activity;

    @Override
    public final Object a() {
        Handler handler = this.activity.rhythmHandler;

        // If the handler is still null, this ends in an exception instead of skipping the message.
        if (handler != null) {
            handler.sendEmptyMessage(11002);
            return ca.k_2.a;
        } else {
            na.h_2.o("rhythmHandler");
            throw null;
        }
    }

    public LauncherHandlerAltLambda(RhythmLauncherActivity activity) {
        super(0);
        this.activity = activity;
    }
}
