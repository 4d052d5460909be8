/*
 * Process-wide ad coordinator, reached through Companion.getInstance. Slot beans arrive through
 * the setters. Each interstitial load method checks its cached ad and the bean's key (and, for the
 * map node slot, counts against RhythmStorage thresholds), posts a preload event, then hands
 * loadAd lambdas that store the result and post to loadedEvents or failedEvents. The banner path
 * loads a native ad and inflates it into the home page held by weak reference. showInterstitialAd
 * gates full-screen display on the interstitialShowing flag.
 */
package app.rhythm.home;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import app.core.AppConfig;

import zentetro.rhythm.base.RhythmBaseActivity;

import databinding.RhythmHomeBinding;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import config.AdType;
import storage.RhythmStorage;

import zentetro.rhythm.R;
import zentetro.rhythm.bean.RhythmAdBean;
import zentetro.rhythm.ui.page.RhythmHomeActivity;
import zentetro.rhythm.ui.page.RhythmReportActivity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Holds the per-slot ad settings and the loaded ads. It signals progress through five LiveData
 * channels: preload, loaded, failed, show and click. RHYTHM_OTHER is each channel's idle
 * value, and observers post it back once they have handled an event.
 */
public final class RhythmAdManager {

  /**
   * Entry point for the singleton; getInstance reads instanceLazy, and both static names point at
   * the same holder.
   */
  public static final AdManagerHolder Companion = new AdManagerHolder();
  // companion: another name for Companion
  public static final AdManagerHolder companion = Companion;
  /**
   * Built on the first getInstance call through AdManagerFactory; the default Kotlin lazy is
   * synchronized, so every caller gets the same manager.
   */
  public static final Lazy<RhythmAdManager> instanceLazy = LazyKt.lazy(AdManagerFactory.INSTANCE);
  /**
   * Read once at construction, so AppConfig must already be initialized before the first
   * getInstance. Loads use this context rather than an activity.
   */
  public final Context appContext = AppConfig.Companion.getInstance().getBaseContext();
  /**
   * Supplies the show and click thresholds for the eligibility checks, and is the store the
   * cold-start counter actions write to.
   */
  public final RhythmStorage remoteConfig = RhythmStorage.Companion.getInstance();
  /**
   * Slot settings stay null until their setter runs. A null bean or null key is treated as an
   * empty key, so that slot never loads.
   */
  public RhythmAdBean otherAd;
  public RhythmAdBean reportAd;
  public RhythmAdBean mapNodeAd;
  public RhythmAdBean connectAd;
  public RhythmAdBean disconnectAd;
  public RhythmAdBean coldStartAd;
  public RhythmAdBean bannerAd;
  /**
   * A non-null interstitial is a loaded ad waiting to be shown. The load methods return early
   * while it is set, and their failure handlers set it back to null.
   */
  public InterstitialAd hotStartInterstitial;
  public InterstitialAd coldStartInterstitial;
  public InterstitialAd mapNodeBackInterstitial;
  public InterstitialAd connectInterstitial;
  public InterstitialAd disconnectInterstitial;
  /**
   * The banner's native ad is destroyed before a new one replaces it.
   */
  public NativeAd bannerNativeAd;
  public NativeAd reportNativeAd;
  /**
   * Set by the shown callback and cleared on dismissal; while true, showInterstitialAd returns
   * without showing.
   */
  public boolean interstitialShowing;
  /**
   * MutableLiveData.setValue must be called on the main thread, so every post to these channels
   * assumes it runs there.
   */
  public final MutableLiveData<AdType> preloadEvents;
  public final MutableLiveData<AdType> loadedEvents;
  public final MutableLiveData<AdType> failedEvents;
  public final MutableLiveData<AdType> showEvents;
  public final MutableLiveData<AdType> clickEvents;
  /**
   * Weak, because the singleton outlives activities; showBannerAd sets the home reference before
   * loading so the async callback can find the page.
   */
  public WeakReference<RhythmHomeActivity> homeActivityRef;
  public WeakReference<RhythmReportActivity> reportActivityRef;

