/*
 * Sets up process-wide services when the app process starts. It publishes the application through
 * the static instance, then initializes the MMKV store, the Mobile Ads SDK and Adjust, and
 * registers an activity lifecycle tracker. It then turns the stored language choice into a
 * language and country pair written to SessionState, and finally starts a StatusListener. The
 * launcher screen reads instance and launchMode and throws when instance is still null, so this
 * onCreate must have run first.
 */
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
import com.google.android.gms.ads.MobileAds;
import com.tencent.mmkv.MMKV;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.StatusListener;

import java.util.Locale;
import java.util.Objects;

import tracking.ActivityTracker;

import settings.AppSettings;

public final class RhythmApp extends Application {
    /**
     * A single static instance of the empty SyncLock class, created when RhythmApp is loaded.
     */
    public static final SyncLock lock = new SyncLock();
    /**
     * Defaults to 1. RhythmLauncherActivity.setupViews copies this value into
     * RhythmState.launchMode.
     */
    public int launchMode = 1;
    /**
     * Stays null until onCreate runs; readers such as the launcher screen check it and throw on
     * null.
     */
    public static RhythmApp instance;
    public int startedScreenCount;

    @Override
    public final void onCreate() {
        super.onCreate();
        // Assigned before any SDK setup, so code that runs during the rest of onCreate can already
        // reach the application through instance.
        instance = this;

        // MMKV must be initialized before any MMKV instance is opened, so it comes first among the
        // SDK calls.
        MMKV.initialize(this);

        // Mobile Ads is initialized with the context held by the RhythmAdManager singleton, not
        // with this application object.
        RhythmAdManager rhythmAdManager = RhythmAdManager.Companion.getInstance();
        Context context = rhythmAdManager.appContext;
        MobileAds.initialize(context);

        AdjustConfig adjustConfig = new AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", "production");
        // SUPRESS turns off Adjust's own logging; the config uses the production environment.
        adjustConfig.setLogLevel(LogLevel.SUPRESS);
        Adjust.onCreate(adjustConfig);


        // From here on, the tracker receives lifecycle callbacks for every activity in the
        // process.
        registerActivityLifecycleCallbacks(new ActivityTracker(this));
        getApplicationContext().getResources();

        // 获取当前应用的语言
        int languageType = AppSettings.Companion.getInstance().getStore().getInt("rhythmLanguageType");

        // Every branch below reads country from the current resource configuration; only language
        // depends on the stored value.
        String country;
        String language;
        // Each listed stored value selects one fixed language code, and both 1 and 2 give zh. For
        // example, a stored 12 gives language fr, while country still comes from the device
        // configuration.
        if (languageType == 14) {
            country = getResources().getConfiguration().locale.getCountry();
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
            // A stored 0 follows the default locale's language. Any other unlisted value, such as
            // 3 or 16, falls back to en.
            if (languageType == 0) {
                language = Locale.getDefault().getLanguage();
            } else {
                language = "en";
            }
        }
        // Both values are published through static fields of SessionState, so other code reads
        // them from there rather than from this class.
        SessionState.country = country;
        SessionState.language = language;

        // 获取当前国家或地区
        Locale.getDefault().getCountry();

        // The status listener is initialized with this application as its context, after the rest
        // of the setup.
        new StatusListener().init(this);
    }

    /**
     * Has no fields or behaviour; the only instance shown is the static lock above.
     */
    public static final class SyncLock {
        public SyncLock() {
        }
    }
}
