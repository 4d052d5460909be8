/*
 * Takes the token store through three states and checks AppConfig's expiry verdict for each: no
 * token yet, a token close to its end time, and a token with time to spare.
 */
package app.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import storage.RhythmStorage;
import zentetro.rhythm.net.RhythmDataNetUtil;

// AppConfig.isTokenExpired over what the net helper's tokenStore saved: expired with no token or
// under 10 minutes left.
@RunWith(RobolectricTestRunner.class)
public class TokenExpiryTest {
    /**
     * One minute in milliseconds, the unit of System.currentTimeMillis.
     */
    private static final long MINUTE = 60_000L;

    @Before
    public void setUp() {
        // MMKV has to be initialised before the token store can read or write.
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void tokenExpiresWithoutTokenOrWithinTenMinutes() {
        AppConfig config = AppConfig.Companion.getInstance();
        RhythmStorage tokenStore = RhythmDataNetUtil.Companion.getInstance().getTokenStore();
        // An hour is left, but no token has been saved yet, so it still counts as expired.
        tokenStore.saveNullityTime(System.currentTimeMillis() + 60 * MINUTE);
        assertTrue(config.isTokenExpired());

        tokenStore.saveEncrypt("token-1");
        // 9 minutes left falls inside the 10-minute margin.
        tokenStore.saveNullityTime(System.currentTimeMillis() + 9 * MINUTE);
        assertTrue(config.isTokenExpired());

        // 11 minutes left clears the margin.
        tokenStore.saveNullityTime(System.currentTimeMillis() + 11 * MINUTE);
        assertFalse(config.isTokenExpired());
    }

}
