/*
 * Being a Binder, an instance can be passed wherever an IBinder is expected; it overrides no
 * Binder method and only carries the two final ids.
 */
package app.ads;

import android.os.Binder;

/**
 * The ids of an ad response, passed as a binder.
 */
public final class AdSignalPayload extends Binder {
    public final String creativeId;
    public final String responseId;

    public AdSignalPayload(String creativeId, String responseId) {
        this.creativeId = creativeId;
        this.responseId = responseId;
    }
}
