package com.selnovik;

import java.net.InetAddress;

import lombok.SneakyThrows;

/**
 * Identity of the running server: its id (the host name, sent with licence checks), and the
 * newest version offered for it.
 */
public class ServerInfo {

    public static final String serverId = hostName();

    @SneakyThrows
    private static String hostName() {
        return InetAddress.getLocalHost().getHostName();
    }

    /**
     * This program is the installed server, not a hosted one.
     */
    public static boolean isCloud() {
        return false;
    }

    /**
     * The newest version published, or null when it is the given one or cannot be read.
     */
    public static String getLatestVersion(String version) {
        return VersionChecker2.checkForUpdate(version);
    }
}
