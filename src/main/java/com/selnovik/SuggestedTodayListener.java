/*
 * Sends clicks of the table's today button to acceptWithToday on the owning panel.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;

class SuggestedTodayListener
	extends BusyGuardedActionListener
{
	final SuggestedEntriesTabbedPanel owner;

	SuggestedTodayListener(SuggestedEntriesTabbedPanel owner, UiContext ui)
	{
		super(ui);
		this.owner = owner;
	}

	@Override
	public void onAction(ActionEvent actionEvent)
	{
		owner.acceptWithToday();
	}
}