  /**
   * Every channel starts at RHYTHM_OTHER, so new observers first receive the idle value, which the
   * observers ignore.
   */
  public RhythmAdManager() {
    AdType other = AdType.RHYTHM_OTHER;
    this.preloadEvents = new MutableLiveData<>(other);
    this.loadedEvents = new MutableLiveData<>(other);
    this.failedEvents = new MutableLiveData<>(other);
    this.showEvents = new MutableLiveData<>(other);
    this.clickEvents = new MutableLiveData<>(other);
  }

  // setters of the slots, as the ad config fills them in
  public void setOtherAd(RhythmAdBean ad) { this.otherAd = ad; }
  public void setReportAd(RhythmAdBean ad) { this.reportAd = ad; }
  public void setMapNodeAd(RhythmAdBean ad) { this.mapNodeAd = ad; }
  public void setConnectAd(RhythmAdBean ad) { this.connectAd = ad; }
  public void setDisconnectAd(RhythmAdBean ad) { this.disconnectAd = ad; }
  public void setColdStartAd(RhythmAdBean ad) { this.coldStartAd = ad; }
  public void setBannerAd(RhythmAdBean ad) { this.bannerAd = ad; }

  /**
   * Maps an AdType to its slot bean by ordinal, so the case numbers depend on the declaration
   * order of AdType: ordinal 3 returns connectAd, and ordinals above 6 return null. Reordering the
   * enum remaps the slots.
   */
  public final RhythmAdBean getAdBean(AdType type) {
    Intrinsics.checkNotNullParameter(type, "type");
    RhythmAdBean bean;
    switch (type.ordinal()) {
      case 0:
        bean = this.otherAd;
        break;
      case 1:
        bean = this.reportAd;
        break;
      case 2:
        bean = this.mapNodeAd;
        break;
      case 3:
        bean = this.connectAd;
        break;
      case 4:
        bean = this.disconnectAd;
        break;
      case 5:
        bean = this.coldStartAd;
        break;
      case 6:
        bean = this.bannerAd;
        break;
      default:
        bean = null;
    }

    return bean;
  }

  /**
   * Starts an async interstitial load for the connect slot unless one is already cached. No
   * eligibility check runs here; isConnectAdEligible is separate.
   */
  public final void loadConnectAd() {
    if (this.connectInterstitial == null) {
      RhythmAdBean bean = this.connectAd;
      String adsKey;
      if (bean == null || (adsKey = bean.getAdsKey()) == null) {
        adsKey = "";
      }

      // With no bean or no key the method returns without posting any event.
      if (!TextUtils.isEmpty(adsKey)) {
        this.preloadEvents.setValue(AdType.RHYTHM_CONNECT_VPN);

        // Stores the ad before posting, so loadedEvents observers can read connectInterstitial
        // straight away.
        final class ConnectLoadedListener extends Lambda implements Function1 {
          public ConnectLoadedListener() {
            super(1);
          }

          @Override
          public final Object invoke(Object loaded) {
            InterstitialAd ad = (InterstitialAd) loaded;
            Intrinsics.checkNotNullParameter(ad, "it");
            RhythmAdManager manager = RhythmAdManager.this;
            manager.connectInterstitial = ad;
            manager.loadedEvents.setValue(AdType.RHYTHM_CONNECT_VPN);
            return Unit.INSTANCE;
          }
        }

        // The failure is posted first and the field cleared after, leaving the slot free for the
        // next load call.
        final class ConnectFailedAction extends Lambda implements Function0 {
          public ConnectFailedAction() {
            super(0);
          }

          @Override
          public final Object invoke() {
            RhythmAdManager.this.failedEvents.setValue(AdType.RHYTHM_CONNECT_VPN);
            RhythmAdManager.this.connectInterstitial = null;
            return Unit.INSTANCE;
          }
        }

        this.loadAd(adsKey, new ConnectLoadedListener(), new ConnectFailedAction());
      }
    }

  }

