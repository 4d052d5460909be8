/*
 * Mutable per-sample metadata: a reusable MediaCodec.CryptoInfo plus timestamp, flags, offset and
 * type.
 */
package app.ads;

import android.media.MediaCodec;

public final class SampleInfo {

    public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
    public long timestamp;
    public int flags;
    public int offset;
    public int type;
}
