/*
 * Shared static click state for the listeners that skip repeated clicks, plus a toast passthrough.
 */
package utils;

import toast.ToastHelper;

/**
 * The click slot of the home, map, report, settings and web listeners that ignore a repeated
 * click on the same view within a second; the other listeners keep theirs in util.ClickGuard.
 */
public final class UiUtils {
    /**
     * Hash of the view clicked last; the listeners compare the next click's view against it.
     */
    public static int lastClickHash;
    /**
     * Time of that click, used for the one-second window.
     */
    public static long lastClickTime;

    private UiUtils() {
    }

    // showMessage: another name for toast.ToastHelper.show
    public static void showMessage(String message) {
        ToastHelper.show(message);
    }
}
