// Stands in for OpenVPN for Android (module de.blinkt.openvpn), which no registry here serves: the
// profile a tunnel is started with.
package de.blinkt.openvpn;

public class VpnProfile {
    public String mName;
    public String mServerName = "openvpn.example.com";
    public String mServerPort = "1194";
    public boolean mUseUdp = true;

    public VpnProfile(String name) {
        this.mName = name;
    }
}
