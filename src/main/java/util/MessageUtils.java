package util;

import toast.ToastHelper;

// MessageUtils.show: the name some first-commit callers use for toast.ToastHelper.show
public final class MessageUtils {
    public static void show(String message) {
        ToastHelper.show(message);
    }
}
