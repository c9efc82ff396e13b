/*
 * Lists the units of one building in a sortable table, and opens or returns units by reading the
 * BuildingUnit stored in a hidden fourth column. getRows asks the repository for the units of the
 * current building, and each row holds the unit number, description, tenant display name and the
 * unit object. createModel wraps the rows in UnitSortableModel for sorting. setBuilding has to be
 * called before a refresh for any rows to appear, and setListPanel before loadData, which hands
 * off to the list panel's viewUnit.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.data.Building;
import com.drarara.core.data.BuildingUnit;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.DataTableModel;
import com.drarara.ui.components.SortableTablePanel;

import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Displays the units of a particular building.
 */
public class UnitTable extends SortableTablePanel {
   private static Logger logger3 = LoggerFactory
   .getLogger(UnitTable.class);
   /**
    * These indexes follow the order of columnNames.
    */
   private static final int COL_UNIT_NUMBER = 0;
   private static final int COL_DESCRIPTION = 1;
   private static final int COL_TENANT = 2;
   /**
    * COL_DATA holds the BuildingUnit itself. It is hidden in onColumnsReady and read back by
    * getUnitAt and getSelectedUnit.
    */
   protected static final int COL_DATA = 3;
   private UnitListPanel listPanel;
   private Building building;
   public static final String columnNames[] =
      new String[] { "Unit #",
        "Description", "Tenant",
        "data" };

   public UnitTable(final UiContext context) {
      super("2612050325pm", context);
   }

   @Override
   public SortableTableModel createModel(final Object[][] data, final Object[] columnNames) {
      // The plain data model is wrapped so that UnitSortableModel can choose the column types and
      // comparators.
      return new UnitSortableModel(this, new DataTableModel(data, columnNames));
   }

   @Override
   public void onColumnsReady() {
      setColumnPreferredWidth(UnitTable.COL_UNIT_NUMBER, 20);
      setColumnPreferredWidth(UnitTable.COL_DESCRIPTION, 300);
      setColumnPreferredWidth(UnitTable.COL_TENANT, 150);
      // The data column is hidden, but its values stay readable through the model.
      hideColumn(UnitTable.COL_DATA);
   }

   public void setBuilding(final Building building) {
      this.building = building;
   }

   protected void setListPanel(final UnitListPanel listPanel) {
      this.listPanel = listPanel;
   }

   @Override
   public Object[] getColumnNames() {
      return UnitTable.columnNames;
   }

   @Override
   public void loadData() {
      // Loading data opens the selected unit through viewUnit, or shows its no-selection error
      // when no row is selected.
      listPanel.viewUnit();

   }

   @Override
   public Object[][] getRows() {
      // getRows returns null when there is no building or when the building id is -1.
      if (building == null) {
         return (Object[][]) null;
      }
      if (building.getID() == -1) {
         return (Object[][]) null;
      }
      Object db[][] = null;
      final Vector vUnits = (ServiceLocator.getInjector()
            .getInstance(BuildingUnitRepository.class)).getUnitsByBuilding(building.getID());
      final BuildingUnit r[] = (BuildingUnit[]) vUnits.toArray(new BuildingUnit[vUnits
                                                                                 .size()]);
      db = new Object[r.length][];
      for (int i = 0; i < r.length; ++i) {
         // Three units, for example, give a 3 by 4 array, and the last cell of each row is the
         // unit itself.
         db[i] =
            new Object[] { r[i].getName(), r[i].getDescription(),
                  r[i].getTenant().getDisplayName(), r[i] };
      }
      return db;
   }

   /**
    * @return BuildingUnit at selected row
    */
   public BuildingUnit getSelectedUnit() {
      // getSelectedRow is -1 when nothing is selected; viewUnit checks the selection index before
      // calling this.
      return (BuildingUnit) getTable().getModel().getValueAt(super.getTable().getSelectedRow(),
            UnitTable.COL_DATA);
   }

   public BuildingUnit getUnitAt(final int row) {
      // The row index is passed straight to the table's model.
      return (BuildingUnit) getTable().getModel().getValueAt(row,
            UnitTable.COL_DATA);
   }

}
