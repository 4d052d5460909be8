/*
 * Declares how listeners drive one media source through preparing, enabling, disabling and
 * releasing it. Video and audio event listeners are added together with the Handler that their
 * callbacks run on, and are removed without one.
 */
package app.ads;

import android.os.Handler;

/**
 * A source of media that listeners prepare, enable, disable and release.
 */
public interface MediaSource {
    void checkForErrors();

    void enable(SourceListener listener);

    void removeEventListener(VideoEventListener listener);

    void addEventListener(Handler handler, VideoEventListener listener);

    void addAudioEventListener(Handler handler, AudioEventListener listener);

    void prepareSource(SourceListener listener, TransferObserver transferObserver, PlayerInfo playerId);

    void disable(SourceListener listener);

    void releaseSource(SourceListener listener);

    void removeAudioEventListener(AudioEventListener listener);

    void onIdle();
}
