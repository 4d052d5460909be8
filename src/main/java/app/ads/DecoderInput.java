package app.ads;

/**
 * The format of the buffers a FrameBufferProcessor takes or gives.
 */
public final class DecoderInput {
}
