/*
 * Shows the current tenant's occupants as rows: a status column, the joined name, age, relation,
 * comments and a hidden column holding the Occupant object itself, which the controller reads back
 * for the selected row. getRows sorts the tenant's occupant list in place before reading it, so
 * row i is the i-th occupant after sorting.
 */
package com.selnovik;

import com.drarara.core.data.Tenant;

import java.util.Collections;
import java.util.Vector;

import com.drarara.ui.UiContext;

public class OccupantTablePanel extends TenantTable2 {
	private static final int NAME_COLUMN = 1;
	private static final int AGE_COLUMN = 2;
	private static final int RELATION_COLUMN = 3;
	private static final int COMMENTS_COLUMN = 4;
	public static final int OCCUPANT_COLUMN = 5;
	/**
	 * Array indexes line up with the column constants; column 0 has a blank header and shows the
	 * data status.
	 */
	private static String[] columnNames = { " ", "Name", "Age", "Relation", "Comments", "occupant" };

	public OccupantTablePanel(TenantTabController controller, UiContext owner) {
		super(controller, "2612051212am", owner);
	}

	@Override
	public void onColumnsReady() {
		setFixedColumnWidth(0, 10);
		setColumnWidth(NAME_COLUMN, 100);
		setColumnWidth(AGE_COLUMN, 8);
		setColumnWidth(RELATION_COLUMN, 100);
		setColumnWidth(COMMENTS_COLUMN, 100);
		hideColumn(OCCUPANT_COLUMN);
	}

	@Override
	public Object[] getColumnNames() {
		return columnNames;
	}

	/**
	 * Sorts the occupants of the current tenant.
	 */
	public void applyHeaderRenderers() {
		// The sort reorders the tenant's own vector, so every other holder of that list sees the
		// new order; a null list is skipped.
		if (getTenant().getOccupants() == null) {
			return;
		}
		Collections.sort(getTenant().getOccupants(), new OccupantComparator());

	}

	@Override
	public Object[][] getRows() {
		Tenant tenant = getTenant();
		if (tenant == null) {
			return null;
		}
		Vector occupants = tenant.getOccupants();
		if (occupants == null) {
			return null;
		}

		applyHeaderRenderers();
		Object[][] rows = new Object[occupants.size()][];
		for (int i = 0; i < occupants.size(); i++) {
			Occupant occupant = (Occupant) occupants.elementAt(i);

			String fullName = DataListUtils.formatAddress(occupant.getFirstName(), occupant.getLastName());
			rows[i] = new Object[] { occupant.getDataStatus(), fullName, occupant.getAge(), occupant.getRelation(),
					occupant.getComments(), occupant };
		}
		return rows;

	}

}
