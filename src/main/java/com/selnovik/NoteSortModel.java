/*
 * Wraps a table model for JIDE sorting with the superclass compare left unchanged, reports every
 * column as String, and picks comparators by index: 0 and 1 date, 4 unit, 5 and 6 currency, others
 * string.
 */
package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;

import javax.swing.table.TableModel;

/**
 * NoteSortModel  SortableTableModel class
 */
public class NoteSortModel extends SortableTableModel {
	   
	public NoteSortModel(TableModel model) {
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
 
 	  if(4 ==column ) { 
		 return TableModelUtils.unitComparator;	
 	  }
   	  if(5 ==column || 6 ==column ) { 
		 return TableModelUtils.currencyComparator;  		
	  }
 	  return TableModelUtils.stringComparator;
    }
}
