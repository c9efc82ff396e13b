/*
 * Sortable table whose tooltip shows the value of the cell under the mouse, placed over that cell.
 * Both getToolTipText and getToolTipLocation find the cell with rowAtPoint and columnAtPoint, and
 * both return null when its value is null or prints as empty, so such cells get no tooltip text
 * and no custom placement.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTable;
import com.drarara.core.data.Tenant;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import org.joda.time.LocalDate;

/*
 * Sortable table that shows the cell value as tooltip over the cell.
 */
public class TooltipTable extends SortableTable {
	public TooltipTable() {
		super();
	}
	public TooltipTable(TableModel dm) {
		super(dm);
	}
	public TooltipTable(TableModel dm, TableColumnModel cm) {
		super(dm, cm);
	}
	public TooltipTable(TableModel dm, TableColumnModel cm,	ListSelectionModel sm) {
		super(dm, cm, sm);
	}
	/**
	 * Builds an empty DefaultTableModel of the given size and passes it to the TableModel
	 * constructor.
	 */
	public TooltipTable(int numRows, int numColumns) {
		this(new DefaultTableModel(numRows, numColumns));
	}
	public TooltipTable(Vector<?> rowData, Vector<String> columnNames) {
		super(rowData, columnNames);
	}
	public TooltipTable(final Object[][] rowData, final Object[] columnNames) {
		super(rowData, columnNames);
	}
	
    public String getToolTipText(MouseEvent e) {  
    	Object x = getValueAt(rowAtPoint(e.getPoint()),  columnAtPoint(e.getPoint()));
        if(x ==null){
        	return null;
        }
        if(x.toString().equals("")){
        	return null;
        }
        // Dates use UserSession.formatDate, as DateCellRenderer2 does, and tenants use their
        // display name; any other value falls back to toString.
        if(x instanceof LocalDate) {
        	LocalDate ld = (LocalDate)x;
        	return UserSession.formatDate(ld);
        }
        if(x instanceof Tenant) {
        	Tenant t = (Tenant)x;
        	return t.getDisplayName();
        }
        return x.toString();
    }  
    public Point getToolTipLocation(MouseEvent e){  
        int row   = rowAtPoint(e.getPoint());  
        int col = columnAtPoint(e.getPoint());
        Object value = getValueAt(row,col);
        // Returning null leaves the tooltip position to Swing's default.
        if(value ==null){
        	 return null;
        }
        if(value.toString().equals("")){
        	 return null;
        }

        // The cell rectangle includes intercell spacing; moving its corner 1 pixel left and 2 up
        // puts the tooltip just over the cell's top-left corner.
        Point point = getCellRect(row, col, true).getLocation();
        point.translate(-1, -2); 
        return point;  
    }  

}
