package com.selnovik;

import com.google.inject.AbstractModule;

/**
 * Guice bindings for the client path settings and for the stub API, whose implementation always
 * throws.
 */
public class ClientServiceBindingModule extends AbstractModule {
    @Override
    protected void configure() {
        bind(ClientPathSource.class)
                .to(ClientPathConfig.class);

        bind(StubApi.class)
                .to(StubService.class);
    }
}
