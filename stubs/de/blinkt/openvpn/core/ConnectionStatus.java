// Stands in for OpenVPN for Android core (de.blinkt.openvpn.core), which is not published on Maven
// Central: the level of a tunnel state.
package de.blinkt.openvpn.core;

/**
 * Only two levels here, while the library's enum has more, such as LEVEL_AUTH_FAILED.
 */
public enum ConnectionStatus {
    LEVEL_CONNECTED,
    LEVEL_NOTCONNECTED
}
