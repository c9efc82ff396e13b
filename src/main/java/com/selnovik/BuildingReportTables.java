/*
 * Turns a vector of buildings into a six-column string grid, one row per building in iteration
 * order, and wraps it in a BuildingTableModel.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.tablemodels.reports.BuildingTableModel;

import java.util.Vector;

import javax.swing.table.TableModel;

public class BuildingReportTables {

    public static TableModel createBuildingTable(Vector<Building> buildings) {
        String[][] data;

        data = new String[buildings.size()][];

        // i counts the rows filled by the for-each loop, so row i matches the i-th building; an
        // empty vector yields a zero-row model.
        int i = 0;
        for (Building building : buildings) {
            data[i] = new String[6];
            data[i][0] = building.getName();
            data[i][1] = building.getAddress();
            data[i][2] = building.getCity();
            data[i][3] = building.getState();
            data[i][4] = building.getZip();
            data[i][5] = building.getUnitLabel();
            i = i + 1;
        }

        return new BuildingTableModel(data);
    }
}
