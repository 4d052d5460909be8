// Stands in for OpenVPN for Android (module de.blinkt.openvpn), which is not published on Maven
// Central: the profile a tunnel is started with. The stand-in's tunnel reads nothing from it.
package de.blinkt.openvpn;

public class VpnProfile {
}
