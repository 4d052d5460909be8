/*
 * The context is read when show is called. The toast appears only after the caller returns and the
 * main thread runs the post.
 */
package toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.core.AppConfig;

/**
 * Shows a message as a short Toast, posted to the main thread so any thread may call it.
 */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static void show(String message) {
        Context context = AppConfig.Companion.getInstance().getBaseContext();
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
    }
}
