/*
 * Routes presses of the pending-invoice tab's own accept, delete and list buttons to the matching
 * PendingInvoiceTab method.
 */
package com.selnovik;

import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;

class PendingInvoiceButtonListener extends ActionHandler {
	final PendingInvoiceTab owner;

	//---------------------------------------------------------------
	public PendingInvoiceButtonListener(PendingInvoiceTab owner, UiContext context) {
		super(context, true);
		this.owner = owner;
	}

    //---------------------------------------------------------------
    @Override
    public void onAction(ActionEvent e) {
        // Matched by object identity against the buttons that createExtraButtons stored on the
        // owner; any other source is ignored.
        Object presser = e.getSource();
        if (presser == owner.acceptButton) {
			owner.acceptInvoice();
		} else if (presser == owner.deleteButton) {
			owner.deleteInvoice();
		} else if (presser == owner.listButton5) {
			owner.returnToList();
		}
	}

	//---------------------------------------------------------------
	
}
