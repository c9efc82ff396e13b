/*
 * Shows an invoice's lines in an ItemEntryTable beside a column of get, new, edit and remove
 * buttons. One ItemButtonListener2 handles all four buttons and calls back into this panel. The
 * items vector from loadItems is handed to the table, so changes made here and in the table act on
 * one list. Every change that goes through ends by calling markEdited on the context.
 */
package com.selnovik;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

import com.drarara.core.data.Invoice;
import com.drarara.ui.UiContext;

public class InvoiceItemsPanel extends JPanel {
	private ItemEntryTable itemsTable;
	private Vector<InvoiceLine> items;

	JButton getButton = new JButton();
	JButton removeButton = new JButton();
	JButton newButton = new JButton();
	JButton editButton = new JButton();

	private ItemSelectionDialog2 selectionDialog;
	private ItemEntryDialog entryDialog;
	private UiContext workarea;

	private InvoiceEditorPanel host;

	public InvoiceItemsPanel(InvoiceEditorPanel host, UiContext w) {
		workarea = w;
		this.host = host;
		itemsTable = new ItemEntryTable(w);
		// The table gets 350 pixels in column 1, and the buttons get a centered 72 pixel column 3,
		// both in one 125 pixel row aligned to the top.
		FormLayout layout = new FormLayout("350px, 8px, center:72px, 8px", "top:125px");
		PanelBuilder builder = new PanelBuilder(layout);
		CellConstraints cc = new CellConstraints();
		builder.add(itemsTable, cc.xy(1, 1));
		builder.add(buildButtonPanel(w), cc.xy(3, 1));
		setLayout(new BorderLayout(0, 0));
		JPanel p = builder.getPanel();
		p.setBackground(UiColors.BACKGROUND);
		add(p);

		// Both dialogs are built once here and reused for every action.
		selectionDialog = new ItemSelectionDialog2(w);
		entryDialog = new NewItemEntryDialog(this, w);
	}

	public void setWorkarea(UiContext w) {
		this.workarea = w;
	}

	public void refreshTable() {
		itemsTable.refresh();
	}

	/**
	 * The returned vector must not be null, since later create and edit calls work on it directly.
	 */
	public void loadItems(Invoice invoice) {
		items = invoice.getItems();
		itemsTable.setItems(items);

		itemsTable.refresh();
	}

	public JPanel buildButtonPanel(UiContext w) {
		ButtonIcons.styleButton(getButton, "get");
		ButtonIcons.styleButton(newButton, "new");
		ButtonIcons.styleButton(editButton, "edit");
		ButtonIcons.styleButton(removeButton, "remove");
		// Four 23 pixel button rows with five 5 pixel gaps total 117 pixels, which fits inside the
		// 125 pixel row of the outer layout.
		FormLayout layout = new FormLayout("4px, 65px, 4px", "5px, 23px, 5px, 23px, 5px, 23px, 5px, 23px, 5px");
		PanelBuilder builder = new PanelBuilder(layout);
		CellConstraints cc = new CellConstraints();
		builder.add(getButton, cc.xy(2, 2));
		builder.add(newButton, cc.xy(2, 4));
		builder.add(editButton, cc.xy(2, 6));
		builder.add(removeButton, cc.xy(2, 8));
		JPanel p = builder.getPanel();
		p.setBackground(UiColors.BACKGROUND);
		ItemButtonListener2 buttonListener = new ItemButtonListener2(this, w);
		getButton.addActionListener(buttonListener);
		removeButton.addActionListener(buttonListener);
		newButton.addActionListener(buttonListener);
		editButton.addActionListener(buttonListener);

		return (p);
	}

	@Override
	public void setEnabled(boolean b) {
		// The buttons are hidden rather than disabled, and only the table has its enabled state
		// toggled.
		getButton.setVisible(b);
		newButton.setVisible(b);
		editButton.setVisible(b);
		removeButton.setVisible(b);
		itemsTable.setEnabled(b);

	}

	void getFromSelection() {
		// Each action checks isEnabled before doing anything else.
		if (!isEnabled()) {
			MessageDialogs.showWarning("You do not have the authorization to get an entry at this time.",
					"Not authorized");
			return;
		}
		// The dialog's search uses the host editor's account and date range, which are set just
		// before the dialog is shown.
		selectionDialog.setAccountId(host.getTenantId());
		selectionDialog.setStartDate(host.getStartDate());
		selectionDialog.setEndDate(host.getEndDate());
		selectionDialog.setVisible(true);

		// A result of 1 is taken as confirmation, and the chosen account entries become new lines
		// appended to the shared vector.
		if (selectionDialog.getResult() == 1) {
			itemsTable.addEntries(selectionDialog.getSelectedItems());

			itemsTable.refresh();
			notifyChanged();

		}
	}

	void createItem() {
		if (!isEnabled()) {
			MessageDialogs.showWarning("You do not have the authorization to create an entry at this time.",
					"Not authorized");
			return;
		}
		// A fresh InvoiceLine is passed in, so nothing is added unless the dialog is confirmed.
		entryDialog.setItem(new InvoiceLine());
		entryDialog.show();
		if (entryDialog.getResult() == 1) {
			InvoiceLine item = entryDialog.readItem();
			// A line left empty is dropped without marking the invoice edited.
			if (item.isEmpty())
				return;
			// items must already be set by loadItems or setItems.
			items.add(item);
			itemsTable.setItems(items);
			itemsTable.refresh();
			notifyChanged();
		}
	}

	private void notifyChanged() {
		workarea.markEdited();
	}

	void editSelected() {
		// Selection is checked before authorization, so an unauthorized user with no selection
		// sees the selection warning.
		if (itemsTable.getSelectedRowCount() <= 0) {
			MessageDialogs.showWarning("You must first select an item", "No Item Selected");

			return;
		}
		if (!isEnabled()) {
			MessageDialogs.showWarning("You do not have the authorization to edit an entry at this time.",
					"Not authorized");
			return;
		}
		entryDialog.setItem(itemsTable.getSelectedItem());
		entryDialog.show();
		if (entryDialog.getResult() == 1) {
			// readItem writes into the selected InvoiceLine object itself, so the vector needs no
			// insert and the return value is not used.
			entryDialog.readItem();
			itemsTable.setItems(items);
			itemsTable.refresh();
			notifyChanged();
		}
	}

	void removeSelected() {
		if (itemsTable.getSelectedRowCount() <= 0) {
			MessageDialogs.showWarning("You must first select a item to remove", "No Items Selected");

			return;
		}
		if (!isEnabled()) {
			MessageDialogs.showWarning("You do not have the authorization to remove an entry at this time.",
					"Not authorized");
			return;
		}
		// Selected lines are read from the table's hidden data column, so they are the vector's
		// own objects.
		InvoiceLine[] deletedItems = itemsTable.getSelectedItemArray();

		for (int i = 0; i < deletedItems.length; i++) {
			// Lines are flagged with data status 1 instead of being removed, so they stay in the
			// vector and in the table.
			deletedItems[i].setDataStatus(1);
		}
		itemsTable.refresh();
		notifyChanged();
	}

	public Vector<InvoiceLine> getItems() {
		return items;
	}

	public void setItems(Vector<InvoiceLine> items) {
		this.items = items;
	}

}
