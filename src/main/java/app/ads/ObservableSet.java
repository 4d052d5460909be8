/*
 * Fans one action out to every listener, handing each call to that listener's own executor, so
 * notifyListeners returns without waiting for any listener to run.
 */
package app.ads;

import app.events.ListenerActions;

import java.util.Set;

/**
 * Listeners, each with its executor; an action reaches each listener on that executor.
 */
public class ObservableSet {
    public final Set<ExecutorListener> listeners;

    public ObservableSet(Set<ExecutorListener> listeners) {
        this.listeners = listeners;
    }

    public final synchronized void notifyListeners(ListenerActions action) {
        for (ExecutorListener entry : listeners) {
            // The lambda captures its own entry, so every task calls its own listener even after
            // the loop has moved on.
            entry.executor.execute(() -> action.apply(entry.listener));
        }
    }
}
