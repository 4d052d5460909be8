/*
 * Freezes a ListenerRegistry into a value. The constructor copies each listener set into a new
 * HashSet, while the event sink is shared by reference. Later additions to or removals from the
 * registry's sets leave the bundle unchanged, and changes to the bundle's sets leave the registry
 * unchanged.
 */
package app.ads;

import java.util.HashSet;
import java.util.Set;

/**
 * The registry's listener sets as they stood at build(); later additions to the registry do not
 * reach it.
 */
public final class ListenerBundle {
    public final EventSink eventSink;
    /**
     * Each set below is a public final reference to a mutable HashSet, so anyone holding the
     * bundle can still add or remove listeners; only the registry is kept apart.
     */
    public final Set<ExecutorListener> pausedListeners;
    public final Set<ExecutorListener> privacyListeners;
    public final Set<ExecutorListener> appEventListeners;
    public final Set<ExecutorListener> footerListeners;
    public final Set<ExecutorListener> adLoadListeners;
    public final Set<ExecutorListener> closeListeners;
    public final Set<ExecutorListener> nativeListeners;
    public final Set<ExecutorListener> sizeListeners;
    public final Set<ExecutorListener> renderListeners;
    public final Set<ExecutorListener> fullScreenListeners;
    public final Set<ExecutorListener> rewardListeners;
    public final Set<ExecutorListener> videoListeners;
    public final Set<ExecutorListener> errorListeners;
    public final Set<ExecutorListener> lifecycleListeners;

    @SuppressWarnings("unchecked")
    public ListenerBundle(ListenerRegistry registry) {
        // The sink is not copied, so the bundle and the registry point at the same EventSink
        // object.
        this.eventSink = registry.eventSink;
        // A null set in the registry makes this copy throw a NullPointerException. Iterating the
        // copy visits listeners in hash order, not in the order they were added.
        this.pausedListeners = new HashSet<>(registry.pausedListeners);
        this.privacyListeners = new HashSet<>(registry.privacyListeners);
        this.appEventListeners = new HashSet<>(registry.appEventListeners);
        this.footerListeners = new HashSet<>(registry.footerListeners);
        this.adLoadListeners = new HashSet<>(registry.adLoadListeners);
        this.closeListeners = new HashSet<>(registry.closeListeners);
        this.nativeListeners = new HashSet<>(registry.nativeListeners);
        this.sizeListeners = new HashSet<>(registry.sizeListeners);
        this.renderListeners = new HashSet<>(registry.renderListeners);
        this.fullScreenListeners = new HashSet<>(registry.fullScreenListeners);
        this.rewardListeners = new HashSet<>(registry.rewardListeners);
        this.videoListeners = new HashSet<>(registry.videoListeners);
        this.errorListeners = new HashSet<>(registry.errorListeners);
        this.lifecycleListeners = new HashSet<>(registry.lifecycleListeners);
    }
}
