/*
 * Picks the app's display locale from a stored language number and applies it. The static block
 * builds most language locales once, all with the country code held by the RhythmState singleton,
 * so loading this class creates that singleton, which reads RhythmStorage. applyLocale maps the
 * preference to a locale, sets it on the configuration, the platform locale list and the JVM
 * default, and returns a context built from that configuration.
 */
package app.core;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public final class LocaleHelper {
    @org.jetbrains.annotations.NotNull()
    public static final java.util.Locale english;
    @org.jetbrains.annotations.NotNull()
    public static final java.util.Locale arabic;
    @org.jetbrains.annotations.NotNull()
    public static final java.util.Locale spanish;
    @org.jetbrains.annotations.NotNull()
    public static final java.util.Locale french;
    @org.jetbrains.annotations.NotNull()
    public static final java.util.Locale russian;
    @org.jetbrains.annotations.NotNull()
    public static final java.util.Locale indonesian;
    @org.jetbrains.annotations.NotNull()
    public static final java.util.Locale persian;
    @org.jetbrains.annotations.NotNull()
    public static final java.util.Locale hindi;
    @org.jetbrains.annotations.NotNull()
    public static final java.util.Locale thai;
    @org.jetbrains.annotations.NotNull()
    public static final java.util.Locale portuguese;
    
    static {
        // Every locale below gets the same country code, fixed when RhythmState was built; with a
        // device country of BR, french becomes fr_BR. Later changes to countryCode don't reach
        // these finals.
        RhythmState.Companion stateCompanion = RhythmState.Companion;
        spanish = new Locale("es", stateCompanion.getInstance().countryCode);
        thai = new Locale("th", stateCompanion.getInstance().countryCode);
        arabic = new Locale("ar", stateCompanion.getInstance().countryCode);
        russian = new Locale("ru", stateCompanion.getInstance().countryCode);
        portuguese = new Locale("pt", stateCompanion.getInstance().countryCode);
        // a Chinese locale is built here but not kept; Locale.CHINESE is used instead
        new Locale("zh", stateCompanion.getInstance().countryCode);
        english = new Locale("en", stateCompanion.getInstance().countryCode);
        french = new Locale("fr", stateCompanion.getInstance().countryCode);
        persian = new Locale("fa", stateCompanion.getInstance().countryCode);
        indonesian = new Locale("in", stateCompanion.getInstance().countryCode);
        hindi = new Locale("hi", stateCompanion.getInstance().countryCode);
    }
    
    @org.jetbrains.annotations.NotNull()
    public static android.content.Context applyLocale(@org.jetbrains.annotations.NotNull()
    android.content.Context context) {
        Resources resources = context.getResources();
        // language type stored in preferences; 0 follows the system locale
        int languageType = storage.RhythmStorage.Companion.getInstance().getPrefs().getInt("rhythmLanguageType");
        context.getResources().getConfiguration().locale.getCountry();
        Locale locale;
        // Mapping: 1 and 2 give Locale.CHINESE, 4 to 15 give the locales below, and 0 gives the
        // system locale. Any other value, including 3, negatives and numbers above 15, falls back
        // to english.
        if (languageType == 14) {
            locale = indonesian;
        } else if (languageType == 13) {
            locale = hindi;
        } else if (languageType == 15) {
            locale = persian;
        } else if (languageType == 12) {
            locale = french;
        } else if (languageType == 11) {
            locale = portuguese;
        } else if (languageType == 10) {
            // GERMAN and CHINESE carry a language only, while KOREA and JAPAN carry their own
            // countries instead of countryCode.
            locale = Locale.GERMAN;
        } else if (languageType == 9) {
            locale = russian;
        } else if (languageType == 8) {
            locale = arabic;
        } else if (languageType == 7) {
            locale = Locale.KOREA;
        } else if (languageType == 6) {
            locale = Locale.JAPAN;
        } else if (languageType == 5) {
            locale = thai;
        } else if (languageType == 4) {
            locale = spanish;
        } else if (languageType != 2 && languageType != 1) {
            if (languageType == 0) {
                // From API 24 the first entry of the system-wide locale list is used, which
                // ignores defaults set by earlier calls here. Older versions read the JVM default,
                // which an earlier call will already have replaced with its chosen locale.
                if (Build.VERSION.SDK_INT >= 24) {
                    Resources.getSystem().getConfiguration().getLocales().get(0);
                    locale = Resources.getSystem().getConfiguration().getLocales().get(0);
                } else {
                    locale = Locale.getDefault();
                }
            } else {
                locale = english;
            }
        } else {
            locale = Locale.CHINESE;
        }
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        configuration.locale = locale;
        // On API 24 and up the choice becomes a one-entry list, set as the process default list
        // and on the configuration.
        if (Build.VERSION.SDK_INT >= 24) {
            LocaleList list = new LocaleList(locale);
            LocaleList.setDefault(list);
            configuration.setLocales(list);
        }
        context.createConfigurationContext(configuration);
        Locale.setDefault(locale);
        // Callers must use the returned context to get resources in the new locale. The defaults
        // set above also change what Locale.getDefault() returns elsewhere in the process.
        return context.createConfigurationContext(configuration);
    }
}
