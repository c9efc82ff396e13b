package com.selnovik;

import java.io.File;

public class ServerConfig implements ServerSettings
{
    private static final String SERVER_NAME = "server";

    /**
     * A relative path joined with the platform separator, for example "SelnoVik/server" on
     * Unix.
     */
    private static final String SERVER_PATH = "SelnoVik" + File.separator + SERVER_NAME;

    @Override
    public String getPath()
    {
        return SERVER_PATH;
    }

    @Override
    public int getPort()
    {
        return 2;
    }

    @Override
    public String getName()
    {
        return SERVER_NAME;
    }
}
