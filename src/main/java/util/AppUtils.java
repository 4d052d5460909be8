package util;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import imaging.FlagLoader;
import toast.ToastHelper;

public final class AppUtils {
    // AppUtils.showMessage: the name some first-commit callers use for toast.ToastHelper.show
    public static void showMessage(String message) {
        ToastHelper.show(message);
    }

    // AppUtils.loadFlag: the name a first-commit caller uses for imaging.FlagLoader.load
    public static void loadFlag(ImageFilterView view, String name) {
        FlagLoader.load(view, name);
    }

    // AppUtils.formatDuration: the name a first-commit caller uses for ClickGuard.formatDuration
    public static String formatDuration(Long millis) {
        return ClickGuard.formatDuration(millis);
    }
}
