package zentetro.rhythm;

import app.core.SessionState;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import app.rhythm.home.RhythmAdManager;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.tencent.mmkv.MMKV;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.k_2;

import java.util.Locale;
import java.util.Objects;

import tracking.ActivityTracker;

import settings.AppSettings;

import x4.q2_2;
import x4.r2_2;
import x4.r_2;
import x4.s2_2;
import x4.t2_2;

import app.ads.ar;
import app.ads.da0;
import app.ads.ks;
import app.ads.x90;
import app.ads.z00;

/**
 * Application entry point. It publishes the static instance, starts ad and analytics setup, stores
 * the session country and language, and binds the VPN service once per process start.
 */
public final class RhythmApp extends Application {
    public static final SyncLock lock = new SyncLock();
    public int languageType = 1;
    public static RhythmApp instance;
    public int launchCount;

    @Override
    public final void onCreate() {
        super.onCreate();
        // This is assigned first so that screens reading RhythmApp.instance find it set, since
        // Application.onCreate runs before any activity is created.
        instance = this;

        // MMKV.initialize must run before any MMKV instance is opened, so it comes ahead of the
        // rest of the setup.
        MMKV.initialize(this);

        RhythmAdManager rhythmAdManager = RhythmAdManager.Companion.getInstance();
        Context context = rhythmAdManager.appContext;
        t2_2 mobileAdsSettingManager = t2_2.b();
        boolean alreadyStarted;
        // The flags c and d are read, and c is set, in one locked step, so only the first caller
        // goes on to the initialisation below.
        synchronized (mobileAdsSettingManager.a) {
            alreadyStarted = mobileAdsSettingManager.c || mobileAdsSettingManager.d;
            if (!alreadyStarted) {
                mobileAdsSettingManager.c = true;
            }
        }
        if (!alreadyStarted) {
            // A null appContext on the ad manager stops startup here with an exception rather than
            // reaching the ad setup.
            if (context == null) {
                throw new IllegalArgumentException("Context cannot be null.");
            }
            synchronized (mobileAdsSettingManager.e) {
                try {
                    // keeps the RemoteException handler below valid for the compiler
                    if (false) {
                        throw (RemoteException) null;
                    }
                    mobileAdsSettingManager.a(context);
                    mobileAdsSettingManager.f.L2(new s2_2(mobileAdsSettingManager));
                    mobileAdsSettingManager.f.b3(new z00());
                    Objects.requireNonNull(mobileAdsSettingManager.g);
                    Objects.requireNonNull(mobileAdsSettingManager.g);
                } catch (RemoteException e) {
                    da0.h("MobileAdsSettingManager initialization failed", e);
                }
                ar.c(context);
                // There are three paths: one background executor, another executor, or
                // synchronously on the calling thread, which here is the main thread.
                if ((Boolean) ks.a.e() && (Boolean) r_2.d.c.a(ar.A8)) {
                    da0.b("Initializing on bg thread");
                    x90.a.execute(new q2_2(mobileAdsSettingManager, context));
                } else {
                    if ((Boolean) ks.b.e() && (Boolean) r_2.d.c.a(ar.A8)) {
                        x90.b.execute(new r2_2(mobileAdsSettingManager, context));
                    } else {
                        da0.b("Initializing on calling thread");
                        mobileAdsSettingManager.d(context);
                    }
                }
            }
        }

        AdjustConfig adjustConfig = new AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", "production");
        adjustConfig.setLogLevel(LogLevel.SUPRESS);
        Adjust.onCreate(adjustConfig);


        registerActivityLifecycleCallbacks(new ActivityTracker(this));
        getApplicationContext().getResources();

        // 获取当前应用的语言
        int languageType = AppSettings.Companion.getInstance().getStore().getInt("rhythmLanguageType");

        String country;
        String language;
        // This maps the stored code to a language tag: 1 and 2 give "zh", 0 follows the device
        // locale, and any other unlisted value gives "en". For example, 13 gives "hi". The country
        // always comes from the current resource configuration.
        if (languageType == 14) {
            country = getResources().getConfiguration().locale.getCountry();
            // "in" is the legacy Java language code for Indonesian.
            language = "in";
        } else if (languageType == 13) {
            country = getResources().getConfiguration().locale.getCountry();
            language = "hi";
        } else if (languageType == 15) {
            country = getResources().getConfiguration().locale.getCountry();
            language = "fa";
        } else if (languageType == 12) {
            country = getResources().getConfiguration().locale.getCountry();
            language = "fr";
        } else if (languageType == 11) {
            country = getResources().getConfiguration().locale.getCountry();
            language = "pt";
        } else if (languageType == 9) {
            country = getResources().getConfiguration().locale.getCountry();
            language = "ru";
        } else if (languageType == 10) {
            country = getResources().getConfiguration().locale.getCountry();
            language = "de";
        } else if (languageType == 8) {
            country = getResources().getConfiguration().locale.getCountry();
            language = "ar";
        } else if (languageType == 6) {
            country = getResources().getConfiguration().locale.getCountry();
            language = "ja";
        } else if (languageType == 7) {
            country = getResources().getConfiguration().locale.getCountry();
            language = "ko";
        } else if (languageType == 5) {
            country = getResources().getConfiguration().locale.getCountry();
            language = "th";
        } else if (languageType == 4) {
            country = getResources().getConfiguration().locale.getCountry();
            language = "es";
        } else if (languageType == 2 || languageType == 1) {
            country = getResources().getConfiguration().locale.getCountry();
            language = "zh";
        } else {
            country = getResources().getConfiguration().locale.getCountry();
            if (languageType == 0) {
                language = Locale.getDefault().getLanguage();
            } else {
                language = "en";
            }
        }
        // The results are kept in static SessionState fields for other code to read.
        SessionState.country = country;
        SessionState.language = language;

        // 获取当前国家或地区
        Locale.getDefault().getCountry();

        k_2 vpnServiceConnection = new k_2();

        Intent intent = new Intent(this, OpenVPNService.class);

        // Flag 1 is Context.BIND_AUTO_CREATE, so binding also creates the service if it is not
        // running.
        intent.setAction("de.blinkt.openvpn.START_SERVICE");
        vpnServiceConnection.v = getCacheDir();
        bindService(intent, vpnServiceConnection.y, 1);
        // Setting w after bindService still comes before any ServiceConnection callback, because
        // those are delivered on the main thread once onCreate returns.
        vpnServiceConnection.w = this;
    }

    /**
     * This class has no state; only the identity of the static lock instance matters.
     */
    public static final class SyncLock {
        public SyncLock() {
        }
    }
}
