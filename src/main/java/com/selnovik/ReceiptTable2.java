/*
 * Shows receipts as rows of number, date, tenant or landlord name, and formatted total. A hidden
 * fifth column carries the Receipt itself, so callers can fetch the selected record. setReceipts
 * only stores the vector; getRows sorts it in place with ReceiptComparator every time rows are
 * built. The type given at construction decides whether the name column shows the tenant or the
 * landlord.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.data.Receipt;
import com.drarara.core.data.Tenant;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.DataTableModel;

import java.util.Collections;
import java.util.Vector;

import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The data table for Receipts. Only the total receipt amount column showing,
 * rows sorted with ReceiptComparator.
 * 
 */
public class ReceiptTable2 extends AbstractDataTable {

	private static Logger log = LoggerFactory.getLogger(ReceiptTable2.class);

	public static final int TYPE_TENANT = 0;
	public static final int TYPE_LANDLORD = 1;

	private static final int COL_ID = 0;
	private static final int COL_DATE = 1;
	private static final int COL_NAME = 2;
	private static final int COL_AMOUNT = 3;
	/**
	 * Hidden in onColumnsReady; read back via getSelectedValue to recover the Receipt.
	 */
	protected static final int COL_DATA = 4; // hidden column with data

	private Vector<Receipt> receipts = new Vector<Receipt>();
	private int type = 0;

	/**
	 * Creates a new instance of ReceiptTable2
	 * 
	 * @param controller
	 *            the parent component
	 */
	public ReceiptTable2(AbstractDataPanel controller, int type, String tab,
			UiContext ui) {
		// The table key combines the tab name with a fixed suffix.
		super(controller, tab + "." + "2612050107pm", ui);
		this.type = type;
	}

	@Override
	public void onColumnsReady() {
		setColumnPreferredWidth(COL_ID, 10);
		setColumnPreferredWidth(COL_DATE, 50);
		setColumnPreferredWidth(COL_NAME, 200);
		setColumnPreferredWidth(COL_AMOUNT, 100);
		hideColumn(COL_DATA);
	}

	@Override
	public void onInit() {
		// Only the amount column is right-aligned. Date cells use the date renderer because the
		// model reports LocalDate for column 1.
		setDefaultRenderer(String.class, new RightAlignColumnRenderer(new int[] { COL_AMOUNT }));
		setDefaultRenderer(LocalDate.class, new DateCellRenderer());
	}

	/**
	 * Assigns data for the table display. Sorting happens when the rows are built.
	 * 
	 */
	public void setReceipts(Vector<Receipt> receiptsPassed) {
		this.receipts = receiptsPassed;
	}

	/**
	 * Get the table data as an Object[][] array; the last column holds the receipt.
	 * 
	 * @return Object[][]
	 */
	@Override
	public Object[][] getRows() {

		if (receipts == null) {
			// With no vector set, no rows are built.
			return null;
		}
		// Sorting also reorders the caller's vector, since setReceipts stores that same Vector.
		sortReceipts();
		Object[][] result = new Object[receipts.size()][];
		for (int i = 0; i < receipts.size(); i++) {

			Receipt receipt = (Receipt) receipts.elementAt(i);

			// A receipt with ID 42 shows as "42"; the total is formatted as text, and the Receipt
			// goes last, in the hidden column.
			result[i] = new Object[] { Integer.toString(receipt.getID()),
					receipt.getReceiptDate(), getPersonName(receipt),
					MoneyUtils.format(receipt.getTotal()), receipt };
		}
		return result;
	}

	@Override
	public Object[] getColumnNames() {
		return new String[] { "Receipt #", "Receipt Date", getPersonColumnName(),
				"Total Receipt Amount", "data" };
	}

	private String getPersonName(Receipt r) {
		// Any type other than TYPE_TENANT is treated as landlord; a missing person shows as an
		// empty string.
		if (type == TYPE_TENANT) {
			Tenant tenant = r.getTenant();
			if (tenant == null) {
				return "";
			} else {
				return tenant.getDisplayName();
			}
		} else {
			Landlord landlord = r.getLandlord();
			if (landlord == null) {
				return "";
			} else {
				return landlord.getDisplayName();
			}
		}

	}

	private String getPersonColumnName() {
		if (type == TYPE_TENANT) {
			return "Tenant";
		} else {
			return "Landlord";
		}
	}

	public void sortReceipts() {
		Collections.sort(receipts, new ReceiptComparator());
	}

	@Override
	public SortableTableModel createModel(Object[][] rows, Object[] columnNames) {
		return new ReceiptTableModel2(this, new DataTableModel(rows,
				columnNames));
	}
}
