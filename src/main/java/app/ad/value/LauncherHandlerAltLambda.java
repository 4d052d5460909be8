/*
 * No-argument callback that sends message code 11002 to the launcher activity's rhythmHandler and
 * returns Unit.
 */
package app.ad.value;

import android.os.Handler;

import zentetro.rhythm.ui.page.RhythmLauncherActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LauncherHandlerAltLambda extends Lambda<Unit> implements Function0<Unit> {

    public final RhythmLauncherActivity activity;

    @Override
    public final Unit invoke() {
        Handler handler = this.activity.rhythmHandler;

        // The handler is read at call time, not at construction, so a handler assigned after this
        // lambda was built is still used.
        if (handler != null) {
            handler.sendEmptyMessage(11002);
            return Unit.INSTANCE;
        } else {
            // A null rhythmHandler raises Kotlin's uninitialized-property exception, so this may
            // only run after the activity has set the handler.
            Intrinsics.throwUninitializedPropertyAccessException("rhythmHandler");
            throw null;
        }
    }

    public LauncherHandlerAltLambda(RhythmLauncherActivity activity) {
        super(0);
        this.activity = activity;
    }
}
