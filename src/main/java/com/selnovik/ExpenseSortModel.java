/*
 * Wraps a table model for JIDE sorting, reports every column as String, and picks a comparator
 * from TableModelUtils by column index: 0 date, 4 unit, 5 currency, all others string.
 */
package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;

import javax.swing.table.TableModel;

/**
 * SortableTableModel with comparators per column.
 */
public class ExpenseSortModel extends SortableTableModel {
	   
	public ExpenseSortModel(TableModel model) {
		super(model);
	}
    
	@Override // SortableTableModel
	protected int compare(int row1, int row2) {
	   	// Only a superclass result of exactly Integer.MAX_VALUE is changed, to -Integer.MAX_VALUE;
	   	// all other results pass through.
	   	int result = super.compare(row1, row2);
	  	if(result ==Integer.MAX_VALUE) {
	  	      result =-Integer.MAX_VALUE;
	  	}
      return result;
	}
	
    @Override // SortableTableModel
    public Class< String > getColumnClass( final int columnIndex ) {
          return String.class;
    }
    
    public ComparatorContext getColumnComparatorContext( final int column ) {
 	   if(0 ==column) { 
 	     return TableModelUtils.dateComparator; // date column
 	   }
   	   if(5 ==column ) {
		   return TableModelUtils.currencyComparator;
	   }
   	   if(4 ==column ) {
		   return TableModelUtils.unitComparator;	
   	   }
 	   return TableModelUtils.stringComparator;
    }
}
