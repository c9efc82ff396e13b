/*
 * Guice bindings that route the database service and connection to the embedded implementations
 * and make DatabaseStartupHook the Refreshable, so a refresh reruns AppSetup.
 */
package com.selnovik;

import com.google.inject.AbstractModule;

public class DatabaseBindingsModule extends AbstractModule {

	@Override
	protected void configure() {
		bind(DatabaseService.class).to(EmbeddedDatabaseManager.class);
		bind(Refreshable.class).to(DatabaseStartupHook.class);
		bind(DatabaseConnection.class).to(EmbeddedDatabaseConnection.class);
	}
}
