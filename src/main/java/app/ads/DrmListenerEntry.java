/*
 * Both fields are final, so an entry keeps its handler and listener for life; DrmEventDispatcher
 * holds these entries.
 */
package app.ads;

import android.os.Handler;

/**
 * An audio listener with the handler it is called on.
 */
public final class DrmListenerEntry {
    public final Handler handler;
    public final AudioEventListener listener;

    public DrmListenerEntry(Handler handler, AudioEventListener listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
