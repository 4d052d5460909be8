/*
 * Pairs a listener object with the Executor it is paired with; both are fixed at construction.
 */
package app.ads;

import java.util.concurrent.Executor;

public final class ExecutorListener {
    public final Object listener;
    public final Executor executor;

    public ExecutorListener(Object listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }
}
