/*
 * Shows a receipt's items in a table, with get, new, edit and remove buttons beside it, and
 * carries out those actions. loadData points the panel at the receipt's own item vector, which the
 * table and addEntry then share. Each action first checks isEnabled, and edit and delete also
 * check for a table selection. If a check fails, the action shows an error dialog and returns.
 * Every change ends by updating the table and calling fireDataChanged on the UiContext.
 */
package com.selnovik;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.ui.UiContext;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * A panel for managing a list of ReceiptItems by an ReceiptTable component
 * and several buttons to manage the table's contents.
 */
public class EntryListPanel extends JPanel {

	private ReceiptItemTable entryTable;

     private Vector<ReceiptItem> entries;

	/**
	 * Package-visible so EntryButtonListener can tell which button raised an event.
	 */
	JButton getButton = new JButton();
	JButton removeButton = new JButton();
    JButton newButton = new JButton();
	JButton editButton = new JButton();

	private ItemSelectionDialog selectDialog;
	private EntryDialog entryDialog;

    private UiContext owner;

    /**
     * Gives the tenant id and date range that bound the items the selection dialog offers.
     */
    private ReceiptDetailPanel selectionSource;
	public EntryListPanel(ReceiptDetailPanel selectionSource, final UiContext owner) {
        this.owner = owner;
        this.selectionSource = selectionSource;
		entryTable = new ReceiptItemTable(owner);

		FormLayout layout = new FormLayout(
			"350px, 8px, center:72px, 8px",
			"top:125px");

		PanelBuilder builder = new PanelBuilder(layout);
		CellConstraints cc = new CellConstraints();

		builder.add(entryTable, cc.xy(1, 1));
		builder.add(buildButtonPanel(owner), cc.xy(3, 1));

		setLayout(new BorderLayout(0, 0));
		JPanel panel = builder.getPanel();
		panel.setBackground(UiColors.BACKGROUND);
		add(panel);
		// Both dialogs are created once and reused for every action.
		selectDialog = new ItemSelectionDialog(owner);
		entryDialog = new DatedEntryDialog(this, owner);

	}

    public void setOwner(UiContext owner) {
        this.owner = owner;
    }

    public void refresh() {
        entryTable.updateTable();
    }

    public void loadData(com.drarara.core.data.Receipt model) {
        // The table gets the receipt's own vector, so items later added to entries appear in the
        // receipt as well.
        entries = model.getItems();
        entryTable.setItems(entries);
        entryTable.updateTable();
    }

    public JPanel buildButtonPanel(UiContext owner) {
		ButtonIcons.styleButton(getButton, "get");
		ButtonIcons.styleButton(newButton, "new");
		ButtonIcons.styleButton(editButton, "edit");
		ButtonIcons.styleButton(removeButton, "remove");

		FormLayout layout = new FormLayout(
			"4px, 65px, 4px",
			"5px, 23px, 5px, 23px, 5px, 23px, 5px, 23px, 5px");

		PanelBuilder builder = new PanelBuilder(layout);
		CellConstraints cc = new CellConstraints();

		builder.add(getButton, cc.xy(2, 2));
		builder.add(newButton, cc.xy(2, 4));
		builder.add(editButton, cc.xy(2, 6));
		builder.add(removeButton, cc.xy(2, 8));

		JPanel panel = builder.getPanel();
		panel.setBackground(UiColors.BACKGROUND);
		EntryButtonListener listener = new EntryButtonListener(this, owner);
		getButton.addActionListener(listener);
		removeButton.addActionListener(listener);
		newButton.addActionListener(listener);
		editButton.addActionListener(listener);

		return panel;
	}

	@Override
	public void setEnabled(boolean enabled) {
		// Hides the buttons instead of greying them out, and passes the flag on to the table.
		getButton.setVisible(enabled);
		newButton.setVisible(enabled);
		editButton.setVisible(enabled);
		removeButton.setVisible(enabled);
		entryTable.setEnabled(enabled);
	}


	void selectEntry() {
		UiUtil.restoreCursorIfIdle();
		if (!isEnabled()) {
			MessageDialogs.showError("You do not have the authorization to get an entry at this time.",
					"Not authorized");
			return;
		}
        // The selection dialog is bounded by the tenant and dates the detail panel holds when the
        // button is clicked.
        selectDialog.setAccountId(selectionSource.getTenantId());
        selectDialog.setStartDate(selectionSource.getStartDate());
        selectDialog.setEndDate(selectionSource.getEndDate());
        selectDialog.setVisible(true);

		// Only a result of 1 adds the chosen items; any other result leaves the table unchanged.
		if (selectDialog.getResult() == 1) {
			UiUtil.clearBusy();
			entryTable.addAccountItems(selectDialog.getSelectedItems());
			entryTable.updateTable();
            notifyOwner();
		}

	}

	void addEntry() {
		UiUtil.restoreCursorIfIdle();
		if (!isEnabled()) {
			MessageDialogs.showError("You do not have the authorization to create an entry at this time.",
					"Not authorized");
			return;
		}
		entryDialog.setEntry(new ReceiptItem());
		entryDialog.show();
		if (entryDialog.getResult() == 1) {
			UiUtil.clearBusy();
            ReceiptItem entry = entryDialog.collectEntry();
			// An item left empty is dropped without notice; entries must already be set by
			// loadData or setEntries, since the new item is added to it.
			if (entry.isEmpty()) {
				// ignore
			} else {
				entries.add(entry);
				entryTable.setItems(entries);
				entryTable.updateTable();
				notifyOwner();
			}
		}


	}

    private void notifyOwner() {
        owner.fireDataChanged();
    }

    void editEntry() {
		UiUtil.restoreCursorIfIdle();
		if (!isEnabled()) {
			MessageDialogs.showError("You do not have the authorization to edit an entry at this time.",
					"Not authorized");
			return;
		}
		if (entryTable.getSelectionCount() <= 0) {
			MessageDialogs.showError("You must first select an item",
					"No Item Selected");
			return;
		}
        // The dialog edits the selected item itself, so collectEntry's return value is not needed;
        // resetting the items just refreshes the table.
        entryDialog.setEntry(entryTable.getSelectedItem());
        entryDialog.show();
		if (entryDialog.getResult() == 1) {
			UiUtil.clearBusy();
            entryDialog.collectEntry();
			entryTable.setItems(entries);
			entryTable.updateTable();
            notifyOwner();
        }

	}

	void deleteEntry() {
		UiUtil.restoreCursorIfIdle();
		if (!isEnabled()) {
			MessageDialogs.showError("You do not have the authorization to delete an entry at this time.",
					"Not authorized");
			return;
		}
		if (entryTable.getSelectionCount() <= 0) {
			MessageDialogs.showError("You must first select a item to remove",
					"No Items Selected");
			return;
		}
		UiUtil.clearBusy();
		ReceiptItem[] selected = entryTable.getSelectedItemArray();
		for (int i = 0; i < selected.length; i++) {
			// Selected items stay in entries; each is only marked through setDataStatus(1), and
			// the table is then updated.
			selected[i].setDataStatus(1);
		}

		entryTable.updateTable();
        notifyOwner();
    }

    public Vector<ReceiptItem> getEntries() {
        return entries;
    }

    public void setEntries(Vector<ReceiptItem> entries) {
        this.entries = entries;
    }

}
