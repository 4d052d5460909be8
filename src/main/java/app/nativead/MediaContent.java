package app.nativead;

/**
 * The media of a native ad.
 */
public interface MediaContent {
}
