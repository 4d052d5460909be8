package app.ad.value;

import android.webkit.ValueCallback;

/**
 * Shared no-op callback for evaluateJavascript when the script result is not needed.
 */
public final class EmptyValueCallback implements ValueCallback<String> {
    public static final EmptyValueCallback INSTANCE = new EmptyValueCallback();

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(String str) {
        // The result of the injected script is ignored
    }
}
