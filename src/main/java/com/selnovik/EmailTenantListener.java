/*
 * Action handler that passes each button action, event included, to the owning tenant panel's
 * handleEmail, which asks the controller to email the tenant.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import com.drarara.ui.UiContext;

/**
 * Handler for the email tenant button
 */
class EmailTenantListener extends ActionHandler
{
	final TenantListPanel panel;

	EmailTenantListener(TenantListPanel panel, UiContext context, boolean isActive)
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
		panel.handleEmail(ae);
	}
}
