/*
 * Wraps a table model for JIDE sorting, reports every column as String, and picks a comparator
 * from TableModelUtils by column index: 0 and 1 date, 3 to 5 currency, all others string.
 */
package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;

import javax.swing.table.TableModel;

/**
 * SortableTableModel with comparators per column.
 */
public class LeaseSortModel extends SortableTableModel {
	   
	public LeaseSortModel(TableModel model) {
		super(model);
	}
    
	@Override
    protected int compare(int row1, int row2) {
    	// Only a superclass result of exactly Integer.MAX_VALUE is changed, to -Integer.MAX_VALUE;
    	// other results pass through.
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
 	   if(0 ==column || 1 ==column) { 
 		   return TableModelUtils.dateComparator; // date column
 	   }
   	   if(3 ==column || 4 ==column || 5 ==column) { 
		   return TableModelUtils.currencyComparator; // currency column			
	   }
 	   return TableModelUtils.stringComparator;
    }
}
