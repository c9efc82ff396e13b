/*
 * Lays out the tenant's vehicles, received as Reference objects, in the six-column "Vehicles"
 * sub-report: make, model, year, license, color and comments, copied into each row without
 * formatting. The constructor installs those rows with the headers from getColumnNames, so the
 * index constants and the header order must agree.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;

import java.util.List;

public class VehiclesTableModel extends GenericTableModel {
	public static final int MAKE_COLUMN = 0;
	public static final int MODEL_COLUMN = 1;
	public static final int YEAR_COLUMN = 2;
	public static final int LICENSE_COLUMN = 3;
	public static final int COLOR_COLUMN = 4;
	public static final int COMMENTS_COLUMN = 5;
	public static final int COLUMN_COUNT = 6;

	public VehiclesTableModel(List<Reference> vehicles) {
		super((Object[][]) null);
		this.setDataVector(buildRows(vehicles), getColumnNames());

	}

	public Object[][] buildRows(List<Reference> data) {
		if (data == null) {
			// A null list returns null rather than an empty array; an empty list gives zero rows.
			return null;
		}

		Object[][] rows = new Object[data.size()][];
		for (int i = 0; i < data.size(); i++) {
			Reference vehicle = data.get(i);

			rows[i] = new Object[COLUMN_COUNT];
			rows[i][MAKE_COLUMN] = vehicle.getMake();
			rows[i][MODEL_COLUMN] = vehicle.getModel();
			rows[i][YEAR_COLUMN] = vehicle.getYear();
			rows[i][LICENSE_COLUMN] = vehicle.getLicense();
			rows[i][COLOR_COLUMN] = vehicle.getColor();
			rows[i][COMMENTS_COLUMN] = vehicle.getComments();
		}
		return rows;
	}

	@Override
	public String[] getColumnNames() {
		return new String[] { "Make", "Model", "Year", "License", "Color", "Comments" };
	}

}
