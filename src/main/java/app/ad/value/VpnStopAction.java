/*
 * Wraps the home screen VPN helper's stopVpn as a no-argument Kotlin function. invoke reads
 * activity.vpnUtil at call time, stops the VPN and returns Unit.
 */
package app.ad.value;

import zentetro.rhythm.ui.page.RhythmHomeActivity;
import zentetro.rhythm.utils.RhythmVpnUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VpnStopAction extends Lambda implements Function0 {
    public final RhythmHomeActivity activity;

    public VpnStopAction(RhythmHomeActivity rhythmHomeActivity) {
        super(0);
        this.activity = rhythmHomeActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        RhythmVpnUtil util = this.activity.vpnUtil;
        util.stopVpn();
        return Unit.INSTANCE;
    }
}
