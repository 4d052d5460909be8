/*
 * The order of the constants matters: ordinals 0 to 6 line up with the arrange values, so
 * inserting or reordering any of the first seven breaks that mapping.
 */
package config;

/**
 * The ad slots. The first seven follow the order of the ad config's arrange values 0 to 6.
 */
public enum AdType {
    RHYTHM_OTHER,
    RHYTHM_REPORT,
    RHYTHM_MAP_NODE_BACK,
    RHYTHM_CONNECT_VPN,
    RHYTHM_DISCONNECT_VPN,
    RHYTHM_COLD_START,
    RHYTHM_BANNER,
    RHYTHM_HOT_START
}
