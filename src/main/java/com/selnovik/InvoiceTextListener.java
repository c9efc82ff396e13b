/*
 * Marks the invoice edit tab dirty when text is inserted into or removed from a watched document,
 * unless setState has switched it to suppressed. It is the text-field counterpart of
 * InvoiceComboListener and uses the same two state values.
 */
package com.selnovik;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class InvoiceTextListener implements DocumentListener {
	public static final int STATE_ACTIVE = 0;
	public static final int STATE_SUPPRESSED = 1;
    InvoiceEditTab invoiceTab;
	private int state = STATE_ACTIVE;

	//---------------------------------------------------------------
    public InvoiceTextListener(InvoiceEditTab tabbedPanel) {
	    this.invoiceTab = tabbedPanel;
	}

	//---------------------------------------------------------------
	public void setState(int state) {
		this.state = state;
	}

	//---------------------------------------------------------------
	@Override
	public void changedUpdate(DocumentEvent e) {
		// Attribute-change events are not handled: every call throws a RuntimeException.
		throw new RuntimeException("Error, please call support");
	}

	//---------------------------------------------------------------
	@Override
	public void insertUpdate(DocumentEvent e) {
		// Unlike the combo listener, every insertion counts, even one that restores earlier text.
		if (state == STATE_SUPPRESSED)
			return;

        if(invoiceTab != null)
            invoiceTab.markDirty();
	}

	//---------------------------------------------------------------
	@Override
	public void removeUpdate(DocumentEvent e) {
		if(state == STATE_SUPPRESSED)
			return;

        invoiceTab.markDirty();
	}

	//---------------------------------------------------------------
    public void setInvoiceTab(InvoiceEditTab invoiceTab) {
        this.invoiceTab = invoiceTab;
	}

	//---------------------------------------------------------------

}
