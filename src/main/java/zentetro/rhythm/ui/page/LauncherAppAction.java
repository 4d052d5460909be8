/*
 * Starts the launcher's start-up ad decision, LauncherAdCoroutine, as a coroutine on the main
 * dispatcher tied to the launcher's lifecycle.
 */
package zentetro.rhythm.ui.page;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class LauncherAppAction extends Lambda<Unit> implements Function0<Unit> {
    public final RhythmLauncherActivity activity;

    @Override
    public final Unit invoke() {
        RhythmLauncherActivity launchActivity = this.activity;
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(launchActivity);
        // lifecycleScope cancels the job when the activity is destroyed; the null continuation is
        // fine because launch supplies the completion itself.
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new LauncherAdCoroutine(launchActivity, null));
        return Unit.INSTANCE;
    }

    public LauncherAppAction(RhythmLauncherActivity activity) {
        super(0);
        this.activity = activity;
    }
}
