/*
 * Adds nothing; a null duration still formats as 00:00:00.
 */
package util;

// TimeUtils.formatTime: another name for ClickGuard.formatDuration
public final class TimeUtils {
    public static String formatTime(Long millis) {
        return ClickGuard.formatDuration(millis);
    }
}
