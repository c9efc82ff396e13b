/*
 * Dispatches clicks from the four document buttons to the matching DocumentTabbedTableComponent
 * action by comparing the event source with the owner's button fields. A DataAccessException with
 * one specific code is logged and shown as a missing-file error, and any other is logged and
 * rethrown.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import com.drarara.ui.UiContext;

class DocumentActionListener extends BusyGuardedActionListener {
	
	    final DocumentTabbedTableComponent owner;

		public DocumentActionListener(DocumentTabbedTableComponent owner, UiContext context) {
			super(context, true);
			this.owner = owner;	
		}
		
		@Override
		public void onAction(ActionEvent e)
		{
	    try {
		 Object source = e.getSource();
		 // Identity comparison works because createExtraButtons registers this single listener on
		 // all four buttons.
		 if (source == owner.previewButton) {
			owner.preview();
		 } else if (source == owner.printButton) {
			owner.print();
		 } else if (source == owner.emailButton) {
			owner.email();
		 } else if (source == owner.exportButton) {
			owner.export();
		  }
		} catch (DataAccessException ex) {
		DocumentTabbedTableComponent.log.error(ex.getMessage());
		if ("1012130956pm".equals(ex.getCode())) {
			MessageDialogs.showError("Could not locate document file in database", "Error Retrieving Document");
		} else
			throw ex;
		}
	  }
    }
