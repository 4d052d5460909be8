/*
 * Keeps audio listener entries in a copy-on-write list, so iterating it while entries are added or
 * removed never throws ConcurrentModificationException.
 */
package app.ads;

import java.util.concurrent.CopyOnWriteArrayList;

public final class DrmEventDispatcher {
    public final CopyOnWriteArrayList<DrmListenerEntry> listeners = new CopyOnWriteArrayList<>();
}
