/*
 * Tab that edits one scheduled invoice, wrapping InvoiceDetailPanel2 and adding a save button
 * whose icon shows unsaved changes. editState is the shared dirty flag: the form listeners set it
 * through markDirty, and showInvoice, a successful save, onNew and onList clear it. Leaving
 * through onNew or onList first offers to save when dirty. save writes the form through
 * ScheduledInvoiceRepository and shows the stored result, while onDelete removes the invoice and
 * returns to the table. setContext must be called before onDelete, which refreshes the list
 * through it.
 */
package com.selnovik;

import com.jgoodies.forms.layout.FormLayout;
import com.drarara.ui.UiContext;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InvoiceEditTab extends PanelComponent {
    private static Logger logger = LoggerFactory.getLogger(InvoiceEditTab.class);
	private static final int STATE_DIRTY = 0;
    private static final int STATE_NONE = -1;
	private InvoiceDetailPanel2 detailPanel;
	private JButton saveButton;
	/**
	 * Invoices open in this tab; onNew appends each new one and onList drops one that the model
	 * reports as empty.
	 */
	private Vector<ScheduledInvoice> invoices = new Vector<ScheduledInvoice>();
	private int editState = STATE_NONE;
	private InvoiceWorkarea context4;

	//---------------------------------------------------------------
	public InvoiceEditTab(InvoiceTabbedComponent2 tabbedPanel, UiContext context) {
		super(tabbedPanel, context);
    }

	//---------------------------------------------------------------
	public void setContext(InvoiceWorkarea invoices) {
		this.context4 = invoices;
	}

    //---------------------------------------------------------------
    @Override
    public void loadData(Object data) {
    }

	//---------------------------------------------------------------
	@Override
	public FormLayout createLayout() {
		// One growing row across four columns: a 615px column that grows, a 1px column, a 72px
		// column with centered content and an 8px column.
		return new FormLayout("615px:grow, 1px, center:72px, 8px",
				"top:default:grow");
	}

	//---------------------------------------------------------------
	public void showInvoice(ScheduledInvoice invoice) {
		detailPanel.populate(invoice);
		// Reset after populate because populating can fire the listeners that call markDirty; in
		// the other order a freshly shown invoice would look unsaved.
		editState = STATE_NONE;
		ButtonIcons.applyNormalIcon(saveButton);
	}

	//---------------------------------------------------------------
	@Override
	public void reload() {
		// Called only for its side effect of writing the form's values back into the held invoice.
		detailPanel.getInvoice();
	}

	//---------------------------------------------------------------
	@Override
	public JButton[] createExtraButtons(UiContext context) {
		JButton[] result = new JButton[1];

		saveButton = new JButton();
		saveButton.setActionCommand("tabbedPanel/saveTabbedButton");
		SaveButtonListener3 listener = new SaveButtonListener3(this, context);
		saveButton.addActionListener(listener);
		result[0] = saveButton;

		return result;
	}

	//---------------------------------------------------------------
	@Override
	public boolean hasExtraButtons() {
		return true;
	}

	//---------------------------------------------------------------
	@Override
	public JPanel createMainPanel(UiContext context) {
		detailPanel = new InvoiceDetailPanel2(this, context);
		return detailPanel;
	}

	//---------------------------------------------------------------
	@Override
	public void onNew(ActionEvent e) {
		UiUtil.restoreCursorIfIdle();
        if(editState == STATE_DIRTY){
            int intro = MessageDialogs.showConfirmWithCancel("Would you like to save this invoice before creating a new invoice ? If you do not save this data will be lost","Do you wish to save?","Save","Do Not Save");
            // 0 (Save) saves and 1 (Do Not Save) goes on without saving. Closing the prompt, or a
            // save that fails, stays on this invoice.
            if(intro==0){
            	save();
            	// editState is still dirty here only when validation failed; a concurrent-edit
            	// error reloads the stored invoice through showInvoice, which clears the flag, so
            	// navigation then goes on.
            	if (editState == STATE_DIRTY)
            		return;
            } else if (intro != 1)
            	return;
        }
		UiUtil.clearBusy();

		// Writes pending form values into the invoice being left before the form switches to a new
		// one.
		detailPanel.getInvoice();

		ScheduledInvoice invoice = new ScheduledInvoice();

		getInvoices().add(invoice);

		detailPanel.populate(invoice);
		editState = STATE_NONE;
		ButtonIcons.applyNormalIcon(saveButton);

		UiUtil.restoreCursorIfIdle();
	}

	//---------------------------------------------------------------
	@Override
	public void onList(ActionEvent e) {
		UiUtil.restoreCursorIfIdle();
		if(editState == STATE_DIRTY){
			int decision = MessageDialogs.showConfirmWithCancel("Would you like to save this invoice before going to the list view ? If you do not save this data will be lost","Do you wish to save?","Save","Do Not Save");
			// 0 (Save) saves and 1 (Do Not Save) goes on without saving. Closing the prompt, or a
			// save that fails, stays on this invoice.
			if(decision == 0){
				save();
				if (editState == STATE_DIRTY)
					return;
			} else if (decision != 1)
				return;
        }
		UiUtil.clearBusy();

		// collectInvoice returns the held instance, so remove drops the very object that onNew
		// appended when it was left empty.
		ScheduledInvoice invoice = detailPanel.collectInvoice();

		if (invoice.isEmpty()) {
			getInvoices().remove(invoice);
		}

		editState = STATE_NONE;
		ButtonIcons.applyNormalIcon(saveButton);

		super.onList(e);
	}

	//---------------------------------------------------------------
	public void setInvoices(Vector<ScheduledInvoice> invoices) {
		this.invoices = invoices;
	}

	//---------------------------------------------------------------
	public Vector<ScheduledInvoice> getInvoices() {
		return invoices;
	}

	//---------------------------------------------------------------
	public void markDirty() {
		editState = STATE_DIRTY;
		ButtonIcons.applyNeedsSavingIcon(saveButton);
	}

	//---------------------------------------------------------------
	@Override
	public void onDelete(ActionEvent e) {
		UiUtil.restoreCursorIfIdle();
        // A result of 1 abandons the delete.
        if (ConfirmDialog.showWarning("Are you sure you want to delete this invoice ?") == 1){
            return;
        }
		if (!UserSession.ensureAuthorized())
            return;

		UiUtil.clearBusy();

		// Only the ID of the collected invoice is used, to delete it from the repository.
		ScheduledInvoice invoice = detailPanel.collectInvoice();

		ScheduledInvoiceRepository dao = (ScheduledInvoiceRepository)
				ServiceLocator.getInjector().getInstance(ScheduledInvoiceRepository.class);
        dao.deleteScheduledInvoice(invoice.getID());

		context4.refreshList();
		getParentPanel().showTable();
	}

	//---------------------------------------------------------------
	@SneakyThrows
	void save() {
		// With no pending changes a save does nothing, so pressing save on a clean form has no
		// effect.
		if (editState != STATE_DIRTY)
			return;

		// Form values are copied into the invoice before validating, so they stay in the model
		// even when validation fails.
		ScheduledInvoice invoice = detailPanel.getInvoice();
		UiUtil.restoreCursorIfIdle();
		if(!detailPanel.isInputValid()){
			MessageDialogs.showError("To save a scheduled invoice you must have the \"Repeat\" and \"Starting\" values filled","Error validating invoice invoice");
			return;
		}
		UiUtil.clearBusy();

		try {
			ScheduledInvoiceRepository dao = (ScheduledInvoiceRepository)
					ServiceLocator.getInjector().getInstance(ScheduledInvoiceRepository.class);
			// The repository returns the stored invoice, which replaces the local one and is shown
			// again; the dirty flag is cleared only after that display, since populate can set it.
			invoice = dao.saveScheduledInvoice(invoice);

			detailPanel.populate(invoice);
			refreshIfVisible();

			ButtonIcons.applyNormalIcon(saveButton);
			editState = STATE_NONE;
		}
		catch (ConcurrentEditException error) {
			MessageDialogs.showSaveError(error);
			// The user's edits are discarded: the stored version is loaded by ID and shown, which
			// also clears the dirty flag.
			loadInvoice(invoice.getID());
		}
		catch (DataException | WarningException | ConfigurationException error) {
			logger.error(error.getMessage(), error);
			throw error;
		}
	}

	//---------------------------------------------------------------
	private void loadInvoice(int id) {
		ScheduledInvoiceRepository dao = (ScheduledInvoiceRepository) 
				ServiceLocator.getInjector().getInstance(ScheduledInvoiceRepository.class);
		ScheduledInvoice invoice = dao.getScheduledInvoiceById(id);

		showInvoice(invoice);
	}

	//---------------------------------------------------------------
	public void refreshIfVisible() {
		if (!isVisible())
            return;

		detailPanel.reloadChoices();
	}
}
