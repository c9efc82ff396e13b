package com.selnovik;

/**
 * The client's ClientPathSource seen as the AppInfo that the shared platform code reads: the name
 * is the client's folder below the application data folder, the level 1 (client).
 */
public class ClientIdentity implements AppInfo {

    private final ClientPathSource settings = new ClientPathConfig();

    @Override
    public String getName() {
        return settings.getPath();
    }

    @Override
    public int getLevel() {
        return settings.getVersion();
    }

    @Override
    public String getDescription() {
        return settings.getName();
    }
}
