package com.selnovik;

public class ServerConstants {
    /**
     * The network port the server listens on and the client connects to.
     */
    public static int port = 8081;
}
