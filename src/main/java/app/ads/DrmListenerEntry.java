package app.ads;

public final class DrmListenerEntry {
    public final AudioEventListener listener;

    public DrmListenerEntry(AudioEventListener listener) {
        this.listener = listener;
    }
}
