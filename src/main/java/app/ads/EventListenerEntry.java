/*
 * Both fields are final, so an entry keeps its handler and listener for life; EventDispatcher
 * holds these entries.
 */
package app.ads;

import android.os.Handler;

/**
 * A listener with the handler it is called on.
 */
public final class EventListenerEntry {
    public final Handler handler;
    public final VideoEventListener listener;

    public EventListenerEntry(Handler handler, VideoEventListener listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
