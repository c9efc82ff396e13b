/*
 * Table of one tenant's leases. getRows turns each Lease into a row holding the data status, four
 * dates, formatted rent, security deposit and late fee, plus the Lease itself in a hidden last
 * column that LeaseTab2 reads. LeaseSortableModel reports the column classes, which decide which
 * renderer from onInit each column gets.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.data.Tenant;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.DataTableModel;

import java.util.Vector;

import org.joda.time.LocalDate;

public class LeaseTable extends TenantTable2 {
		
	private static String[] COLUMN_NAMES = { " ", "Move in date", "Move out date", "Lease begin date", "Lease end date", "Rent", "Security deposit", "Late Fee", "data" };
	private final static int COL_MOVE_IN = 1;
	private final static int COL_MOVE_OUT = 2;
	private final static int COL_LEASE_BEGIN = 3;
	private final static int COL_LEASE_END = 4;
	private final static int COL_RENT = 5;
	private final static int COL_SECURITY_DEPOSIT = 6;
	private final static int COL_LATE_FEE = 7;

	/**
	 * Index of the hidden column that holds the Lease object; it is protected so LeaseTab2 can
	 * read it.
	 */
	protected final static int COL_DATA = 8;

	public LeaseTable(TenantTabController control, UiContext work) {
		super(control, "2612051223am", work);
  }

	@Override
	public void onColumnsReady() {

		setColumnMaxWidth(0, 10);
		
		setColumnPreferredWidth(COL_MOVE_IN, 60);
		setColumnPreferredWidth(COL_MOVE_OUT, 65);
		
		setColumnPreferredWidth(COL_LEASE_BEGIN, 60);
		setColumnPreferredWidth(COL_LEASE_END, 60);

		setColumnPreferredWidth(COL_RENT, 75);
		setColumnPreferredWidth(COL_SECURITY_DEPOSIT, 50);
		setColumnPreferredWidth(COL_LATE_FEE, 100);
		
		//hide data column
		hideColumn(COL_DATA);

	}

	@Override
	public Object[][] getRows() {
		
		Tenant tenant = getTenant();
		
		// Returns null, not an empty array, when there is no tenant or no lease list.
		if (tenant == null)
			return null;
		
		Vector<Lease> list = tenant.getLeases();
		
		if (list == null)
			return null;
		
		Object[][] rowData = new Object[list.size()][];
		
		// Every lease in the list gets a row, whatever its data status.
		for (int i=0; i < list.size(); i++) {
			
			Lease lease = (Lease)list.elementAt(i);
			
			rowData[i] = new Object[] {
				lease.getDataStatus(),
				lease.getMoveInDate(),
				lease.getMoveOutDate(),
				lease.getLeaseBeginDate(),
				lease.getLeaseEndDate(),
				formatRentAmount(lease),
				MoneyUtils.format(lease.getSecurityDeposit()),
				MoneyUtils.format(lease.getLateFee()),
				lease
			};
		}
		
		return rowData;
		
	}

	private String formatRentAmount(Lease lease) {

		// A blank rent gives an empty cell. Otherwise the result is MoneyUtils.format(rent) + "/"
		// + the period name for the frequency index.
		if (TextUtils.isBlank(lease.getRentAmount())) {
			return "";
		} else {
			return MoneyUtils.format(lease.getRentAmount())+"/"+PaymentPeriods.getPeriodName(lease.getFrequency());
		}

	}

	@Override
	public Object[] getColumnNames() {
		return COLUMN_NAMES;
	}

	public void applyHeaderRenderers() {

	}
	

	@Override
	public void onInit() {

    super.onInit();

		setColumnRenderer(LocalDate.class, new DateCellRenderer());
		// Columns 5, 6 and 7 are right aligned; LeaseSortableModel reports them as String, so this
		// renderer applies to them.
		setColumnRenderer(String.class, new RightAlignColumnRenderer(new int[] { COL_SECURITY_DEPOSIT, COL_RENT, COL_LATE_FEE }));

	}

	@Override
	public SortableTableModel createModel(Object[][] rowData, Object[] columnData) {
		
		return new LeaseSortableModel(this, new DataTableModel(rowData, columnData));

	}

}
