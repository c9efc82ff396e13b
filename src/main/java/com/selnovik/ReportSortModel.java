/*
 * Wraps a table model for JIDE sorting with the superclass compare left unchanged, reports every
 * column as String, and picks comparators by index: 0 and 1 date, 3 unit, 4 and 5 currency, others
 * string.
 */
package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;

import javax.swing.table.TableModel;

/**
 * ReportSortModel  SortableTableModel class
 */
public class ReportSortModel extends SortableTableModel {
	   
	public ReportSortModel(TableModel model) {
		super(model);
	}
    
    @Override // SortableTableModel
    public Class< String > getColumnClass( final int columnIndex ) {
          return String.class;
    }
    
    public ComparatorContext getColumnComparatorContext( final int column ) {
 	   if(0 ==column || 1 ==column) { 
 		   return TableModelUtils.dateComparator; // date column
 	   }
 
 	   if(3 ==column ) { 
		 return TableModelUtils.unitComparator;	
 	   }
 	   if(4 ==column || 5 ==column) { 
		   return TableModelUtils.currencyComparator;  		
 	   }
 	  return TableModelUtils.stringComparator;
    }
}
