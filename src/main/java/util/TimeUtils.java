package util;

// TimeUtils.formatTime: the name a first-commit caller uses for ClickGuard.formatDuration
public final class TimeUtils {
    public static String formatTime(Long millis) {
        return ClickGuard.formatDuration(millis);
    }
}
