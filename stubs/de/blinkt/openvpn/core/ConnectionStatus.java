// Stands in for OpenVPN for Android core (de.blinkt.openvpn.core): the level of a tunnel state.
package de.blinkt.openvpn.core;

public enum ConnectionStatus {
    LEVEL_CONNECTED,
    LEVEL_NOTCONNECTED
}