  /**
   * Same flow as loadConnectAd, but for the disconnect slot and its own cached field and event
   * type.
   */
  public final void loadDisconnectAd() {
    if (this.disconnectInterstitial == null) {
      RhythmAdBean bean = this.disconnectAd;
      String adsKey;
      if (bean == null || (adsKey = bean.getAdsKey()) == null) {
        adsKey = "";
      }

      if (!TextUtils.isEmpty(adsKey)) {
        this.preloadEvents.setValue(AdType.RHYTHM_DISCONNECT_VPN);

        final class DisconnectLoadedListener extends Lambda implements Function1 {
          public DisconnectLoadedListener() {
            super(1);
          }

          @Override
          public final Object invoke(Object loaded) {
            InterstitialAd ad = (InterstitialAd) loaded;
            Intrinsics.checkNotNullParameter(ad, "it");
            RhythmAdManager manager = RhythmAdManager.this;
            manager.disconnectInterstitial = ad;
            manager.loadedEvents.setValue(AdType.RHYTHM_DISCONNECT_VPN);
            return Unit.INSTANCE;
          }
        }

        final class DisconnectFailedAction extends Lambda implements Function0 {
          public DisconnectFailedAction() {
            super(0);
          }

          @Override
          public final Object invoke() {
            RhythmAdManager.this.failedEvents.setValue(AdType.RHYTHM_DISCONNECT_VPN);
            RhythmAdManager.this.disconnectInterstitial = null;
            return Unit.INSTANCE;
          }
        }

        this.loadAd(adsKey, new DisconnectLoadedListener(), new DisconnectFailedAction());
      }
    }

  }

  /**
   * Unlike the connect and disconnect loads, this one checks eligibility inline and loads only
   * when the slot passes.
   */
  public final void loadMapNodeBackAd() {
    if (this.mapNodeBackInterstitial != null) {
      return;
    }

    // Eligible only when the ad is enabled and both its show and click counts exceed the configured thresholds.
    boolean eligible = false;
    RhythmAdBean bean = this.mapNodeAd;
    if (bean != null && bean.getStatus() != 0) {
      RhythmAdBean countBean = this.mapNodeAd;
      // Both comparisons are strict: a show count of 3 against a threshold of 2 passes, while 2
      // against 2 fails and no load starts.
      if ((countBean == null ? 0 : countBean.getShowCount()) > this.remoteConfig.getInt("rhythmMapNodeCount")) {
        RhythmAdBean clickBean = this.mapNodeAd;
        if ((clickBean == null ? 0 : clickBean.getClickNumber()) > this.remoteConfig.getInt("rhythmMapNodeClick")) {
          eligible = true;
        }
      }
    }

    if (!eligible) {
      return;
    }

    RhythmAdBean keyBean = this.mapNodeAd;
    String adsKey = "";
    if (keyBean != null) {
      String key = keyBean.getAdsKey();
      if (key != null) {
        adsKey = key;
      }
    }

    if (TextUtils.isEmpty(adsKey)) {
      return;
    }

    this.preloadEvents.setValue(AdType.RHYTHM_MAP_NODE_BACK);

    final class MapNodeBackLoadedListener extends Lambda implements Function1 {
      public MapNodeBackLoadedListener() {
        super(1);
      }

      @Override
      public final Object invoke(Object loaded) {
        InterstitialAd ad = (InterstitialAd) loaded;
        Intrinsics.checkNotNullParameter(ad, "it");
        RhythmAdManager manager = RhythmAdManager.this;
        manager.mapNodeBackInterstitial = ad;
        manager.loadedEvents.setValue(AdType.RHYTHM_MAP_NODE_BACK);
        return Unit.INSTANCE;
      }
    }

    final class MapNodeBackFailedAction extends Lambda implements Function0 {
      public MapNodeBackFailedAction() {
        super(0);
      }

      @Override
      public final Object invoke() {
        RhythmAdManager.this.failedEvents.setValue(AdType.RHYTHM_MAP_NODE_BACK);
        RhythmAdManager.this.mapNodeBackInterstitial = null;
        return Unit.INSTANCE;
      }
    }

    this.loadAd(adsKey, new MapNodeBackLoadedListener(), new MapNodeBackFailedAction());
  }

