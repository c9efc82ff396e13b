package com.selnovik;

import com.google.inject.AbstractModule;

public class ServerModule extends AbstractModule
{
    /**
     * Guice bindings: ServerSettings resolves to ServerConfig, and ServerControl to
     * ServerControlImpl.
     */
    protected void configure()
    {
        bind(ServerSettings.class).to(ServerConfig.class);
        bind(ServerControl.class).to(ServerControlImpl.class);
    }
}
