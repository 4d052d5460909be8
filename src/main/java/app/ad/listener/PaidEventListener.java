/*
 * An OnPaidEventListener for the Google Mobile Ads SDK that passes each reported AdValue, together
 * with the owner's connect bean, to a Kotlin two-argument callback.
 */
package app.ad.listener;

import app.rhythm.home.RhythmAdManager;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import zentetro.rhythm.bean.RhythmAdBean;

/**
 * Hands the paid value of the connect ad, with the connect slot's bean, to the callback.
 */
public final class PaidEventListener implements OnPaidEventListener {

    public final Function2<AdValue, RhythmAdBean, Unit> callback;
    public final RhythmAdManager owner;

    public PaidEventListener(Function2<AdValue, RhythmAdBean, Unit> callback, RhythmAdManager owner) {
        this.callback = callback;
        this.owner = owner;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        // connectAd is read when the event fires, not when the listener is built, so a bean
        // replaced in the meantime is the one reported.
        callback.invoke(adValue, owner.connectAd);
    }
}
