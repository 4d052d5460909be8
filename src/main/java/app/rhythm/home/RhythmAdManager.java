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

import binding.RhythmHomeBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

import config.AdType;
import config.RemoteConfig;

import zentetro.rhythm.R;
import zentetro.rhythm.bean.RhythmAdBean;
import zentetro.rhythm.ui.page.RhythmHomeActivity;
import zentetro.rhythm.ui.page.RhythmReportActivity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Objects;

import x4.c3_2;
import x4.d3_2;
import x4.u3_2;

import app.ads.da0;
import app.ads.w30;
import app.ads.z00;

/**
 * Holds the per-slot ad settings and the loaded ads. It signals progress through five LiveData
 * channels: preload, loaded, failed, cold start and report. RHYTHM_OTHER is each channel's idle
 * value, and observers post it back once they have handled an event.
 */
public final class RhythmAdManager {

  public static final AdManagerHolder Companion = new AdManagerHolder();
  /**
   * The single instance, created through AdManagerFactory on first use. Reach it through
   * Companion.getInstance().
   */
  public static final ca.e_2<RhythmAdManager> instanceLazy = g3.g_2.h(AdManagerFactory.INSTANCE);
  /**
   * Ad requests use the application context, so a pending load holds no activity.
   */
  public final Context appContext = AppConfig.Companion.exitApp().getAppContext();
  public final RemoteConfig remoteConfig = RemoteConfig.Companion.getInstance();
  public RhythmAdBean otherAd;
  public RhythmAdBean reportAd;
  public RhythmAdBean mapNodeAd;
  public RhythmAdBean connectAd;
  public RhythmAdBean disconnectAd;
  public RhythmAdBean coldStartAd;
  public RhythmAdBean bannerAd;
  public a5.a_2 mapNodeInterstitial;
  public a5.a_2 coldStartInterstitial;
  public a5.a_2 mapNodeBackInterstitial;
  public a5.a_2 connectInterstitial;
  public a5.a_2 disconnectInterstitial;
  public e5.c_2 bannerNativeAd;
  public e5.c_2 spareNativeAd;
  /**
   * Set by the shown callback and cleared on dismiss. showInterstitialAd checks it to avoid
   * stacking interstitials.
   */
  public boolean interstitialShowing;
  public final MutableLiveData<AdType> preloadEvents;
  public final MutableLiveData<AdType> loadedEvents;
  public final MutableLiveData<AdType> failedEvents;
  public final MutableLiveData<AdType> coldStartEvents;
  public final MutableLiveData<AdType> reportEvents;
  /**
   * Weak references let the home and report pages be collected while this long-lived manager still
   * exists.
   */
  public WeakReference<RhythmHomeActivity> homeActivityRef;
  public WeakReference<RhythmReportActivity> reportActivityRef;

  /**
   * Every channel starts at RHYTHM_OTHER, so an observer's first delivery means nothing is
   * pending.
   */
  public RhythmAdManager() {
    AdType other = AdType.RHYTHM_OTHER;
    this.preloadEvents = new MutableLiveData<>(other);
    this.loadedEvents = new MutableLiveData<>(other);
    this.failedEvents = new MutableLiveData<>(other);
    this.coldStartEvents = new MutableLiveData<>(other);
    this.reportEvents = new MutableLiveData<>(other);
  }

