/*
 * Static forwards with no logic of their own, so behaviour such as the main-thread posting, the
 * default flag and a null duration shown as zero comes from the targets.
 */
package util;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import imaging.FlagLoader;
import toast.ToastHelper;

public final class AppUtils {
    // AppUtils.showMessage: another name for toast.ToastHelper.show
    public static void showMessage(String message) {
        ToastHelper.show(message);
    }

    // AppUtils.loadFlag: another name for imaging.FlagLoader.load
    public static void loadFlag(ImageFilterView view, String name) {
        FlagLoader.load(view, name);
    }

    // AppUtils.formatDuration: another name for ClickGuard.formatDuration
    public static String formatDuration(Long millis) {
        return ClickGuard.formatDuration(millis);
    }
}
