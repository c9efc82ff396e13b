package com.selnovik;

import com.google.inject.AbstractModule;

public class ServiceModule extends AbstractModule
{
    /**
     * Guice bindings: DatabaseConnector resolves to DerbyDatabaseManager, Stoppable to
     * ServiceStopper, and DatabaseConnection to ServerDatabaseConnection.
     */
    protected void configure()
    {
        bind(DatabaseConnector.class).to(DerbyDatabaseManager.class);
        bind(Stoppable.class).to(ServiceStopper.class);
        bind(DatabaseConnection.class).to(ServerDatabaseConnection.class);
    }
}
