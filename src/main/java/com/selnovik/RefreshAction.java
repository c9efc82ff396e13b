/*
 * Action that asks the owning suggested entries panel to run convertToLate each time it is
 * triggered.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import com.drarara.ui.UiContext;

class RefreshAction extends ActionHandler
{
	final SuggestedEntriesTabbedPanel owner;

	public RefreshAction(SuggestedEntriesTabbedPanel panel, UiContext context)
	{
		super(context, true);
		owner = panel;
	}

	@Override
	public void onAction(ActionEvent actionevent)
	{
		owner.convertToLate();
	}
}
