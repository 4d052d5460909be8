/*
 * Runs when the connect ad is shown. It wires the caller's paid value callback to the manager's
 * connect interstitial, posts RHYTHM_CONNECT_VPN to the show events and raises the stored connect
 * counter. The event and the counter update happen even when no connect ad is held.
 */
package app.rhythm.home;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ad.listener.PaidEventListener;
import config.AdType;
import zentetro.rhythm.bean.RhythmAdBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Attaches the paid value listener to the connect ad, posts the connect event
 * and increments the stored connect count.
 */
public final class ConnectAdAction extends Lambda implements Function0 {

    public final RhythmAdManager owner;

    public final Function2<AdValue, RhythmAdBean, Unit> callback;

    public ConnectAdAction(RhythmAdManager rhythmAdManager, Function2<? super AdValue, ? super RhythmAdBean, Unit> callback) {
        super(0);
        this.owner = rhythmAdManager;
        this.callback = (Function2<AdValue, RhythmAdBean, Unit>) callback;
    }

    @Override
    public final Object invoke() {
        RhythmAdManager owner = this.owner;
        InterstitialAd ad = owner.connectInterstitial;
        if (ad != null) {
            Function2<AdValue, RhythmAdBean, Unit> callback = this.callback;
            // The listener is built from both the caller's callback and the manager.
            ad.setOnPaidEventListener(new PaidEventListener(callback, owner));
        }
        this.owner.showEvents.setValue(AdType.RHYTHM_CONNECT_VPN);
        // This is a read, add one and save on the rhythmConnectCount key, so a stored 4 is saved
        // back as 5.
        this.owner.remoteConfig.saveCount(this.owner.remoteConfig.getCount("rhythmConnectCount") + 1, "rhythmConnectCount");
        return Unit.INSTANCE;
    }
}
