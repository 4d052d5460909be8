package util;

import toast.ToastHelper;

// ToastUtils.show: the name some first-commit callers use for toast.ToastHelper.show
public final class ToastUtils {
    public static void show(String message) {
        ToastHelper.show(message);
    }
}
