/*
 * Base for media sources that keeps listener bookkeeping and calls subclass hooks at each
 * transition. prepareSourceInternal runs on the first prepare. onEnabled runs when the enabled set
 * goes from empty to non-empty, and onDisabled when it empties again. releaseSourceInternal runs
 * when the last source listener is released. refreshSourceInfo caches the timeline and pushes it
 * to every listener, and listeners that prepare later get the cached timeline at once. Video and
 * audio event listeners are kept as handler-paired entries in two separate dispatchers.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * sourceListeners holds every prepared listener, and enabledListeners the enabled subset. The
 * source is prepared once per looper and released when its last listener is released.
 */
public abstract class BaseMediaSource implements MediaSource {

    public final ArrayList sourceListeners = new ArrayList<>(1);
    public final HashSet enabledListeners = new HashSet<>(1);
    public final EventDispatcher eventDispatcher = new EventDispatcher();
    public final DrmEventDispatcher drmEventDispatcher = new DrmEventDispatcher();
    public MediaTimeline timeline;
    public Looper looper;
    public PlayerInfo playerId;

    @Override
    public void checkForErrors() {

    }

    @Override
    public final void enable(SourceListener listener) {
        // Enabling requires a prior prepareSource, which is what sets looper.
        Objects.requireNonNull(this.looper);
        boolean isEmpty = this.enabledListeners.isEmpty();
        this.enabledListeners.add(listener);
        // Only the first enabled listener triggers onEnabled; later ones just join the set.
        if (isEmpty) {
            this.onEnabled();
        }
    }

    @Override
    public final void removeEventListener(VideoEventListener listener) {
        // The copy-on-write list allows removal during iteration, and every entry holding this
        // listener is removed.
        for (EventListenerEntry entry : (CopyOnWriteArrayList<EventListenerEntry>) this.eventDispatcher.listeners) {
            if (entry.listener == listener) {
                this.eventDispatcher.listeners.remove(entry);
            }
        }
    }

    @Override
    public final void addEventListener(Handler handler, VideoEventListener listener) {
        this.eventDispatcher.listeners.add(new EventListenerEntry(handler, listener));
    }

    @Override
    public final void addAudioEventListener(Handler handler, AudioEventListener listener) {
        this.drmEventDispatcher.listeners.add(new DrmListenerEntry(handler, listener));
    }

    @Override
    public final void prepareSource(SourceListener listener, TransferObserver transferObserver, PlayerInfo playerId) {
        Looper myLooper = Looper.myLooper();
        Looper looper = this.looper;
        // Every prepare must happen on the looper of the first one; a different thread's looper
        // fails checkState.
        Checks.checkState(looper == null || looper == myLooper);
        this.playerId = playerId;
        // The timeline is read before this listener is added so that the cached state decides the
        // branch below.
        MediaTimeline timeline = this.timeline;
        this.sourceListeners.add(listener);
        if (this.looper == null) {
            this.looper = myLooper;
            // The first listener is put in the enabled set directly, so onEnabled is not called
            // for it.
            this.enabledListeners.add(listener);
            this.prepareSourceInternal(transferObserver);
        } else if (timeline != null) {
            this.enable(listener);
            listener.onSourceInfoRefreshed(this, timeline);
        }
    }

    @Override
    public final void disable(SourceListener listener) {
        boolean isEmpty = this.enabledListeners.isEmpty();
        this.enabledListeners.remove(listener);
        // onDisabled fires only on the non-empty-to-empty transition; removing an absent listener
        // from an empty set does nothing.
        if (!isEmpty && this.enabledListeners.isEmpty()) {
            this.onDisabled();
        }
    }

    @Override
    public final void releaseSource(SourceListener listener) {
        this.sourceListeners.remove(listener);
        // Releasing the last listener resets all prepare-time state, so the source can be prepared
        // again, even on another looper.
        if (this.sourceListeners.isEmpty()) {
            this.looper = null;
            this.timeline = null;
            this.playerId = null;
            this.enabledListeners.clear();
            this.releaseSourceInternal();
        } else {
            // Other listeners remain, so only this listener's enabled status is dropped.
            this.disable(listener);
        }
    }

    @Override
    public final void removeAudioEventListener(AudioEventListener listener) {
        for (DrmListenerEntry entry : (CopyOnWriteArrayList<DrmListenerEntry>) this.drmEventDispatcher.listeners) {
            if (entry.listener == listener) {
                this.drmEventDispatcher.listeners.remove(entry);
            }
        }
    }

    public void onEnabled() {
    }

    public void onDisabled() {
    }

    public abstract void prepareSourceInternal(TransferObserver transferObserver);

    public final PlayerInfo getPlayer() {
        PlayerInfo player = this.playerId;
        // Valid only between prepareSource and the final releaseSource, which clears playerId.
        Checks.checkNotNull(player);
        return player;
    }

    @Override
    public void onIdle() {
    }

    public abstract void releaseSourceInternal();

    /**
     * Notifies every prepared listener in registration order, including ones that are not enabled.
     */
    public final void refreshSourceInfo(MediaTimeline timeline) {
        this.timeline = timeline;
        ArrayList listeners = this.sourceListeners;
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            ((SourceListener) listeners.get(i)).onSourceInfoRefreshed(this, timeline);
        }
    }
}
