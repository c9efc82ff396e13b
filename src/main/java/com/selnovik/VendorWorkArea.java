package com.selnovik;

import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.drarara.ui.UiContext;
import com.drarara.ui.LandlordWindow;

/**
 * Main workarea for editing vendors. Contains two cards:
 *
 * <ul>
 * <li>the VendorList, which is a working table of all the vendors in the system.
 * <li>the VendorEntry which allows viewing or editing the entry of a vendor.
 * </ul>
 */
public class VendorWorkArea extends UiContext {
    private static Logger log = LoggerFactory.getLogger(VendorWorkArea.class);

	private VendorListPanel listPanel;
	/**
	 * Field initializers run before the constructor body, so both cards exist when they are added.
	 */
	private VendorForm entryPanel = new VendorForm(this);
	private VendorTabPanel tabPanel = new VendorTabPanel(this);
	
	public static final String ENTRY_CARD = "VendorEntry";
	public static final String LIST_CARD = "VendorList";

	/**
	 * Creates an VendorWorkArea. The panel is made up of two cards:
	 *
	 * <ul>
	 * <li>the VendorList, which is a working table of all the vendors in the
	 * system.
	 * <li>the VendorEntry which allows viewing or editing the entry of a Vendor.
	 * </ul>
	 */
	public VendorWorkArea(LandlordWindow parent) {
		super("vendor", parent);
		addCard(entryPanel, ENTRY_CARD);
		addCard(tabPanel, LIST_CARD);
		// The work area always opens on the list card.
		showCard(LIST_CARD);
	}

	/**
	 * Returns the vendor entry panel.
	 *
	 * @param cursor
	 *            Not used.
	 *
	 * @return The vendor entry panel.
	 */
	public VendorForm entryPanelFor(String cursor) {
		return entryPanel;
	}

	/**
	 * Creates the list panel of this work area.
	 *
	 * @return the list panel
	 */
	@Override
	public JPanel createLeftPanel() {
		// listPanel stays null until this runs, and most methods below use it.
		listPanel = new VendorListPanel(this);
		return listPanel;
	}

	/** Opens this entry panel as a new Vendor entry. */
	public void openEntry() {
		entryPanel.newVendor();
		listPanel.setContextText(VendorListPanel.ENTRY_TITLE);
	}

	/**
	 * Called by the list panel before it views an item. A return value of true
	 * means it may go on, false otherwise.
	 *
	 * @return true if it may go on, false otherwise
	 */
	public boolean prepareClose() {
		// While the entry card is shown this always returns false, so the caller does not view; it
		// only refreshes the tabs for an authorized user. From the list it views the selected row
		// and returns false when no row is selected.
		if (getCurrentCard() instanceof VendorForm) {
			if (UserSession.ensureAuthorized()) {
				entryPanel.refreshTabs();
			}
			return false;
		} else {
			return tabPanel.viewSelected();
		}
	}

	/** This method gets called by the base class when user started editing */
	@Override
	public void onEditingStarted() {
		listPanel.setEditingState();
	}

	/** This method gets called by the base class when user is leaving */
	@Override
	public boolean canLeave() {
		// Answer 0 ("Save") saves through saveEntry. Closing the prompt stays; any other answer leaves.
		if (listPanel.isEditing()) {
			UiUtil.restoreCursorIfIdle();
			int action = MessageDialogs.showConfirmWithCancel(
					"Would you like to save before leaving this workarea ? If you do not save this data will be lost",
					"Do you wish to save?", "Save", "Do Not Save");
			if (action == 0) {
				UiUtil.clearBusy();
				saveEntry();
			} else if (action != 1) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Puts the list panel into the viewing state of the entry card.
	 */
	public void newVendor() {
		listPanel.setViewingState();
		listPanel.setContextText(VendorListPanel.ENTRY_TITLE);
	}

	/**
	 * Marks the list panel saved.
	 */
	@Override
	public void markSaved() {
		listPanel.markSaved();
	}

	/** This method gets called by other objects when they change records */
	@Override
	public void refreshRecords() {
		// Nothing is reloaded while SharedFlags.active is set.
		if (!SharedFlags.active) {
			if (getCurrentCard() instanceof VendorForm) {
				entryPanel.reloadVendor();
			} else {
				tabPanel.refresh();
			}
		}
	}

	/**
	 * Switch to a specific card based on the provided ID.
	 */
	@Override
	public void selectCard(String id) {
		showCard(id);
	}

	/** Saves the vendor entry. */
	public void saveEntry() {
		entryPanel.save();
	}

	public void printList() {
		JPanel panel = getCurrentCard();
		if (panel instanceof VendorForm) {
			entryPanel.previewVendorReport();
		} else if (panel instanceof VendorTabPanel) {
			tabPanel.printList();
		} else {
			// Reached only when the current card is neither the entry form nor the list.
			throw new InvalidStateException("1107030937pm");
		}
	}

	public void email() {
		JPanel panel = getCurrentCard();
		if (panel instanceof VendorForm) {
			entryPanel.emailVendor(this);
		} else if (panel instanceof VendorTabPanel) {
			tabPanel.emailSelected(this);
		} else {
			throw new InvalidStateException("2101091015pm");
		}
	}

	@Override
	public void returnToList(boolean confirmLeave) {
		listPanel.setListState();
		listPanel.goToList(confirmLeave);
	}
}
