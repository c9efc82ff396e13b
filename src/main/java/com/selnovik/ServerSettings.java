package com.selnovik;

/**
 * The server program's identity: its data folder below the user's application data, its port
 * number and its name.
 */
public interface ServerSettings {

    String getPath();

    int getPort();

    String getName();
}
