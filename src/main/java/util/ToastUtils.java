/*
 * Static helper that passes a message straight to ToastHelper.show.
 */
package util;

import toast.ToastHelper;

// ToastUtils.show: another name for toast.ToastHelper.show
public final class ToastUtils {
    public static void show(String message) {
        ToastHelper.show(message);
    }
}
