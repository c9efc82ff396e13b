/*
 * Turns combo box selection events into a "needs saving" mark on an invoice edit tab. Each event
 * records the newly selected item. Only a real change of selection, while the listener is active
 * and a tab is attached, calls markDirty.
 */
package com.selnovik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

public class InvoiceComboListener implements ActionListener {
    public static final int STATE_ACTIVE = 0;
	public static final int STATE_SUPPRESSED = 1;
    private InvoiceEditTab invoiceTab;
	private int state = STATE_ACTIVE;
	private Object lastSelected;

	//---------------------------------------------------------------
	public InvoiceComboListener(InvoiceEditTab tabbedPanel) {
        this.invoiceTab = tabbedPanel;
    }

	//---------------------------------------------------------------
	public void setState(int state) {
		this.state = state;
	}

	//---------------------------------------------------------------
	public int getState() {
		return state;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		JComboBox combo = (JComboBox) e.getSource();

        Object selected = combo.getSelectedItem();
        if(selected == null)
            return;
		// The last selection is remembered even while suppressed, so an item set programmatically
		// during suppression does not count as a change when the same item is reported again
		// afterwards.
		boolean notChanged = selected.equals(lastSelected);
        lastSelected = selected;

		if(state == STATE_SUPPRESSED)
			return;
		
		if(notChanged)
			return;
		
		if(invoiceTab != null)
            invoiceTab.markDirty();
	}

	//---------------------------------------------------------------
    public void setInvoiceTab(InvoiceEditTab invoiceTab) {
        this.invoiceTab = invoiceTab; 
	}

	//---------------------------------------------------------------

}
