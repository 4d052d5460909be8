/*
 * Checks that LocaleHelper.applyLocale takes the language from the stored rhythmLanguageType and
 * the country from RhythmState, and keeps the device locale for type 0.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LocaleHelperTest {
    private Locale applied(int languageType) {
        Application app = RuntimeEnvironment.getApplication();
        // applyLocale reads the type from the default MMKV store, so writing it here sets what the
        // next call returns.
        MMKV.defaultMMKV().encode("rhythmLanguageType", languageType);
        return LocaleHelper.applyLocale(app).getResources().getConfiguration().getLocales().get(0);
    }

    @Test
    @Config(qualifiers = "fr-rFR") // the device's locale
    public void applyLocaleFollowsTheStoredLanguageType() {
        Locale before = Locale.getDefault();
        String country = RhythmState.Companion.getInstance().countryCode;
        assertEquals(new Locale("es", country), applied(4));
        assertEquals(new Locale("ar", country), applied(8));
        assertEquals(Locale.FRANCE, applied(0));
        // The JVM default locale is put back so later tests start from the same one.
        Locale.setDefault(before);
    }
}
