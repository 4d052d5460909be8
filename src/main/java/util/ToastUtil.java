/*
 * Adds nothing; the toast still appears only after the caller returns.
 */
package util;

import toast.ToastHelper;

// ToastUtil.show: another name for toast.ToastHelper.show
public final class ToastUtil {
    public static void show(String message) {
        ToastHelper.show(message);
    }
}
