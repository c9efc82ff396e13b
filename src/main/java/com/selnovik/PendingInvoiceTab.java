/*
 * Tab that reviews one suggested invoice in an InvoiceDetailPanel3 and lets the user accept it,
 * delete it or go back to the list through three custom buttons, in place of the standard new,
 * list and delete buttons. Accepting validates the form, hands the invoice to BankWriter,
 * refreshes the workarea list and returns to the table. state is a dirty flag set by markDirty and
 * cleared by showInvoice, returnToList and a successful accept; returnToList uses it to offer
 * acceptance first. setContext must be called before acceptInvoice, which refreshes the list
 * through it.
 */
package com.selnovik;

import com.jgoodies.forms.layout.FormLayout;
import com.drarara.core.data.Invoice;
import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PendingInvoiceTab extends PanelComponent {
    private static Logger logger = LoggerFactory.getLogger(PendingInvoiceTab.class);
    private static final int STATE_DIRTY = 0;
    private static final int STATE_NONE = -1;
    private InvoiceDetailPanel3 detailPanel;
    /**
     * Package-private so PendingInvoiceButtonListener can compare event sources with them; they
     * are null until createExtraButtons runs.
     */
    JButton acceptButton;
    JButton deleteButton;
	JButton listButton5;
	private int state = STATE_NONE;
	private InvoiceWorkarea context;

	//---------------------------------------------------------------
	public PendingInvoiceTab(PendingInvoiceTabbedComponent parent, UiContext context) {
		super(parent, context);
    }

	//---------------------------------------------------------------
	protected void setContext(InvoiceWorkarea context) {
		this.context = context;
	}

	//---------------------------------------------------------------
	@Override
	public FormLayout createLayout() {
		return new FormLayout("615px:grow, 1px, center:72px, 8px",
				"top:default:grow");
	}

    //---------------------------------------------------------------
    @Override
    public void loadData(Object data) {
    }

	//---------------------------------------------------------------
	public void showInvoice(SuggestedInvoice invoice) {
		detailPanel.populate(invoice);
		state = STATE_NONE;
	}

	//---------------------------------------------------------------
	@Override
	public void reload() {
		detailPanel.getInvoice();
	}

	//---------------------------------------------------------------
	@Override
	public JButton[] createExtraButtons(UiContext context) {
		JButton[] result = new JButton[3];

		acceptButton = new JButton();
		acceptButton.setActionCommand("tabbedPanel/acceptTabbedButton");
		deleteButton = new JButton();
		deleteButton.setActionCommand("tabbedPanel/deleteTabbedButton");
		listButton5 = new JButton();
		listButton5.setActionCommand("tabbedPanel/listTabbedButton");

		// One listener serves all three buttons and tells them apart by event source.
		PendingInvoiceButtonListener listener = new PendingInvoiceButtonListener(this, context);
		acceptButton.addActionListener(listener);
		deleteButton.addActionListener(listener);
		listButton5.addActionListener(listener);

		result[0] = acceptButton;
		result[1] = listButton5;
		result[2] = deleteButton;
		return result;
	}

	//---------------------------------------------------------------
	@Override
	public boolean hasNewButton() {
		return false;
	}

	//---------------------------------------------------------------
	@Override
	public boolean hasListButton() {
		return false;
	}

	//---------------------------------------------------------------
	@Override
	public boolean hasDeleteButton() {
		return false;
	}

	//---------------------------------------------------------------
	@Override
	public boolean hasExtraButtons() {
		return true;
	}

	//---------------------------------------------------------------
	@Override
	public JPanel createMainPanel(UiContext context) {
		detailPanel = new InvoiceDetailPanel3(this, context);
		return detailPanel;
	}

	//---------------------------------------------------------------
	public void returnToList() {
		UiUtil.restoreCursorIfIdle();
		if(state == STATE_DIRTY){
			int intro = MessageDialogs.showConfirmWithCancel("Would you like accept this invoice before going to the list view ? If you do not save the changes will be lost","Do you wish to accept?","Accept", "Cancel");
			// Only Accept (0) tries to accept; if validation fails the state stays dirty and the
			// tab stays open. Any other result goes on to the list and drops the changes.
			if(intro==0){
				acceptInvoice();
				if(state == STATE_DIRTY)
					return;
			}
		}
		state = STATE_NONE;

		super.onList((ActionEvent) null);
	}

    //---------------------------------------------------------------
    public void markDirty() {
        state = STATE_DIRTY;
    }

	//---------------------------------------------------------------
	public void deleteInvoice() {
		UiUtil.restoreCursorIfIdle();
		if (ConfirmDialog.showWarning("Are you sure you want to delete this invoice ?") == 1)
			return;

		if (!UserSession.ensureAuthorized())
            return;

		// The form is turned into an Invoice only to read the ID passed to the repository delete.
		Invoice tempInvoice = detailPanel.buildInvoice();

		EntryRepository dao = (EntryRepository)
				ServiceLocator.getInjector().getInstance(EntryRepository.class);
		dao.deleteEntry(tempInvoice.getID());
		getParentPanel().showTable();
	}
	
	//---------------------------------------------------------------
	void acceptInvoice() {
		UiUtil.restoreCursorIfIdle();
		// A failed validation returns before state is touched, which is how returnToList tells
		// that the accept did not happen.
		if (!detailPanel.validateInput()) {
			UiUtil.restoreCursorIfIdle();
			return;
		}
		UiUtil.clearBusy();

		SuggestedInvoice invoice = detailPanel.getInvoice();

		BankWriter writer = (BankWriter)
				ServiceLocator.getInjector().getInstance(BankWriter.class);
		writer.addSuggestedInvoice(invoice);

		// Once BankWriter has the invoice, the list is refreshed and the flag cleared, so a later
		// returnToList does not prompt again.
		context.refreshList();
		state = STATE_NONE;
		getParentPanel().showTable();
	}

	//---------------------------------------------------------------
	public void refresh() {
		detailPanel.refresh();
	}

	//---------------------------------------------------------------

}