  /**
   * Applies the same rule as the map node load to the connect slot: false for a null bean or
   * status 0. With a show count of 5 and rhythmConnectCount 5 it returns false, because the count
   * must be greater.
   */
  public final boolean isConnectAdEligible() {
    RhythmAdBean bean = this.connectAd;
    if (bean == null) {
      return false;
    }
    if ((bean == null ? 0 : bean.getStatus()) == 0) {
      return false;
    }
    RhythmAdBean countBean = this.connectAd;
    if ((countBean == null ? 0 : countBean.getShowCount()) <= this.remoteConfig.getInt("rhythmConnectCount")) {
      return false;
    }
    RhythmAdBean clickBean = this.connectAd;
    return (clickBean == null ? 0 : clickBean.getClickNumber()) > this.remoteConfig.getInt("rhythmConnectClick");
  }

  /**
   * The same rule as isConnectAdEligible, using the disconnect bean and the rhythmDisconnect
   * thresholds.
   */
  public final boolean isDisconnectAdEligible() {
    RhythmAdBean bean = this.disconnectAd;
    if (bean == null) {
      return false;
    }
    if ((bean == null ? 0 : bean.getStatus()) == 0) {
      return false;
    }
    RhythmAdBean countBean = this.disconnectAd;
    if ((countBean == null ? 0 : countBean.getShowCount()) <= this.remoteConfig.getInt("rhythmDisconnectCount")) {
      return false;
    }
    RhythmAdBean clickBean = this.disconnectAd;
    return (clickBean == null ? 0 : clickBean.getClickNumber()) > this.remoteConfig.getInt("rhythmDisconnectClick");
  }

