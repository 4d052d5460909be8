package app.rhythm.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zentetro.rhythm.TestDevice.idle;

import android.app.Activity;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import backend.RhythmBackend;

import config.AdType;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zentetro.rhythm.R;
import zentetro.rhythm.bean.RhythmAdBean;
import zentetro.rhythm.net.RhythmDataNetUtil;

/** The ad slots, their eligibility, a connect interstitial's actions and a native ad's view, through RhythmAdManager. */
@RunWith(RobolectricTestRunner.class)
public class RhythmAdManagerTest {
    private final RhythmAdManager manager = RhythmAdManager.Companion.getInstance();

    private static RhythmAdBean bean(int arrange, String key, int status, int showCount, int clickNumber, int buttonState) {
        return new RhythmAdBean(arrange, key, "", "", 0, status, showCount, clickNumber, buttonState);
    }

    @Test
    public void adConfigFillsTheSevenSlotsByArrange() throws Exception {
        RhythmBackend.start();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "ad-test");
        RhythmDataNetUtil net = RhythmDataNetUtil.Companion.getInstance();
        manager.otherAd = manager.reportAd = manager.mapNodeAd = manager.connectAd = manager.disconnectAd = manager.coldStartAd = manager.bannerAd = null;
        String answer = (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> net.getApi().requestToken(net.getDeviceInfo().buildRequestBody(), c));
        JSONObject token = new JSONObject(new JSONObject(net.getAppConfig().decrypt(answer)).getString("gen"));
        net.getTokenStore().saveEncrypt(token.getString("encrypt"));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> net.rhythmAdConfig(() -> Unit.INSTANCE, e -> {
            throw new AssertionError(e);
        }, c));
        RhythmAdBean[] slots = {manager.otherAd, manager.reportAd, manager.mapNodeAd, manager.connectAd,
                manager.disconnectAd, manager.coldStartAd, manager.bannerAd};
        for (int arrange = 0; arrange < 7; arrange++) {
            assertEquals(arrange, slots[arrange].getArrange());
            assertEquals(slots[arrange], manager.getAdBean(AdType.values()[arrange]));
        }
    }

    @Test
    public void connectAdIsEligibleOnlyAboveTheStoredDailyCounts() {
        manager.remoteConfig.saveCount(2, "rhythmConnectCount");
        manager.remoteConfig.saveCount(1, "rhythmConnectClick");
        manager.connectAd = bean(3, "connect", 1, 3, 2, 0);
        assertTrue(manager.isConnectAdEligible());
        manager.remoteConfig.saveCount(3, "rhythmConnectCount");
        assertFalse(manager.isConnectAdEligible());
        manager.remoteConfig.saveCount(0, "rhythmConnectCount");
        manager.connectAd = bean(3, "connect", 0, 3, 2, 0);
        assertFalse(manager.isConnectAdEligible());
    }

    @Test
    public void connectInterstitialIsShownCountedAndReloaded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager.connectAd = bean(3, "connect", 1, 5, 5, 0);
        manager.connectInterstitial = null;
        manager.remoteConfig.saveCount(2, "rhythmConnectCount");
        manager.loadConnectAd();
        idle();
        InterstitialAd first = manager.connectInterstitial;
        assertNotNull(first);
        assertEquals(AdType.RHYTHM_CONNECT_VPN, manager.loadedEvents.getValue());

        List<Long> paid = new ArrayList<>();
        List<String> dismissed = new ArrayList<>();
        manager.showInterstitialAd(activity, first,
                new DismissAdAction(manager, () -> { dismissed.add("report"); return Unit.INSTANCE; }),
                new ConnectClickAction(manager),
                new ConnectAdAction(manager, (AdValue value, RhythmAdBean adBean) -> { paid.add(value.getValueMicros()); return Unit.INSTANCE; }),
                new ClearAdAction(manager));
        idle();
        assertEquals(3, manager.remoteConfig.getCount("rhythmConnectCount"));
        assertEquals(List.of(0L), paid);
        assertEquals(List.of("report"), dismissed);
        assertFalse(manager.interstitialShowing);
        assertNotNull(manager.connectInterstitial);
        assertNotSame(first, manager.connectInterstitial);
    }

    @Test
    public void nativeAdFillsTheHomeAdLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<NativeAd> loaded = new ArrayList<>();
        manager.loadNativeAd(bean(6, "banner", 1, 0, 0, 0), ad -> { loaded.add(ad); return Unit.INSTANCE; },
                () -> Unit.INSTANCE, () -> Unit.INSTANCE, () -> Unit.INSTANCE, () -> Unit.INSTANCE);
        idle();
        NativeAd ad = loaded.get(0);
        int[] backgrounds = {0, R.drawable.rhythm_ddd_27, R.drawable.rhythm_01d0d0_27};
        for (int state = 0; state < 3; state++) {
            NativeAdView view = (NativeAdView) LayoutInflater.from(activity).inflate(R.layout.rhythm_ad_home, null);
            RhythmAdManager.populateNativeAdView(manager, bean(6, "banner", 1, 0, 0, state), ad, view);
            assertEquals(ad.getHeadline(), ((TextView) view.findViewById(R.id.rhythm_tv_ad_title)).getText().toString());
            assertEquals(ad.getBody(), ((TextView) view.findViewById(R.id.rhythm_tv_ad_content)).getText().toString());
            ImageView logo = view.findViewById(R.id.rhythm_iv_ad_logo);
            assertEquals(R.mipmap.ic_launcher, shadowOf(logo.getDrawable()).getCreatedFromResId());
            View button = view.findViewById(R.id.rhythm_tv_ad_download);
            assertEquals(state == 0 ? View.INVISIBLE : View.VISIBLE, button.getVisibility());
            if (state > 0) {
                assertEquals(backgrounds[state], shadowOf(button.getBackground()).getCreatedFromResId());
            }
        }
    }
}