  /**
   * Maps by ordinal, so this relies on AdType declaring OTHER, REPORT, MAP_NODE, CONNECT,
   * DISCONNECT, COLD_START, BANNER in that order. Any other ordinal gives null.
   */
  public final RhythmAdBean getAdBean(AdType type) {
    na.h_2.h(type, "type");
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
   * Does nothing while a connect interstitial is already cached. A missing bean or an empty key
   * also means no request and no event.
   */
  public final void loadConnectAd() {
    if (this.connectInterstitial == null) {
      RhythmAdBean bean = this.connectAd;
      String adsKey;
      if (bean == null || (adsKey = bean.getAdsKey()) == null) {
        adsKey = "";
      }

      if (!TextUtils.isEmpty(adsKey)) {
        // Preload is posted before the request, so observers see it ahead of the loaded or failed
        // event.
        this.preloadEvents.i(AdType.RHYTHM_CONNECT_VPN);

        final class ConnectLoadedListener extends na.i_2 implements ma.l_2 {
          public ConnectLoadedListener() {
            super(1);
          }

          @Override
          public final Object l(Object loaded) {
            a5.a_2 ad = (a5.a_2) loaded;
            na.h_2.h(ad, "it");
            RhythmAdManager manager = RhythmAdManager.this;
            // The ad is cached before the loaded event, so observers reacting to it find the field
            // set.
            manager.connectInterstitial = ad;
            manager.loadedEvents.i(AdType.RHYTHM_CONNECT_VPN);
            return ca.k_2.a;
          }
        }

        final class ConnectFailedAction extends na.i_2 implements ma.a_2 {
          public ConnectFailedAction() {
            super(0);
          }

          @Override
          public final Object a() {
            RhythmAdManager.this.failedEvents.i(AdType.RHYTHM_CONNECT_VPN);
            // Leaving the field null lets the next loadConnectAd call retry.
            RhythmAdManager.this.connectInterstitial = null;
            return ca.k_2.a;
          }
        }

        this.loadAd(adsKey, new ConnectLoadedListener(), new ConnectFailedAction());
      }
    }

  }

  /**
   * Same flow as loadConnectAd, for the disconnect slot.
   */
  public final void loadDisconnectAd() {
    if (this.disconnectInterstitial == null) {
      RhythmAdBean bean = this.disconnectAd;
      String adsKey;
      if (bean == null || (adsKey = bean.getAdsKey()) == null) {
        adsKey = "";
      }

      if (!TextUtils.isEmpty(adsKey)) {
        this.preloadEvents.i(AdType.RHYTHM_DISCONNECT_VPN);

        final class DisconnectLoadedListener extends na.i_2 implements ma.l_2 {
          public DisconnectLoadedListener() {
            super(1);
          }

          @Override
          public final Object l(Object loaded) {
            a5.a_2 ad = (a5.a_2) loaded;
            na.h_2.h(ad, "it");
            RhythmAdManager manager = RhythmAdManager.this;
            manager.disconnectInterstitial = ad;
            manager.loadedEvents.i(AdType.RHYTHM_DISCONNECT_VPN);
            return ca.k_2.a;
          }
        }

        final class DisconnectFailedAction extends na.i_2 implements ma.a_2 {
          public DisconnectFailedAction() {
            super(0);
          }

          @Override
          public final Object a() {
            RhythmAdManager.this.failedEvents.i(AdType.RHYTHM_DISCONNECT_VPN);
            // Leaving the field null lets the next loadDisconnectAd call retry.
            RhythmAdManager.this.disconnectInterstitial = null;
            return ca.k_2.a;
          }
        }

        this.loadAd(adsKey, new DisconnectLoadedListener(), new DisconnectFailedAction());
      }
    }

  }

  /**
   * Only loads and caches mapNodeBackInterstitial; nothing is displayed here. Eligibility and the
   * key both come from mapNodeAd.
   */
  public final void showMapNodeBackAd() {
    if (this.mapNodeBackInterstitial != null) {
      return;
    }

    // Eligible only when the ad is enabled and both its show and click counts exceed the configured thresholds.
    boolean eligible = false;
    RhythmAdBean bean = this.mapNodeAd;
    if (bean != null && bean.getStatus() != 0) {
      RhythmAdBean countBean = this.mapNodeAd;
      // Both comparisons are strict: with rhythmMapNodeCount at 3, showCount must be at least 4.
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

    // A blank key ends the call before any event is posted.
    if (TextUtils.isEmpty(adsKey)) {
      return;
    }

    this.preloadEvents.i(AdType.RHYTHM_MAP_NODE_BACK);

    final class MapNodeBackLoadedListener extends na.i_2 implements ma.l_2 {
      public MapNodeBackLoadedListener() {
        super(1);
      }

      @Override
      public final Object l(Object loaded) {
        a5.a_2 ad = (a5.a_2) loaded;
        na.h_2.h(ad, "it");
        RhythmAdManager manager = RhythmAdManager.this;
        manager.mapNodeBackInterstitial = ad;
        manager.loadedEvents.i(AdType.RHYTHM_MAP_NODE_BACK);
        return ca.k_2.a;
      }
    }

    final class MapNodeBackFailedAction extends na.i_2 implements ma.a_2 {
      public MapNodeBackFailedAction() {
        super(0);
      }

      @Override
      public final Object a() {
        RhythmAdManager.this.failedEvents.i(AdType.RHYTHM_MAP_NODE_BACK);
        // Clearing on failure lets a later call request again.
        RhythmAdManager.this.mapNodeBackInterstitial = null;
        return ca.k_2.a;
      }
    }

    this.loadAd(adsKey, new MapNodeBackLoadedListener(), new MapNodeBackFailedAction());
  }

  /**
   * True only with a bean, a nonzero status, showCount above rhythmConnectCount and clickNumber
   * above rhythmConnectClick. Counts equal to a threshold give false.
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
   * Same rule as isConnectAdEligible, using the disconnect thresholds.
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
   * Returns without loading when no banner settings exist. The page is held weakly because the
   * load callback may run after the page is gone.
   */
  public final void showBannerAd(RhythmHomeActivity homePage) {
    na.h_2.h(homePage, "homePage");
    if (this.bannerAd == null) {
      return;
    }

    this.homeActivityRef = new WeakReference<>(homePage);
    this.preloadEvents.i(AdType.RHYTHM_BANNER);
    RhythmAdBean bean = this.bannerAd;
    na.h_2.d(bean);

    final class BannerLoadedListener extends na.i_2 implements ma.l_2 {
      public BannerLoadedListener() {
        super(1);
      }

      @Override
      public final Object l(Object loaded) {
        e5.c_2 nativeAd = (e5.c_2) loaded;
        na.h_2.h(nativeAd, "it");
        Reference homeRef = RhythmAdManager.this.homeActivityRef;
        NativeAdView adView = null;
        // If the page is collected or destroyed by the time the ad arrives, the ad is not kept and
        // nativeAd.a() is called on it instead.
        if ((homeRef == null ? null : (RhythmHomeActivity) homeRef.get()) != null) {
          Reference checkRef = RhythmAdManager.this.homeActivityRef;
          boolean destroyed = true;
          Activity activity;
          if (checkRef == null || (activity = (RhythmHomeActivity) checkRef.get()) == null
              || !activity.isDestroyed()) {
            destroyed = false;
          }

          if (!destroyed) {
            RhythmAdManager manager = RhythmAdManager.this;
            // Stored only when a live page can show it.
            manager.bannerNativeAd = nativeAd;
            Reference inflateRef = manager.homeActivityRef;
            Activity homeActivity;
            LayoutInflater inflater;
            View inflated;
            if (inflateRef != null && (homeActivity = (RhythmHomeActivity) inflateRef.get()) != null
                && (inflater = homeActivity.getLayoutInflater()) != null) {
              // Inflated without a parent because it is added to adContainer below.
              inflated = inflater.inflate(R.layout.rhythm_ad_home, null);
            } else {
              inflated = null;
            }

            // A layout whose root is not a NativeAdView leaves the container unchanged.
            if (inflated instanceof NativeAdView) {
              adView = (NativeAdView) inflated;
            }

            if (adView != null) {
              RhythmAdManager owner = RhythmAdManager.this;
              RhythmAdBean banner = owner.bannerAd;
              na.h_2.d(banner);
              RhythmAdManager.populateNativeAdView(owner, banner, nativeAd, adView);
              Reference pageRef = RhythmAdManager.this.homeActivityRef;
              if (pageRef != null) {
                RhythmBaseActivity page = (RhythmHomeActivity) pageRef.get();
                if (page != null) {
                  ViewGroup container = ((RhythmHomeBinding) page.getBinding()).adContainer;
                  // Clears any earlier banner so the container holds exactly one ad view.
                  container.removeAllViews();
                  container.addView(adView);
                }
              }
            }
          } else {
            nativeAd.a();
          }
        } else {
          nativeAd.a();
        }

        return ca.k_2.a;
      }
    }

    final class BannerLoadedAction extends na.i_2 implements ma.a_2 {
      public BannerLoadedAction() {
        super(0);
      }

      @Override
      public final Object a() {
        RhythmAdManager.this.loadedEvents.i(AdType.RHYTHM_BANNER);
        return ca.k_2.a;
      }
    }

    final class BannerFailedAction extends na.i_2 implements ma.a_2 {
      public BannerFailedAction() {
        super(0);
      }

      @Override
      public final Object a() {
        RhythmAdManager.this.failedEvents.i(AdType.RHYTHM_BANNER);
        return ca.k_2.a;
      }
    }

    final class BannerRetryAction extends na.i_2 implements ma.a_2 {
      public BannerRetryAction() {
        super(0);
      }

      @Override
      public final Object a() {
        RhythmAdManager.this.reportEvents.i(AdType.RHYTHM_BANNER);
        return ca.k_2.a;
      }
    }

    final class BannerClosedAction extends na.i_2 implements ma.a_2 {
      public BannerClosedAction() {
        super(0);
      }

      @Override
      public final Object a() {
        RhythmAdManager.this.coldStartEvents.i(AdType.RHYTHM_BANNER);
        return ca.k_2.a;
      }
    }

    // The later actions post to loadedEvents, failedEvents, reportEvents and coldStartEvents
    // respectively.
    this.loadNativeAd(bean, new BannerLoadedListener(), new BannerLoadedAction(), new BannerFailedAction(), new BannerRetryAction(), new BannerClosedAction());
  }

  /**
   * Sends a plain request with no extras. AdLoadCallback passes the ad to onLoaded or runs
   * onFailed.
   */
  public final void loadAd(String adKey, ma.l_2<? super a5.a_2, ca.k_2> onLoaded, ma.a_2<ca.k_2> onFailed) {
    p4.e_2.a_2 requestBuilder = new p4.e_2.a_2();
    p4.e_2 request = new p4.e_2(requestBuilder);
    a5.a_2.b(this.appContext, adKey, request, new AdLoadCallback(onFailed, onLoaded));
  }

  /**
   * Uses ad's key and the application context. A RemoteException in any builder step is logged and
   * loading goes on with what was set.
   */
  public final void loadNativeAd(RhythmAdBean ad, ma.l_2<? super e5.c_2, ca.k_2> onNativeLoaded, ma.a_2<ca.k_2> loadedAction,
      ma.a_2<ca.k_2> failedAction, ma.a_2<ca.k_2> retryAction, ma.a_2<ca.k_2> closedAction) {
    Context context = this.appContext;
    String adsKey = ad.getAdsKey();
    q5.m_2.i(context, "context cannot be null");
    x4.n_2 clientApi = x4.p_2.f.b;
    z00 adapterCreator = new z00();
    Objects.requireNonNull(clientApi);
    x4.g0_2 loaderBuilder = (x4.g0_2) new x4.j_2(clientApi, context, adsKey, adapterCreator).d(context, false);
    j4.p_2 loadedListener = new j4.p_2(onNativeLoaded);
    try {
      // lets the compiler accept the RemoteException catch
      if (false) {
        throw (RemoteException) null;
      }
      loaderBuilder.t3(new w30(loadedListener));
    } catch (RemoteException e) {
      da0.h("Failed to add google native ad listener", e);
    }

    NativeAdListener adListener = new NativeAdListener(closedAction, failedAction, loadedAction, retryAction);
    try {
      if (false) {
        throw (RemoteException) null;
      }
      loaderBuilder.c3(new u3_2(adListener));
    } catch (RemoteException e) {
      da0.h("Failed to set AdListener.", e);
    }

    p4.d_2 adLoader;
    try {
      if (false) {
        throw (RemoteException) null;
      }
      // If building fails, an empty loader is used so that adLoader.a below still has a loader to
      // call.
      adLoader = new p4.d_2(context, loaderBuilder.c());
    } catch (RemoteException e) {
      da0.e("Failed to build AdLoader.", e);
      d3_2 emptyLoader = new d3_2();
      adLoader = new p4.d_2(context, new c3_2(emptyLoader));
    }

    p4.e_2.a_2 requestBuilder = new p4.e_2.a_2();
    adLoader.a(new p4.e_2(requestBuilder));
  }

  /**
   * The view must contain these four ids. The first image becomes the logo, and the launcher icon
   * is used when there are no images.
   */
  public static final void populateNativeAdView(RhythmAdManager manager, RhythmAdBean ad, e5.c_2 adLoad, NativeAdView adView) {
    Objects.requireNonNull(manager);
    TextView adTitle = (TextView) adView.findViewById(R.id.rhythm_tv_ad_title);
    ImageView adLogo = (ImageView) adView.findViewById(R.id.rhythm_iv_ad_logo);
    TextView adContent = (TextView) adView.findViewById(R.id.rhythm_tv_ad_content);
    View adDownload = (TextView) adView.findViewById(R.id.rhythm_tv_ad_download);
    adTitle.setText(adLoad.c());
    adContent.setText(adLoad.b());
    Collection images = adLoad.d();
    na.h_2.g(images, "adLoad.images");
    if (!images.isEmpty()) {
      adLogo.setImageDrawable(((e5.c_2.b_2) adLoad.d().get(0)).a());
    } else {
      adLogo.setImageResource(R.mipmap.ic_launcher);
    }

    // State 0 hides the button but keeps its space (4 is INVISIBLE). States 1 and 2 show it (0 is
    // VISIBLE) with different backgrounds. Any other value leaves the view as inflated.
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
   * The flag is set only when the shown callback m() fires, not by this call.
   */
  public final void showInterstitialAd(Activity activity, a5.a_2 interstitial, ma.a_2<ca.k_2> onDismissed,
      ma.a_2<ca.k_2> onClicked, ma.a_2<ca.k_2> onImpression, ma.a_2<ca.k_2> onShowFailed) {
    // only one interstitial is shown at a time
    if (this.interstitialShowing) {
      return;
    }

    // Callbacks are registered before f(activity) so that no event from the show is missed.
    interstitial.c(new androidx.fragment.app.x_2() {

      @Override
      public final void h() {
        // Cleared before onDismissed runs, so that action can show another interstitial.
        RhythmAdManager.this.interstitialShowing = false;
        onDismissed.a();
      }

      @Override
      public final void k(p4.a_2 error) {
        onShowFailed.a();
      }

      @Override
      public final void g() {
        onClicked.a();
      }

      @Override
      public final void l() {
        onImpression.a();
      }

      @Override
      public final void m() {
        RhythmAdManager.this.interstitialShowing = true;
      }
    });
    interstitial.f(activity);
  }

  public static final class AdManagerHolder {

    public final RhythmAdManager getInstance() {
      return RhythmAdManager.instanceLazy.getValue();
    }
  }
}
