/*
 * Passes an action event to the LabeledInputPanel's handleAction only when it comes from that
 * panel's actionButton; events from any other source are dropped.
 */
package com.selnovik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SourceFilteredActionListener implements ActionListener {
	final LabeledInputPanel panel;

	SourceFilteredActionListener(LabeledInputPanel labeledinputpanel) {
		panel = labeledinputpanel;
	}

	@Override
	public void actionPerformed(ActionEvent actionevent) {
		if (actionevent.getSource() == panel.actionButton)
			panel.handleAction(actionevent);
	}
}
