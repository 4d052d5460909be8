/*
 * FINISHED casts each listener to CompletionListener, so passing any other listener type throws a
 * ClassCastException.
 */
package app.events;

import app.ads.CompletionListener;

/**
 * What to tell one listener.
 */
public interface ListenerActions {
    ListenerActions FINISHED = listener -> ((CompletionListener) listener).onComplete();

    void apply(Object listener);
}
