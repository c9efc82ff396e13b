package com.selnovik;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * The address of this machine on the network, as shown to the user.
 */
public class NetworkUtil {

    /**
     * The address, or null when this machine's name cannot be resolved.
     */
    public static String localIpAddress() {
        try {
            return InetAddress.getLocalHost().getHostAddress();
        } catch (UnknownHostException e) {
            return null;
        }
    }

    public static String getIpAddress() {
        return localIpAddress();
    }
}
