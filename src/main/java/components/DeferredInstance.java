/*
 * Hands out one instance that arrives later. set stores it and drains the waiting handlers, while
 * whenAvailable either queues a handler or runs it at once. Both read and change instance and
 * pending under the same lock, so a handler cannot slip in between the store and the drain and be
 * lost.
 */
package components;

import inject.DeferredProvider;
import inject.InstanceProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * A provider whose instance arrives later. get() is null until set() supplies it; handlers given
 * to whenAvailable run once it is there, in the order they were given, or at once if it already is.
 */
public final class DeferredInstance<T> implements DeferredProvider<T>, InstanceProvider<T> {
    private final List<Handler<T>> pending = new ArrayList<>();
    private volatile T instance;

    public void set(T instance) {
        List<Handler<T>> ready;
        synchronized (this) {
            this.instance = instance;
            ready = new ArrayList<>(pending);
            pending.clear();
        }
        // Handlers run outside the lock on a copy of the list, so a handler can call back into
        // this object without blocking.
        for (Handler<T> handler : ready) {
            handler.apply(this);
        }
    }

    @Override
    public T get() {
        return instance;
    }

    @Override
    public void whenAvailable(Handler<T> handler) {
        synchronized (this) {
            if (instance == null) {
                pending.add(handler);
                return;
            }
        }
        // Running the handler outside the lock keeps slow handlers from holding up set on other
        // threads.
        handler.apply(this);
    }
}
