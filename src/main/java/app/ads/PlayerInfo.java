package app.ads;

/**
 * The player a source is prepared for.
 */
public final class PlayerInfo {
}
