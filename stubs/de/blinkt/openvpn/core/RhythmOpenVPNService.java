// Stands in for the app's own fork of OpenVPN for Android core (de.blinkt.openvpn.core), which is
// not published on Maven Central: where the fork keeps the management binder of the bound
// OpenVPNService (null until bound).
package de.blinkt.openvpn.core;

public final class RhythmOpenVPNService {
    public static IOpenVPNServiceInternal binder;

    private RhythmOpenVPNService() {
    }
}
