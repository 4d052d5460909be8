/*
 * The three fields are plain statics with no logic here; callers compare and update them.
 */
package util;

import java.util.Locale;

/**
 * The last accepted click, shared by the click listeners that ignore a repeated click on the same
 * view within a second, and the "HH:mm:ss" text of a duration.
 */
public final class ClickGuard {
    public static int lastViewId;
    // the popups' listeners keep their own last view
    public static int lastViewHash;
    public static long lastClickTime;

    private ClickGuard() {
    }

    // A null duration shows as zero.
    public static String formatDuration(Long millis) {
        long seconds = millis == null ? 0L : millis / 1000;
        // Example: 3,725,000 ms is 3725 s, shown as "01:02:05"; past 99 hours the hour field grows
        // beyond two digits.
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
