package com.selnovik;

import com.google.inject.AbstractModule;

public class ServerModule extends AbstractModule
{
    /**
     * Guice bindings: ServerSettings resolves to ServerConfig, ServerControl to
     * ServerControlImpl, and DatabaseConnector (looked up through the application injector) to
     * DerbyDatabaseManager, whose pool is shared by all its instances; AppInfo (read by Platform
     * and LogConfig) to ServerIdentity.
     */
    protected void configure()
    {
        bind(ServerSettings.class).to(ServerConfig.class);
        bind(ServerControl.class).to(ServerControlImpl.class);
        bind(DatabaseConnector.class).to(DerbyDatabaseManager.class);
        bind(AppInfo.class).to(ServerIdentity.class);
    }
}