  /**
   * Does nothing when no banner bean is set. Otherwise every call starts a new native load; no
   * cached banner is checked first.
   */
  public final void showBannerAd(RhythmHomeActivity homePage) {
    Intrinsics.checkNotNullParameter(homePage, "homePage");
    if (this.bannerAd == null) {
      return;
    }

    this.homeActivityRef = new WeakReference<>(homePage);
    this.preloadEvents.setValue(AdType.RHYTHM_BANNER);
    RhythmAdBean bean = this.bannerAd;
    // Cannot fail here, because the field was checked as non-null just above.
    Intrinsics.checkNotNull(bean);

    final class BannerLoadedListener extends Lambda implements Function1 {
      public BannerLoadedListener() {
        super(1);
      }

      @Override
      public final Object invoke(Object loaded) {
        NativeAd nativeAd = (NativeAd) loaded;
        Intrinsics.checkNotNullParameter(nativeAd, "it");
        Reference homeRef = RhythmAdManager.this.homeActivityRef;
        // Stays null unless inflation yields a NativeAdView, and then the ad is stored but not
        // shown.
        NativeAdView adView = null;
        // If the page is collected or destroyed by the time the ad arrives, the ad is not kept and
        // nativeAd.destroy() is called on it instead.
        if ((homeRef == null ? null : (RhythmHomeActivity) homeRef.get()) != null) {
          Reference checkRef = RhythmAdManager.this.homeActivityRef;
          // Starts as true and is cleared when the page is missing or not destroyed, so it stays
          // true only for a live reference to a destroyed page.
          boolean destroyed = true;
          Activity activity;
          if (checkRef == null || (activity = (RhythmHomeActivity) checkRef.get()) == null
              || !activity.isDestroyed()) {
            destroyed = false;
          }

          if (!destroyed) {
            RhythmAdManager manager = RhythmAdManager.this;
            // The banner it replaces is destroyed.
            if (manager.bannerNativeAd != null) {
              manager.bannerNativeAd.destroy();
            }
            manager.bannerNativeAd = nativeAd;
            Reference inflateRef = manager.homeActivityRef;
            Activity homeActivity;
            LayoutInflater inflater;
            View inflated;
            if (inflateRef != null && (homeActivity = (RhythmHomeActivity) inflateRef.get()) != null
                && (inflater = homeActivity.getLayoutInflater()) != null) {
              // Inflated with no parent, so the view takes its layout parameters from the
              // container when it is added.
              inflated = inflater.inflate(R.layout.rhythm_ad_home, null);
            } else {
              inflated = null;
            }

            // instanceof is false for null, which covers the case where the page or inflater was
            // unavailable.
            if (inflated instanceof NativeAdView) {
              adView = (NativeAdView) inflated;
            }

            if (adView != null) {
              RhythmAdManager owner = RhythmAdManager.this;
              RhythmAdBean banner = owner.bannerAd;
              Intrinsics.checkNotNull(banner);
              // Fills the inflated view from the new ad and the banner bean's button state.
              RhythmAdManager.populateNativeAdView(owner, banner, nativeAd, adView);
              Reference pageRef = RhythmAdManager.this.homeActivityRef;
              if (pageRef != null) {
                RhythmBaseActivity page = (RhythmHomeActivity) pageRef.get();
                if (page != null) {
                  ViewGroup container = ((RhythmHomeBinding) page.getBinding()).adContainer;
                  // Clears the container first so it holds only the newest banner view.
                  container.removeAllViews();
                  container.addView(adView);
                }
              }
            }
          } else {
            nativeAd.destroy();
          }
        } else {
          nativeAd.destroy();
        }

        return Unit.INSTANCE;
      }
    }

    final class BannerLoadedAction extends Lambda implements Function0 {
      public BannerLoadedAction() {
        super(0);
      }

      @Override
      public final Object invoke() {
        RhythmAdManager.this.loadedEvents.setValue(AdType.RHYTHM_BANNER);
        return Unit.INSTANCE;
      }
    }

    final class BannerFailedAction extends Lambda implements Function0 {
      public BannerFailedAction() {
        super(0);
      }

      @Override
      public final Object invoke() {
        RhythmAdManager.this.failedEvents.setValue(AdType.RHYTHM_BANNER);
        return Unit.INSTANCE;
      }
    }

    final class BannerClickedAction extends Lambda implements Function0 {
      public BannerClickedAction() {
        super(0);
      }

      @Override
      public final Object invoke() {
        RhythmAdManager.this.clickEvents.setValue(AdType.RHYTHM_BANNER);
        return Unit.INSTANCE;
      }
    }

    final class BannerImpressionAction extends Lambda implements Function0 {
      public BannerImpressionAction() {
        super(0);
      }

      @Override
      public final Object invoke() {
        RhythmAdManager.this.showEvents.setValue(AdType.RHYTHM_BANNER);
        return Unit.INSTANCE;
      }
    }

    // The later actions post to loadedEvents, failedEvents, clickEvents and showEvents
    // respectively.
    this.loadNativeAd(bean, new BannerLoadedListener(), new BannerLoadedAction(), new BannerFailedAction(), new BannerClickedAction(), new BannerImpressionAction());
  }

  /**
   * Builds a default AdRequest and starts an asynchronous load with the app context; the result
   * comes back through AdLoadCallback as either onLoaded or onFailed.
   */
  public final void loadAd(String adKey, Function1<? super InterstitialAd, Unit> onLoaded, Function0<Unit> onFailed) {
    AdRequest.Builder requestBuilder = new AdRequest.Builder();
    AdRequest request = requestBuilder.build();
    InterstitialAd.load(this.appContext, adKey, request, new AdLoadCallback(onFailed, onLoaded));
  }

  /**
   * Uses ad's key and the application context: one AdLoader.Builder chain loads the native ad for
   * onNativeLoaded, and the listener's events run the four actions.
   */
  public final void loadNativeAd(RhythmAdBean ad, Function1<? super NativeAd, Unit> onNativeLoaded, Function0<Unit> loadedAction,
      Function0<Unit> failedAction, Function0<Unit> clickedAction, Function0<Unit> impressionAction) {
    Context context = this.appContext;
    String adsKey = ad.getAdsKey();
    NativeAdListener adListener = new NativeAdListener(impressionAction, failedAction, loadedAction, clickedAction);
    // The method reference adapts the Kotlin function to the SDK's native-ad listener. forNativeAd
    // receives the ad object, while the AdListener receives the lifecycle events.
    new AdLoader.Builder(context, adsKey).forNativeAd(onNativeLoaded::invoke).withAdListener(adListener).build()
        .loadAd(new AdRequest.Builder().build());
  }

