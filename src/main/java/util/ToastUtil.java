package util;

import toast.ToastHelper;

// ToastUtil.show: the name some first-commit callers use for toast.ToastHelper.show
public final class ToastUtil {
    public static void show(String message) {
        ToastHelper.show(message);
    }
}
