/*
 * Produces the four-column "Occupants" sub-report rows from the tenant's occupants: joined name,
 * age, relation and comments, without the status and object columns that the on-screen occupant
 * table carries. The index constants and the header order must agree.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;

import java.util.List;

public class OccupantsTableModel extends GenericTableModel {
	public static final int NAME_COLUMN = 0;
	public static final int AGE_COLUMN = 1;
	public static final int RELATION_COLUMN = 2;
	public static final int COMMENTS_COLUMN = 3;

	public static final int COLUMN_COUNT = 4;

	public OccupantsTableModel(List<Occupant> occupants) {
		super((Object[][]) null);
		this.setDataVector(buildRows(occupants), getColumnNames());
	}

	public Object[][] buildRows(List<Occupant> data) {
		if (data == null) {
			// A null list returns null rows, an empty list gives an empty array, and otherwise
			// there is one row per occupant.
			return null;
		}

		Object[][] rows = new Object[data.size()][];
		for (int i = 0; i < data.size(); i++) {
			Occupant occupant = data.get(i);

			rows[i] = new Object[COLUMN_COUNT];
			// The full name is joined by DataListUtils, as in the occupant table panel.
			rows[i][NAME_COLUMN] = DataListUtils.formatAddress(occupant.getFirstName(), occupant.getLastName());
			rows[i][AGE_COLUMN] = occupant.getAge();
			rows[i][RELATION_COLUMN] = occupant.getRelation();
			rows[i][COMMENTS_COLUMN] = occupant.getComments();
		}
		return rows;
	}

	@Override
	public String[] getColumnNames() {
		return new String[] { "Name", "Age", "Relation", "Comments" };
	}

}
