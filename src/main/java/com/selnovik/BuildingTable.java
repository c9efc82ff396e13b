/*
 * Sortable building list backed by the repository. getRows runs searchBuildings with the current
 * filters and turns each Building into its name, address, unit count, status and the Building
 * itself. The last column is hidden and is how selections map back to Building objects.
 * FilterListener sets the three filter fields before calling refresh.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.data.Building;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.DataTableModel;
import com.drarara.ui.components.SortableTablePanel;

import java.util.Vector;

public class BuildingTable extends SortableTablePanel {

   public static final int VIEW_MODE = 0;
   public static final int EDIT_MODE = 1;

   /**
    * Column indexes must match the order of COLUMN_NAMES and of each row built in getRows.
    */
   private static final int COL_NAME = 0;
   private static final int COL_ADDRESS = 1;
   private static final int COL_UNITS = 2;
   protected static final int COL_STATUS = 3;
   protected static final int COL_DATA = 4;
   private static final String[] COLUMN_NAMES = {"Name", "Address", "Number of Units", "Status", "data"};
   private Vector<Building> buildings;
   private BuildingListPanel2 parent;
   /**
    * Holds the building type name, set through loadPreference; it starts at "All", the value
    * FilterListener passes unchanged.
    */
   private String landlordFilter = "All";
   /**
    * Holds the landlord ID, set through setUnitFilter; it starts at -1.
    */
   private int unitFilter = -1;
   private String statusFilter = "All";

   public BuildingTable( BuildingListPanel2 panel, UiContext context) {
      super("2612051239am", context);
      this.parent = panel;
   }

   public void loadPreference( String filter) {
   	landlordFilter = filter;
   }
   
   public void setUnitFilter(int filter) { unitFilter = filter; }
   
   public void setStatusFilter( String filter) { statusFilter = filter; }
   
   @Override
   public void onColumnsReady() {
   	setColumnPreferredWidth( COL_NAME, 100);
   	setColumnPreferredWidth(COL_ADDRESS, 200);
   	setColumnPreferredWidth( COL_UNITS, 50);
   	setColumnPreferredWidth(COL_STATUS, 50);
   	// The data column stays in the model but is hidden from view.
   	hideColumn( COL_DATA);
   }

   @Override
   public void onInit() {
   	// Integer and String cells both use the status renderer, and SortableBuildingTableModel
   	// reports every column as String.
   	setDefaultRenderer(Integer.class,new BuildingStatusCellRenderer());
   	setDefaultRenderer( java.lang.String.class, new BuildingStatusCellRenderer());
       
   }

   /**
    * Loading a row opens it the same way the view button does.
    */
   @Override
   public void loadData() { parent.editBuilding(); }

   @Override
   public Object[][] getRows() {
      // Each refresh runs a new repository search with the current filter values.
      buildings = ServiceLocator.getDefault().getInstance(BuildingRepository.class).searchBuildings( unitFilter, landlordFilter, statusFilter);

      Object[][] rows = new Object[buildings.size()][];

      int i = 0;
      for ( Building bldg : buildings) {
         rows[i++] = new Object[] { bldg.getName(), bldg.getAddress(), bldg.getUnitCount(), bldg.getBuildingStatus(), bldg};
      }

      return rows;
   }

   @Override
   public SortableTableModel createModel( Object[][] rows, Object[] columns) {
      return new SortableBuildingTableModel( this, new DataTableModel( rows, columns));
   }

   public void restoreHiddenColumns() {
   }

   public Building getSelectedBuilding() {
      // Reads the Building from the hidden column of the selected row, then asks the repository
      // for the full version for the current user.
      Building tempBldg = (Building) getTable().getModel().getValueAt( getTable().getSelectedRow(), COL_DATA);

      return ServiceLocator.getDefault().getInstance(BuildingRepository.class).getFullBuilding( tempBldg, UserSession.getUserId());
   }

   public Building getBuildingAt(int row) {
      return (Building) getTable().getModel().getValueAt( row, COL_DATA);
   }
   
   @Override
   public Object[] getColumnNames() {
      return COLUMN_NAMES;
   }

}