  /**
   * Static, taking the manager as its first argument. It sets headline and body, uses the first
   * image or falls back to the launcher icon, then sets the button from the bean's state.
   */
  public static final void populateNativeAdView(RhythmAdManager manager, RhythmAdBean ad, NativeAd adLoad, NativeAdView adView) {
    Objects.requireNonNull(manager);
    TextView adTitle = (TextView) adView.findViewById(R.id.rhythm_tv_ad_title);
    ImageView adLogo = (ImageView) adView.findViewById(R.id.rhythm_iv_ad_logo);
    TextView adContent = (TextView) adView.findViewById(R.id.rhythm_tv_ad_content);
    // Declared as View because only visibility and background are changed, while the cast still
    // requires the id to be a TextView.
    View adDownload = (TextView) adView.findViewById(R.id.rhythm_tv_ad_download);
    adTitle.setText(adLoad.getHeadline());
    adContent.setText(adLoad.getBody());
    Collection images = adLoad.getImages();
    Intrinsics.checkNotNullExpressionValue(images, "adLoad.images");
    if (!images.isEmpty()) {
      adLogo.setImageDrawable(((NativeAd.Image) adLoad.getImages().get(0)).getDrawable());
    } else {
      adLogo.setImageResource(R.mipmap.ic_launcher);
    }
    // Registered with its view, which then reports the ad's impression and clicks.
    adView.setNativeAd(adLoad);

    // State 0 makes the button INVISIBLE (4, keeping its space), and 1 and 2 make it VISIBLE (0)
    // with different backgrounds. Any other value leaves the button as it was inflated.
    switch (ad.getAdverButtonState()) {
      case 0:
        adDownload.setVisibility(4);
        return;
      case 1:
        adDownload.setVisibility(0);
        adDownload.setBackgroundResource(R.drawable.rhythm_ddd_27);
        return;
      case 2:
        adDownload.setVisibility(0);
        adDownload.setBackgroundResource(R.drawable.rhythm_01d0d0_27);
        return;
      default:
    }
  }

  /**
   * The flag is set only when the shown callback onAdShowedFullScreenContent fires, not by this call.
   */
  public final void showInterstitialAd(Activity activity, InterstitialAd interstitial, Function0<Unit> onDismissed,
      Function0<Unit> onClicked, Function0<Unit> onImpression, Function0<Unit> onShowFailed) {
    // only one interstitial is shown at a time
    if (this.interstitialShowing) {
      return;
    }


    // Set before show so that no event is missed; each call replaces any callback set earlier on
    // this ad.
    interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {

      @Override
      public final void onAdDismissedFullScreenContent() {
        // The flag is cleared before onDismissed runs, so onDismissed can show another
        // interstitial.
        RhythmAdManager.this.interstitialShowing = false;
        onDismissed.invoke();
      }

      @Override
      public final void onAdFailedToShowFullScreenContent(AdError error) {
        onShowFailed.invoke();
      }

      @Override
      public final void onAdClicked() {
        onClicked.invoke();
      }

      @Override
      public final void onAdImpression() {
        onImpression.invoke();
      }

      @Override
      public final void onAdShowedFullScreenContent() {
        RhythmAdManager.this.interstitialShowing = true;
      }
    });
    // Shown over the caller's activity; the appContext used for loading is not used here.
    interstitial.show(activity);
  }

  /**
   * getInstance constructs the manager on its first call, which also reads AppConfig and
   * RhythmStorage instances, so both must be available by then.
   */
  public static final class AdManagerHolder {

    public final RhythmAdManager getInstance() {
      return RhythmAdManager.instanceLazy.getValue();
    }
  }
}
