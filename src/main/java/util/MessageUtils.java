/*
 * Adds nothing over ToastHelper.show; one call gives one short Toast.
 */
package util;

import toast.ToastHelper;

// MessageUtils.show: another name for toast.ToastHelper.show
public final class MessageUtils {
    public static void show(String message) {
        ToastHelper.show(message);
    }
}
