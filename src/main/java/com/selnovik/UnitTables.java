/*
 * Turns building units into three-column rows of unit name, tenant display name and unit email for
 * a UnitTableModel.
 */
package com.selnovik;

import com.drarara.core.data.BuildingUnit;
import com.drarara.core.tablemodels.reports.UnitTableModel;

import javax.swing.table.TableModel;

public class UnitTables {
	public static TableModel buildUnitTable(BuildingUnit bu[]) {
		Object rowData[][] = new Object[bu.length][];
		for (int i = 0; i < bu.length; i++) {
			rowData[i] = new Object[3];
			rowData[i][0] = bu[i].getName();
			// Every unit must have a tenant, since its display name is read directly.
			rowData[i][1] = bu[i].getTenant().getDisplayName();
			rowData[i][2] = bu[i].getEmail();
		}
		return new UnitTableModel(rowData);
	}
}
