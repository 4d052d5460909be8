/*
 * Error callback for the launcher activity. Given a throwable, it launches AdConfigErrorCoroutine
 * on the main dispatcher within the activity's lifecycle scope, so the message is shown on the UI
 * thread.
 */
package app.ad.value;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import zentetro.rhythm.ui.page.RhythmLauncherActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class LauncherErrorLambda extends Lambda<Unit> implements Function1<Throwable, Unit> {

    public final RhythmLauncherActivity activity;

    @Override
    public final Unit invoke(Throwable value) {
        Throwable error = (Throwable) value;
        // A null throwable fails here with Kotlin's null-parameter exception before any coroutine
        // starts.
        Intrinsics.checkNotNullParameter(error, "it");
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this.activity);
        // The lifecycle scope cancels the job if the activity is destroyed before it runs.
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new AdConfigErrorCoroutine(error, null));
        return Unit.INSTANCE;
    }

    public LauncherErrorLambda(RhythmLauncherActivity activity) {
        super(1);
        this.activity = activity;
    }
}
