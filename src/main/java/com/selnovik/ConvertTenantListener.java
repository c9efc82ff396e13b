/*
 * Action handler that sends each button action to the owning tenant panel's convertTenant. The
 * context and active flag go to ActionHandler.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import com.drarara.ui.UiContext;

/**
 * Handler for the convert tenant button
 */
class ConvertTenantListener extends ActionHandler
{
	final TenantListPanel panel;

	ConvertTenantListener(TenantListPanel panel, UiContext context, boolean isActive)
	{
		super(context, isActive);
		this.panel = panel;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onAction(ActionEvent ae)
	{
		panel.convertTenant();
	}
}
