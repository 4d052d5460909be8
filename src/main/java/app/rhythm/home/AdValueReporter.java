package app.rhythm.home;

import app.core.AppConfig;
import app.ad.value.AdValueLoader;
import app.ad.value.AdValueReportLauncher;
import zentetro.rhythm.ad.RhythmHomeAdHelper;
import zentetro.rhythm.bean.RhythmAdBean;
import zentetro.rhythm.ui.page.RhythmHomeActivity;

import androidx.lifecycle.LifecycleOwnerKt;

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
        p4.g_2 adValue = (p4.g_2) value;
        RhythmAdBean adBean = (RhythmAdBean) bean;
        Intrinsics.checkNotNullParameter(adValue, "adValue");
        Intrinsics.checkNotNullParameter(adBean, "adBean");
        // If the helper's reference no longer yields the home activity, the value is dropped and
        // no coroutine is launched.
        RhythmHomeActivity rhythmHomeActivity = this.helper.homeActivityRef.get();
        if (rhythmHomeActivity != null) {
            // An expired token sends the value to AdValueLoader, otherwise to
            // AdValueReportLauncher; both run on the activity's lifecycle scope, so they are
            // cancelled when it is destroyed.
            if (AppConfig.Companion.exitApp().isTokenExpired()) {
                h6.y_2.i(LifecycleOwnerKt.getLifecycleScope(rhythmHomeActivity), va.g0_2.b, new AdValueLoader(rhythmHomeActivity, null, rhythmHomeActivity, adValue, adBean));
            } else {
                h6.y_2.i(LifecycleOwnerKt.getLifecycleScope(rhythmHomeActivity), va.g0_2.b, new AdValueReportLauncher(null, rhythmHomeActivity, adValue, adBean));
            }
        }
        return Unit.INSTANCE;
    }
}
