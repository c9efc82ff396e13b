/*
 * Shows the vendor table with view, new and delete buttons, wired through VendorTabListener.
 * Viewing loads the selected vendor with its details into the work area's entry form and switches
 * cards; adding clears the form first. Deleting asks for confirmation and authorization, refuses
 * the whole batch if any vendor is in use, and then deletes through VendorRepository. The panel
 * also prints every listed vendor and opens an email window for the selected ones.
 */
package com.selnovik;

import com.drarara.core.data.Vendor;
import com.drarara.ui.UiContext;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VendorTabPanel extends JPanel {
	private static Logger log = LoggerFactory.getLogger(VendorTabPanel.class);
	private VendorTablePanel table;
	/**
	 * Package-private so that VendorTabListener can match event sources against them.
	 */
	JButton viewButton = new JButton();
	JButton newButton = new JButton();
	JButton deleteButton = new JButton();
	private VendorWorkArea workArea;

	public VendorTabPanel(VendorWorkArea workArea) {
		super();
		this.workArea = workArea;
		table = new VendorTablePanel(workArea);
		table.setTabPanel(this);
		setLayout(new BorderLayout());
		add(table);
		table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		Vector<JButton> buttons = new Vector<JButton>();
		buttons.add(viewButton);
		buttons.add(newButton);
		buttons.add(deleteButton);

		ButtonIcons.styleButton(viewButton, "tabbedPanel/viewTabbedButton");
		ButtonIcons.styleButton(newButton, "tabbedPanel/newTabbedButton");
		ButtonIcons.styleButton(deleteButton, "tabbedPanel/deleteTabbedButton");

		add(UiUtil.createButtonPanel(buttons), BorderLayout.EAST);
		VendorTabListener listener = new VendorTabListener(this, workArea);
		viewButton.addActionListener(listener);
		newButton.addActionListener(listener);
		deleteButton.addActionListener(listener);
	}

	/**
	 * Overridden to refresh the table.
	 *
	 * @see java.awt.Component#setVisible(boolean)
	 */
	@Override
	public void setVisible(boolean isVisible) {
		try {
			UiUtil.clearBusy();
			// The table refreshes on both showing and hiding unless SharedFlags.active is set;
			// failures go to ExceptionHandler, and the cursor is restored either way.
			if (!SharedFlags.active) {
				table.refresh();
			}
			super.setVisible(isVisible);
		} catch (Exception e) {
			ExceptionHandler.handleException(e, workArea);
		} finally {
			UiUtil.restoreCursorIfIdle();
		}
	}

	public void refresh() {
		// Skipped while hidden; setVisible refreshes on the next show unless SharedFlags.active is
		// set.
		if (isVisible()) {
			table.refresh();
		}
	}

	private void openNewEntry() {
		// selectCard already shows the card in VendorWorkArea. markSaved and newVendor put the
		// list panel into its saved viewing state before the final showCard.
		workArea.selectCard("VendorEntry");
		workArea.markSaved();
		workArea.newVendor();
		workArea.showCard("VendorEntry");
	}

	void deleteSelected() {
		if (table.getSelectedRowCount() <= 0) {
			MessageDialogs.showError("You must first select which item to delete", "No Item Selected");
		} else {
			int answer = MessageDialogs2.showWarning(table.getSelectedRowCount() == 1
					? "Are you sure you want to delete this entry ?"
					: "Are you sure you want to delete these entries ?");

			// Only an answer of 0 (OK) goes ahead.
			if (answer == 0) {
				// Authorization is checked only after the user confirms; without it, nothing is
				// deleted.
				if (UserSession.ensureAuthorized()) {
					UiUtil.clearBusy();
					int[] selections = table.getSelectedRows2();
					AccessPermissions entryAccessService = ServiceLocator.getInjector()
							.getInstance(AccessPermissions.class);
					// Every selected vendor is checked before any is touched. One vendor that is still
					// in use stops the whole batch.
					for (int i = 0; i < selections.length; i++) {
						Vendor t = table.getVendorAt(selections[i]);
						if (entryAccessService.isVendorInUse(t.getID())) {
							MessageDialogs.showError(
									"Cannot delete these entries because at least one\n" +
									"vendor (" + t.getName() + ") is still\n"
											+ "referenced by another section of the application.",
									"Error Deleting Vendor");
							return;
						}
					}

					VendorRepository registry = ServiceLocator.getInjector()
							.getInstance(VendorRepository.class);
					// Vendors are deleted one at a time; a failure partway leaves the earlier ones
					// deleted.
					for (int i = 0; i < selections.length; i++) {
						Vendor t = table.getVendorAt(selections[i]);
						registry.deleteVendor(t);
					}
					refresh();
					UiUtil.restoreCursorIfIdle();
				}
			}
		}
	}

	/**
	 * Shows the details of the selected vendor in the entry card.
	 */
	public boolean viewSelected() {
		if (table.getSelectedRow2() < 0) {
			MessageDialogs.showError("You must first select which vendor to view", "No Vendor Selected");
			return false;
		}

		UiUtil.clearBusy();
		// The vendor is fetched again with its details rather than taken straight from the row,
		// then handed to the form before the card switches.
		Vendor vendor = table.getSelectedVendor();
		workArea.entryPanelFor(VendorWorkArea.ENTRY_CARD).setVendor(vendor);
		openNewEntry();
		UiUtil.restoreCursorIfIdle();

		return true;
	}

	/**
	 * Opens a blank vendor entry.
	 */
	void addNewVendor(ActionEvent e) {
		if (!UserSession.ensureAuthorized()) {
			return;
		}
		UiUtil.clearBusy();

		// The form is cleared first, then the card is shown, and its tabs are refreshed last.
		VendorForm form = workArea.entryPanelFor(VendorWorkArea.ENTRY_CARD);
		form.newVendor();
		openNewEntry();
		form.refreshTabs();
		UiUtil.restoreCursorIfIdle();
	}

	/**
	 * Prints the report of the listed vendors.
	 */
	public void printList() {
		File layout = ReportHelper.findReportFile("VendorListPrint.xml");
		// Uses the hidden vendor column of every model row, not only the selected ones.
		Vector<Vendor> vendors = TableModelUtils.getColumnValues(table.getTableModel(),
				VendorTablePanel.VENDOR_COLUMN);
		ReportPrinter.printReport(this, layout, VendorTables.buildVendorTable(vendors.toArray(new Vendor[vendors.size()])));
	}

	public void emailSelected(UiContext context) {
		Vector<Vendor> selected = table.restoreHiddenColumns();
		if (selected.size() <= 0) {
			MessageDialogs.showError("You must first select which vendor to email.", "No Vendor Selected");
			return;
		}
		Vector<String> emails = new Vector<String>();
		// For example, three selected vendors of which two have an email give a warning, then an
		// email window addressed to those two.
		for (Vendor vendor : selected) {
			if (vendor.hasEmail()) {
				emails.add(vendor.getEmail());
			}
		}
		if (emails.size() == 0) {
			MessageDialogs.showError("None of the selected vendors have an email address.", "No Valid Emails");
			return;
		}
		if (emails.size() != selected.size()) {
			MessageDialogs.showValidationWarning("Some of the selected vendors have no email.", "Missing Emails");
		}
		EmailSender.openEmailWindow(emails, context);
	}
}
