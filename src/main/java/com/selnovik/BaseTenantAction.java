/*
 * Abstract refreshable component whose subclasses must each supply their own reload behaviour.
 */
package com.selnovik;

public abstract class BaseTenantAction extends AbstractRefreshableComponent {
	@Override
	public abstract void reload();
}
