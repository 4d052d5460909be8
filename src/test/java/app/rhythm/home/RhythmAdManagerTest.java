/*
 * Robolectric tests of the shared RhythmAdManager. The connect and disconnect ads count as
 * eligible only while switched on and under their daily show and click caps, which are counted
 * under the rhythmConnect and rhythmDisconnect keys. A loaded native ad is bound into the home ad
 * layout, with its call-to-action button styled by adverButtonState.
 */
package app.rhythm.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zentetro.rhythm.TestDevice.idle;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zentetro.rhythm.R;
import zentetro.rhythm.bean.RhythmAdBean;

/** The connect and disconnect ads' eligibility and a native ad's view, through RhythmAdManager (the slots and the interstitials: the launcher and home screen tests). */
@RunWith(RobolectricTestRunner.class)
public class RhythmAdManagerTest {
    /**
     * The singleton is shared, so each test sets every count and ad it depends on.
     */
    private final RhythmAdManager manager = RhythmAdManager.Companion.getInstance();

    /**
     * Fills the bean's positional fields, with an empty style and provider and pattern 0, which
     * these checks leave aside.
     */
    private static RhythmAdBean bean(int arrange, String key, int status, int showCount, int clickNumber, int buttonState) {
        return new RhythmAdBean(arrange, key, "", "", 0, status, showCount, clickNumber, buttonState);
    }

    @Test
    public void connectAndDisconnectAdsAreEligibleOnlyBelowTheirDailyShowAndClickLimits() {
        // 2 of 3 shows and 1 of 2 clicks are both under their caps, so the ad is eligible.
        manager.remoteConfig.saveCount(2, "rhythmConnectCount");
        manager.remoteConfig.saveCount(1, "rhythmConnectClick");
        manager.connectAd = bean(3, "connect", 1, 3, 2, 0);
        assertTrue(manager.isConnectAdEligible());
        // 3 shows reach the cap of 3.
        manager.remoteConfig.saveCount(3, "rhythmConnectCount");
        assertFalse(manager.isConnectAdEligible());
        manager.remoteConfig.saveCount(0, "rhythmConnectCount");
        // 2 clicks reach the click cap of 2, even with no shows.
        manager.remoteConfig.saveCount(2, "rhythmConnectClick");
        assertFalse(manager.isConnectAdEligible());
        manager.remoteConfig.saveCount(0, "rhythmConnectClick");
        // Status 0 switches the slot off, even with zero counts.
        manager.connectAd = bean(3, "connect", 0, 3, 2, 0);
        assertFalse(manager.isConnectAdEligible());

        manager.disconnectAd = bean(4, "disconnect", 1, 3, 2, 0);
        // The disconnect ad keeps its own click counter: 1 of 2 is eligible, 2 of 2 is not.
        manager.remoteConfig.saveCount(1, "rhythmDisconnectClick");
        assertTrue(manager.isDisconnectAdEligible());
        manager.remoteConfig.saveCount(2, "rhythmDisconnectClick");
        assertFalse(manager.isDisconnectAdEligible());
    }

    @Test
    public void nativeAdFillsTheHomeAdLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<NativeAd> loaded = new ArrayList<>();
        // The ad comes back through callbacks: the first collects it, and the other four do
        // nothing. As Kotlin function types called from Java, each lambda must return
        // Unit.INSTANCE.
        manager.loadNativeAd(bean(6, "banner", 1, 0, 0, 0), ad -> { loaded.add(ad); return Unit.INSTANCE; },
                () -> Unit.INSTANCE, () -> Unit.INSTANCE, () -> Unit.INSTANCE, () -> Unit.INSTANCE);
        // idle runs the pending work, so the load callback has fired before the ad is read.
        idle();
        NativeAd ad = loaded.get(0);
        // Expected button backgrounds, indexed by adverButtonState; index 0 goes unused because
        // state 0 hides the button.
        int[] backgrounds = {0, R.drawable.rhythm_ddd_27, R.drawable.rhythm_01d0d0_27};
        for (int state = 0; state < 3; state++) {
            // Each state gets a fresh view, so styling from one state cannot carry into the next.
            NativeAdView view = (NativeAdView) LayoutInflater.from(activity).inflate(R.layout.rhythm_ad_home, null);
            RhythmAdManager.populateNativeAdView(manager, bean(6, "banner", 1, 0, 0, state), ad, view);
            assertEquals(ad.getHeadline(), ((TextView) view.findViewById(R.id.rhythm_tv_ad_title)).getText().toString());
            assertEquals(ad.getBody(), ((TextView) view.findViewById(R.id.rhythm_tv_ad_content)).getText().toString());
            ImageView logo = view.findViewById(R.id.rhythm_iv_ad_logo);
            // The logo is the app's launcher icon, not an image from the ad.
            assertEquals(R.mipmap.ic_launcher, shadowOf(logo.getDrawable()).getCreatedFromResId());
            View button = view.findViewById(R.id.rhythm_tv_ad_download);
            // State 0 makes the button INVISIBLE, which keeps its space, rather than GONE.
            assertEquals(state == 0 ? View.INVISIBLE : View.VISIBLE, button.getVisibility());
            if (state > 0) {
                assertEquals(backgrounds[state], shadowOf(button.getBackground()).getCreatedFromResId());
            }
        }
    }
}
