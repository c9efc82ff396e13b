/*
 * Wraps a table model for JIDE sorting, reports every column as String, and picks a comparator
 * from TableModelUtils by column index: 0 number, 1 date, 3 currency, all others string.
 */
package com.selnovik;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;

import javax.swing.table.TableModel;

/**
 * SortableTableModel with comparators per column.
 */
public class PropertySortModel extends SortableTableModel {
	   
	public PropertySortModel(TableModel model) {
		super(model);
	}
    
	@Override
    protected int compare(int row1, int row2) {
    	// Only a superclass result of exactly Integer.MAX_VALUE is changed, to -Integer.MAX_VALUE;
    	// every other result is returned as is.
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
 	   if(1 ==column) { 
 		   return TableModelUtils.dateComparator; // date column
 	   }
 	   if(0 ==column) { 
 		   return TableModelUtils.numberComparator; // number column
 	   }
 	   if(3 ==column) { 
		 return TableModelUtils.currencyComparator; // currency column			
	   }
 	   return TableModelUtils.stringComparator;
    }
}
