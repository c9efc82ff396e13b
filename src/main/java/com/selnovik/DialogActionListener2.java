/*
 * Implements onAction for BusyGuardedActionListener by comparing the event source with the
 * dialog's save and cancel buttons and calling onSave or onCancel; any other source is ignored.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import com.drarara.ui.UiContext;

class DialogActionListener2 extends BusyGuardedActionListener
{

	public DialogActionListener2(ButtonDialog buttondialog, UiContext uicontext)
	{
		super(uicontext, true);
		dialog = buttondialog;
	}

	@Override
	public void onAction(ActionEvent actionevent)
	{
		Object obj = actionevent.getSource();
		if (obj == dialog.saveButton)
		{
			dialog.onSave(actionevent);
		}
		if (obj == dialog.cancelButton)
		{
			dialog.onCancel(actionevent);
		}
	}

	final ButtonDialog dialog;
}
