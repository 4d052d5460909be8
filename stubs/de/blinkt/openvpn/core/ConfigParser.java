// Stands in for OpenVPN for Android core (de.blinkt.openvpn.core), which is not published on Maven
// Central: reads an OpenVPN config into a VpnProfile. The stand-in's tunnel takes no setting from
// it, so the parser only checks that the config names a server ("remote HOST") and closes its
// inline <tag> blocks.
package de.blinkt.openvpn.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

import de.blinkt.openvpn.VpnProfile;

public class ConfigParser {
    private boolean hasRemote;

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
                        throw new ConfigParseError(args[0] + " is not closed by " + end);
                    }
                } while (!line.trim().equals(end));
            } else if (args[0].equals("remote") && args.length > 1) {
                hasRemote = true;
            }
        }
    }

    public VpnProfile convertProfile() throws ConfigParseError {
        if (!hasRemote) {
            throw new ConfigParseError("the config names no server to connect to (remote HOST)");
        }
        return new VpnProfile();
    }
}
