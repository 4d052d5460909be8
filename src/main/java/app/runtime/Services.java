/*
 * Groups the ad code's shared helpers as final fields of one static INSTANCE, so each helper is
 * created once along with it and shared by every caller.
 */
package app.runtime;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.ads.SessionSnapshot;

/**
 * The ad code's shared services.
 */
public final class Services {
    public static final Services INSTANCE = new Services();
    public final Clock clock = new Clock();
    public final NetworkUtil util = new NetworkUtil();
    public final Preferences preferences = new Preferences();

    /**
     * The callers read System.currentTimeMillis() and SystemClock.elapsedRealtime() themselves.
     */
    public static final class Clock {
    }

    public static final class NetworkUtil {
        /**
         * The active network's ConnectivityManager type, or -1 without one.
         */
        public int getNetworkType(Context context) {
            ConnectivityManager manager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing ConnectivityManager and the lack of an active network both lead to -1, so
            // callers only need to test for -1.
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            return info == null ? -1 : info.getType();
        }
    }

    public static final class Preferences {
        /**
         * Null until a session's settings are stored.
         */
        public volatile SessionSnapshot sessionSnapshot;

        public SessionSnapshot getSessionSnapshot() {
            return sessionSnapshot;
        }
    }
}
