package com.selnovik;

import com.google.inject.AbstractModule;

/**
 * Guice bindings for the client path settings (also as AppInfo) and for the stub API, whose
 * implementation always throws.
 */
public class ClientServiceBindingModule extends AbstractModule {
    @Override
    protected void configure() {
        bind(ClientPathSource.class)
                .to(ClientPathConfig.class);

        bind(StubApi.class)
                .to(StubService.class);

        // Read by Platform (the data folder) and SystemType.
        bind(AppInfo.class).to(ClientIdentity.class);
    }
}
