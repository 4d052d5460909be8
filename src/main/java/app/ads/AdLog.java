/*
 * Writes ad errors to Android's log under the tag Ads, with the throwable's stack trace.
 */
package app.ads;

import android.util.Log;

public final class AdLog {
    public static void error(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
