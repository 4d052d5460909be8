/*
 * Routes an ad's paid value to one of two coroutine tasks. Both run on the IO dispatcher inside
 * the home activity's lifecycle scope, so they are tied to that activity's lifecycle. The activity
 * is read again from the helper's reference on each call, and when it is gone the value is dropped
 * with no work done. The app config's token state picks which task runs.
 */
package app.rhythm.home;

import com.google.android.gms.ads.AdValue;

import app.core.AppConfig;
import app.ad.value.AdValueLoader;
import app.ad.value.AdValueReportLauncher;
import zentetro.rhythm.ad.RhythmHomeAdHelper;
import zentetro.rhythm.bean.RhythmAdBean;
import zentetro.rhythm.ui.page.RhythmHomeActivity;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Handles an ad's paid value on the home screen by launching one of two
 * coroutines on the home activity's lifecycle scope.
 */
public final class AdValueReporter extends Lambda implements Function2 {

    public final RhythmHomeAdHelper helper;

    public AdValueReporter(RhythmHomeAdHelper rhythmHomeAdHelper) {
        super(2);
        this.helper = rhythmHomeAdHelper;
    }

    @Override
    public final Object invoke(Object value, Object bean) {
        AdValue adValue = (AdValue) value;
        RhythmAdBean adBean = (RhythmAdBean) bean;
        Intrinsics.checkNotNullParameter(adValue, "adValue");
        Intrinsics.checkNotNullParameter(adBean, "adBean");
        RhythmHomeActivity rhythmHomeActivity = this.helper.homeActivityRef.get();
        if (rhythmHomeActivity != null) {
            if (AppConfig.Companion.getInstance().isTokenExpired()) {
                // With an expired token, AdValueLoader is given the activity twice, in both of its
                // first two parameters. Otherwise AdValueReportLauncher is given it once.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(rhythmHomeActivity), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> new AdValueLoader(rhythmHomeActivity, rhythmHomeActivity, adValue, adBean).invoke(c));
            } else {
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(rhythmHomeActivity), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> new AdValueReportLauncher(rhythmHomeActivity, adValue, adBean).invoke(c));
            }
        }
        return Unit.INSTANCE;
    }
}
