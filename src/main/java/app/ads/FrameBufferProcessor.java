/*
 * Contract for a stage that processes DecoderInput and exposes an output ByteBuffer. EMPTY_BUFFER
 * is a shared zero-capacity direct buffer in native byte order.
 */
package app.ads;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public interface FrameBufferProcessor {
    public static final ByteBuffer EMPTY_BUFFER = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());

    boolean isReady();

    DecoderInput process(DecoderInput input) throws BufferException;

    ByteBuffer getBuffer();

    void setBuffer(ByteBuffer buffer);

    void flush();

    void reset();

    void release();

    boolean isEnded();
}
