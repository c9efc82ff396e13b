/*
 * Manages an invoice workarea with an entry page (InvoiceView) and a list page
 * (InvoiceManagerPanel), using InvoiceListPanel as its context button bar. Print, schedule, email
 * and refresh each look at the current page and act either on the open invoice or on the list
 * selection. Editing state lives in the context panel: markEdited, onSaved and resetEntry set it,
 * and confirmLeave reads it.
 */
package com.selnovik;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.drarara.ui.UiContext;
import com.drarara.ui.LandlordWindow;

public class InvoiceWorkarea extends UiContext {
	private static Logger LOG = LoggerFactory.getLogger(InvoiceWorkarea.class);

	private InvoiceListPanel invoiceListPanel;

	/**
	 * Both pages are made in field initializers, before the constructor body adds them, and they
	 * receive this workarea while it is still under construction.
	 */
	private InvoiceView entryPanel = new InvoiceView(this);
	private InvoiceManagerPanel listPanel = new InvoiceManagerPanel(this);

	public static final String ENTRY_MODE = "InvoiceEntry";
	public static final String LIST_MODE = "InvoiceList";

	public InvoiceWorkarea(LandlordWindow manager) {
		super("invoices", manager);

		addPage(entryPanel, InvoiceWorkarea.ENTRY_MODE);
		addPage(listPanel, InvoiceWorkarea.LIST_MODE);

		showPage(LIST_MODE);

	}

	public InvoiceView getEntryPanel(String action) {
		return (entryPanel);
	}

	@Override
	public void showScreen(String pageType) {
		super.showScreen(pageType);

		boolean isProperties = ENTRY_MODE.equals(pageType);
		// The email button shows only on the entry page.
		setEmailVisible(isProperties);
	}

	public void editCurrent() {
		if (SharedFlags.active) {
			return;
		}
		JPanel panel = getCurrentPanel();
		if (panel instanceof InvoiceView)
			entryPanel.emailInvoice(this);
	}

	@Override
	public JPanel createContextPanel() {
		// invoiceListPanel is set only here, so every method that uses it needs createContextPanel
		// to have run.
		invoiceListPanel = new InvoiceListPanel(this);
		return (invoiceListPanel);
	}

	public void showEntryPanel() {
		entryPanel.newInvoice();
		invoiceListPanel.setContextText(invoiceListPanel.ENTRY_TITLE);
	}

	/**
	 * On the entry page this only enables editing for authorized users and always returns false,
	 * so viewItem does not continue. Otherwise it reports whether the selected invoice was opened.
	 */
	public boolean validateEntry() {
		JPanel panel = getCurrentPanel();
		boolean success = true;

		if (panel instanceof InvoiceView) {
			if (UserSession.ensureAuthorized()) {
				entryPanel.enableEditor();
			}
			return (false);
		}
		// The title changes to entry before the view is tried, whether or not viewSelected
		// succeeds.
		invoiceListPanel.setContextText(invoiceListPanel.ENTRY_TITLE);
		success = listPanel.getInvoicePanel().viewSelected();
		return (success);
	}

	@Override
	public void markEdited() {
		invoiceListPanel.setEditingState();
	}

	/**
	 * Offers to save pending edits; closing the prompt stays.
	 */
	@Override
	public boolean confirmLeave() {

		if (invoiceListPanel.isEditing()) {
			UiUtil.restoreCursorIfIdle();
			int saveOptions = MessageDialogs.showConfirmWithCancel(
					"Would you like to save before leaving this workarea ? If you do not save this data will be lost",
					"Do you wish to save?", "Save", "Do Not Save");

			if (saveOptions == JOptionPane.YES_OPTION) {
				UiUtil.clearBusy();
				saveEntry();
			} else if (saveOptions != 1) {
				return false;
			}
		}

		return (true);

	}

	public void resetEntry() {
		invoiceListPanel.setViewingState();
		invoiceListPanel.setContextText(invoiceListPanel.ENTRY_TITLE);
	}

	@Override
	public void onSaved() {
		invoiceListPanel.markSaved();
	}

	public void setEmailVisible(boolean b) {
		invoiceListPanel.setEmailVisible(b);

	}

	@Override
	public void refreshView() {
		// Refresh is skipped entirely while SharedFlags.active is set.
		if (SharedFlags.active)
			return;

		boolean isProperties = false;
		invoiceListPanel.rebuildLayout();
		JPanel panel = getCurrentPanel();
		isProperties = (panel instanceof InvoiceView);
		setEmailVisible(isProperties);
		// After email visibility is set, the current page reloads: the open invoice is reloaded,
		// or the list reapplies its filters.
		if (panel instanceof InvoiceView) {
			entryPanel.reloadInvoice();
		} else {
			listPanel.applyFilters();
		}
	}

	public void saveEntry() {

		entryPanel.saveInvoice();
	}

	public void printCurrent() {
		JPanel panel = getCurrentPanel();
		if (panel instanceof InvoiceView) {
			entryPanel.printInvoice();
		} else {
			if (!(panel instanceof InvoiceManagerPanel)) {
				// Any page other than the two known ones is treated as a state error.
				throw new InvalidStateException("1121030128pm");
			}
			listPanel.printSelectedInvoices();
		}
	}

	/**
	 * Same page rule as printCurrent: an unknown current page throws.
	 */
	public void addNew() {
		JPanel panel = getCurrentPanel();

		if (panel instanceof InvoiceView) {
			entryPanel.scheduleInvoice(this);
		} else {
			if (!(panel instanceof InvoiceManagerPanel)) {
				throw new InvalidStateException("1102090843pm");
			}
			listPanel.scheduleSelected(this);
		}

	}

	@Override
	public void returnToList(boolean goingBack) {
		// List state is set before goToList, which sets it again after selecting the list page;
		// showSuggested then runs on the list.
		invoiceListPanel.setListState();
		invoiceListPanel.goToList(goingBack);
		listPanel.showSuggested();
	}
}
