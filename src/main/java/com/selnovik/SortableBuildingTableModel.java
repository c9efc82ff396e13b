package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.components.SortableTablePanel;

import javax.swing.table.TableModel;

/**
 * Sortable wrapper that reports every column as String and picks a comparator for each column.
 */
class SortableBuildingTableModel extends SortableTableModel {

   final BuildingTable table;

   SortableBuildingTableModel( BuildingTable parentTable, TableModel dataTableModel) {
      super( dataTableModel);

      table = parentTable;
   }

	@Override
	public Class getColumnClass(int column) {
	   // Status is reported as String as well, so the String renderer applies to it.
	   if (column == BuildingTable.COL_STATUS) return String.class;
   		
	   return String.class;
	}

   public ComparatorContext getColumnComparatorContext( int index)
   {
   	// Index 2 is the unit-count column, COL_UNITS in BuildingTable.
   	if ( index == 2) return SortableTablePanel.SENARY_TEXT_COMPARATOR;
   	
   	if ( index == BuildingTable.COL_STATUS) return SortableTablePanel.TERTIARY_TEXT_COMPARATOR;
   	
	   return SortableTablePanel.NATURAL_TEXT_COMPARATOR;
   }
}
