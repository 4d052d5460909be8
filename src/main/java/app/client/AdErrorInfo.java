/*
 * Keeps the failed load's response binder exactly as it was given, so anyone reading it must
 * handle a null value.
 */
package app.client;

import android.os.IBinder;

/**
 * A failed load; responseBinder carries the response's ids, or is null.
 */
public final class AdErrorInfo {
    public final IBinder responseBinder;

    public AdErrorInfo(IBinder responseBinder) {
        this.responseBinder = responseBinder;
    }
}
