/*
 * Contract exposing a timestamp and a settable ProgressListener.
 */
package app.ads;

public interface TimestampSource {
    long getTimestamp();

    void setListener(ProgressListener listener);

    ProgressListener getListener();
}
