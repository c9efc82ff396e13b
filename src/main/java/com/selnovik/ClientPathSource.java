package com.selnovik;

/**
 * The client program's identity: its data folder below the user's application data, its level
 * and its name.
 */
public interface ClientPathSource {

    String getPath();

    int getVersion();

    String getName();
}
