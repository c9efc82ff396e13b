/*
 * Sorts tenants with TenantBuildingUnitComparator, then copies each tenant's name, building label,
 * unit name, home phone and work phone into five-column rows.
 */
package com.selnovik;

import com.drarara.core.data.Tenant;
import com.drarara.core.tablemodels.reports.tenant.TenantByBuildingForOneLandlordTableModel;

import java.util.Collections;
import java.util.Vector;

import javax.swing.table.TableModel;

public class TenantByBuildingTables {
	public static TableModel buildTenantByBuildingTable(Vector<Tenant> tenants) {
		// The sort reorders the caller's vector in place.
		Collections.sort(tenants, new com.selnovik.TenantBuildingUnitComparator());
		Tenant t[] = (Tenant[])tenants.toArray(new Tenant[tenants.size()]);
		String data[][] = new String[t.length][];
		for (int j = 0; j < t.length; ++j) {
			data[j] = new String[5];
			data[j][0] = t[j].getDisplayName();
			data[j][2] = t[j].getUnit().getName();
			data[j][3] = t[j].getHomePhone();
			data[j][4] = t[j].getWorkPhone();
			// Though written last, the building label is column 1, between name and unit.
			data[j][1] = t[j].getBuilding().getLabel();
		}
		return new TenantByBuildingForOneLandlordTableModel(data);
	}
}
