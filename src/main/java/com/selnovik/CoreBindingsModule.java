/*
 * Guice bindings that resolve AppInfo to DesktopDataLocation and IndexSelectionListener to
 * DisabledFeatureStub, whose methods all throw.
 */
package com.selnovik;

import com.google.inject.AbstractModule;

public class CoreBindingsModule extends AbstractModule {

	@Override
	protected void configure() {
		bind(AppInfo.class).to(DesktopDataLocation.class);
		bind(IndexSelectionListener.class).to(DisabledFeatureStub.class);
	}

}
