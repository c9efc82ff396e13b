/*
 * Displays invoice lines in a table. getRows sorts the held vector by date and turns each line
 * into a row of status, date, description, amount and the line itself. The last column is hidden
 * so that selections can be mapped back to line objects. The vector is the one passed to setItems,
 * so additions and sorting change the caller's vector too.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;

import java.util.Collections;
import java.util.Vector;

import org.joda.time.LocalDate;

import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.DataTableModel;
import com.drarara.ui.components.SortableTablePanel;

public class ItemEntryTable extends SortableTablePanel {
	private static final int DATE_COL = 1;
	private static final int AMOUNT_COL = 3;
	private static final int DATA_COL = 4;

	private Vector<InvoiceLine> items = new Vector<InvoiceLine>();
	public final static String[] COLUMN_NAMES = new String[] { " ", "Date", "Description", "Amount", "data" };

	public ItemEntryTable(UiContext w) {
		super("2612050309pm", w);
	}

	@Override
	public SortableTableModel createModel(Object rows[][], Object[] columnNames) {
		return new ItemTableModel(this, new DataTableModel(rows, columnNames));
	}

	public void setItems(Vector<InvoiceLine> items) {
		this.items = items;
	}

	public void addEntries(Vector<AccountEntry> entries) {
		for (int i = 0; i < entries.size(); i++) {
			AccountEntry entry = (AccountEntry) entries.elementAt(i);
			InvoiceLine item = new InvoiceLine();
			item.setDate(entry.getDate());

			// Entries with type code 0 get a leading minus, so an amount of 25.00 becomes -25.00;
			// other entries keep their amount as stored.
			item.setAmount(entry.getEntryType().getCode() == 0 ? "-" + entry.getAmount() : entry.getAmount());
			item.setDescription(entry.getDescription());
			// Appends to the shared vector, and callers must refresh to show the new rows.
			items.add(item);
		}

	}

	public void mergeItems(Vector<InvoiceLine> newItems) {
		for (int i = 0; i < newItems.size(); i++) {
			// contains uses equals, so a line equal to one already held is skipped.
			if (items.contains(newItems.elementAt(i))) {
				continue;
			}

			items.add(newItems.elementAt(i));
		}
	}

	public void removeItems(InvoiceLine[] deletedItems) {
		for (int i = 0; i < deletedItems.length; i++) {
			// Removes only the first equal occurrence of each line.
			items.remove(deletedItems[i]);
		}
	}

	@Override
	public void onInit() {
		registerRenderer(Integer.class, new DataStatusCellRenderer());
		registerRenderer(LocalDate.class, new DateCellRenderer());
		registerRenderer(String.class, new RightAlignColumnRenderer(AMOUNT_COL));
	}

	public InvoiceLine getSelectedItem() {
		// Reads the hidden column 4 of the model, which holds the InvoiceLine itself. Callers
		// check the selection count first, since getSelectedRow returns -1 when nothing is
		// selected.
		return (InvoiceLine) getTable().getModel().getValueAt(getTable().getSelectedRow(), DATA_COL);
	}

	@Override
	public Object[][] getRows() {
		// A null vector yields null rather than an empty array.
		if (items == null)
			return (null);
		Object[][] rows = new Object[items.size()][];
		// Sorting runs before the rows are built, so row n matches element n of the sorted vector;
		// this reorders the caller's vector in place.
		sortItems();
		for (int n = 0; n < items.size(); n++) {
			InvoiceLine item = (InvoiceLine) items.elementAt(n);
			rows[n] = new Object[] { item.getDataStatus(), item.getDate(), item.getDescription(), item.getAmount(),
					item };

		}
		return (rows);
	}

	@Override
	public Object[] getColumnNames() {
		return (COLUMN_NAMES);
	}

	public InvoiceLine[] getSelectedItemArray() {
		int[] indexes = getTable().getSelectedRows();
		InvoiceLine[] array = new InvoiceLine[indexes.length];
		for (int i = 0; i < indexes.length; i++) {
			array[i] = (InvoiceLine) getTable().getModel().getValueAt(indexes[i], DATA_COL);
		}
		return array;
	}

	public void sortItems() {
		Collections.sort(items, new ItemComparator2(this));
	}

	@Override
	public void loadData() {

	}

	@Override
	public void onColumnsReady() {
		// Column 0, the data status, is capped at 10 pixels, and column 2 is the description.
		setColumnMaxWidth(0, 10);
		setColumnPreferredWidth(DATE_COL, 100);
		setColumnPreferredWidth(2, 200);
		setColumnPreferredWidth(AMOUNT_COL, 100);
		hideColumn(DATA_COL);
	}
}
