package com.selnovik;

/**
 * The server's ServerSettings seen as the AppInfo that the shared platform and logging code reads:
 * the name is the server's folder below the application data folder.
 */
public class ServerIdentity implements AppInfo {

    private final ServerSettings settings = new ServerConfig();

    @Override
    public String getName() {
        return settings.getPath();
    }

    @Override
    public int getLevel() {
        return settings.getPort();
    }

    @Override
    public String getDescription() {
        return settings.getName();
    }
}
