/*
 * One listener shared by the four extra buttons of the document detail tab. It dispatches on the
 * event source to preview, print, email or export. A DataException carrying one specific code is
 * reported to the user, and any other DataException is logged and rethrown.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import com.drarara.ui.UiContext;

class DocumentButtonAction extends BusyGuardedActionListener {
	final DocumentDetailTab owner;

	public DocumentButtonAction(final DocumentDetailTab owner, final UiContext ui) {
		// Unlike the filter actions, this passes true to the busy-guard superclass.
		super(ui, true);
		
		this.owner = owner;
	}

// Interface

	@Override
	public void onAction(final ActionEvent e) {
		try {
			final Object source = e.getSource();			
			// Dispatch compares references, so the buttons must be the same instances created by
			// createExtraButtons.
			if(source == owner.previewButton) {
				owner.preview();
			} else if(source == owner.printButton) {
				owner.print();
			} else if(source == owner.emailButton) {
				owner.email();
			} else if(source == owner.exportButton) {
				owner.export();
			}
		} catch (final DataException e2) {
			DocumentDetailTab.log.error(e2.getMessage());
			// Only this code becomes an error dialog; other codes are logged here and still
			// propagate.
			if(!"1012130956pm".equals(e2.getCode())) {
				throw e2;
			}
			MessageDialogs.showError("Could not locate document file in database", "Error Retrieving Document");
		}
	}
}
