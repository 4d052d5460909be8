package util;

import toast.ToastHelper;

// AppUtils.showMessage: the name some first-commit callers use for toast.ToastHelper.show
public final class AppUtils {
    public static void showMessage(String message) {
        ToastHelper.show(message);
    }
}
