/*
 * Extends AmountCellRenderer. Non-Total cells keep the parent's colouring and alignment, with
 * dates in any column shown in the session format. Total cells are right-aligned on light grey;
 * the three amount columns show the formatted total, one column left of the second amount column
 * shows "Total:", and the rest are blank. Total colours come from the stored transaction type when
 * Category.isValidType accepts it, and otherwise from the amount's sign.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.Category;
import com.drarara.core.tablemodels.reports.Total;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import org.joda.time.LocalDate;

/**
 * a renderer which renders the total amount cells using two colors, green or red
 * 
 * it picks the color from the category type when that type is valid,
 * otherwise from whether the amount is a +ve or -ve number.
 */
public class TotalAmountCellRenderer extends AmountCellRenderer {

	/**
	 * Holds the transaction type passed to some constructors. It stays -1 when none is given, and
	 * the Total branch tests it with Category.isValidType.
	 */
	private int categoryId = -1;
	
	/**
	 * The second and third amount columns keep the parent defaults, 4 and 6.
	 */
	public TotalAmountCellRenderer(int amountColumn1, int categoryColumn1) {
		
		setFirstAmountColumn(amountColumn1);
		
		setCategoryColumn(categoryColumn1);
	}
	
	// calls parent constructor
	public TotalAmountCellRenderer(int amountColumn1, int categoryId, int amountColumn2, int amountColumn3) {
		super( amountColumn1, categoryId,  amountColumn2,  amountColumn3);
		
		setFirstAmountColumn(amountColumn1);
		
		setCategoryColumn(categoryId);
		
		setSecondAmountColumn(amountColumn2);
		
		setThirdAmountColumn(amountColumn3);
	}
	
	// calls parent constructor
	public TotalAmountCellRenderer(int amountColumn1, int categoryColumn1, int amountColumn2, int amountColumn3, int transactionType) {
		super( amountColumn1, categoryColumn1,  amountColumn2,  amountColumn3);
		
		setCategoryType(transactionType);
		
		// Recorded separately so the Total branch can check the constructor's type even after the
		// parent has overwritten the category type from the model.
		this.categoryId = transactionType;
	}
	
	// calls parent constructor
	public TotalAmountCellRenderer(int amountColumn1, int categoryId, int transactionType) {

		// Only the first amount and category columns change; the second and third stay 4 and 6.
		super();
		
		setFirstAmountColumn(amountColumn1);
		
		setCategoryColumn(categoryId);		
		
		setCategoryType(transactionType);
		
		this.categoryId = transactionType;
	}
	
	/**
	 * All columns keep the parent defaults: amounts in 5, 4 and 6, and category in 3.
	 */
	public TotalAmountCellRenderer(int transactionType) {
		
		super();
		
		this.setCategoryType(transactionType);
		
		this.categoryId = transactionType;
	}	

	
	public TotalAmountCellRenderer() {
		
		super();
		// use defaults, coded in the parent class;
	}	
	
	@Override
	public void setSecondAmountColumn(int secondAmountColumn) {
		super.setSecondAmountColumn( secondAmountColumn );
	}
	
	@Override
	public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column ) {
		
		DefaultTableCellRenderer renderer = (DefaultTableCellRenderer)super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );		
										
		if ( ! (value instanceof Total) ) {
			

			// The parent already formats dates in amount columns; this covers dates in the
			// remaining columns.
			if (value instanceof LocalDate) {
				renderer.setText(UserSession.formatDate((LocalDate)value));
			}			
			
			return renderer;
		}

		renderer.setBackground( Color.lightGray );
		renderer.setForeground( Color.black );

		renderer.setHorizontalAlignment( SwingConstants.RIGHT );
		
		if ( ( column == getFirstAmountColumn() ) || ( column == getSecondAmountColumn() )  || ( column == getThirdAmountColumn()  ) ) {
			// Render value.
			String amount = ((Total)value).getFormattedAmount();
			
			renderer.setText(amount);
					
			if( Category.isValidType( categoryId ) ) {
				
				// If a category column is set, this is the type the parent last read from a
				// non-Total row, not necessarily the constructor's value. Type 0 gives red and any
				// other type gives green.
				int transactionType = getCategoryType();
			
				renderer.setForeground( (transactionType == 0) ? Color.RED : greenColor );
				
			}			
			else {
				// For example, "-5.00" turns red and "5.00" turns green.
				renderer.setForeground( amount.startsWith( "-" ) ? Color.RED :  greenColor );
			}

		
			return renderer;
		}
		
		
	
		
			
		// Only the second amount column gets a label. With the second amount column at 6, "Total:"
		// appears in column 5.
		if ( ( column == getSecondAmountColumn() - 1 )  ) {
			
			
			renderer.setText("Total:");			
			return renderer;
		}
		
		renderer.setText("");

		return renderer;

	}

	


}
