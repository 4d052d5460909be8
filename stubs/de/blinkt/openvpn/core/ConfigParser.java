// Stands in for OpenVPN for Android core (de.blinkt.openvpn.core): reads an OpenVPN config into a
// VpnProfile. Only what the stand-in's tunnel uses is taken: the first "remote" (host, port,
// protocol) and "proto"; inline <tag> blocks must be closed.
package de.blinkt.openvpn.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

import de.blinkt.openvpn.VpnProfile;

public class ConfigParser {
    private String[] remote;
    private String proto;

    public static class ConfigParseError extends Exception {
        public ConfigParseError(String reason) {
            super(reason);
        }
    }

    public void parseConfig(Reader reader) throws IOException, ConfigParseError {
        BufferedReader lines = new BufferedReader(reader);
        String line;
        while ((line = lines.readLine()) != null) {
            String trimmed = line.trim();
            if (trimmed.isEmpty() || trimmed.startsWith("#") || trimmed.startsWith(";")) {
                continue;
            }
            String[] args = trimmed.split("\\s+");
            if (args[0].startsWith("<") && args[0].endsWith(">")) {
                String end = "</" + args[0].substring(1);
                do {
                    line = lines.readLine();
                    if (line == null) {
                        throw new ConfigParseError("No closing tag found for " + args[0]);
                    }
                } while (!line.trim().equals(end));
            } else if (args[0].equals("remote") && remote == null) {
                remote = args;
            } else if (args[0].equals("proto") && args.length > 1) {
                proto = args[1];
            }
        }
    }

    public VpnProfile convertProfile() throws ConfigParseError {
        if (remote == null || remote.length < 2) {
            throw new ConfigParseError("No remote in the config");
        }
        VpnProfile profile = new VpnProfile("converted Profile");
        profile.mServerName = remote[1];
        if (remote.length > 2) {
            profile.mServerPort = remote[2];
        }
        String protocol = remote.length > 3 ? remote[3] : proto;
        if (protocol != null) {
            profile.mUseUdp = protocol.startsWith("udp");
        }
        return profile;
    }
}
