package app.ads;

/**
 * A FrameBufferProcessor cannot handle the input format it was given.
 */
public final class BufferException extends Exception {
}
