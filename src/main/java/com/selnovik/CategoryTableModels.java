/*
 * Loads every Category and flattens each one into a three-column string row of name, description
 * and type text for a CategoryTableModel; an empty result gives a table with no rows.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.Category;
import com.drarara.core.tablemodels.reports.CategoryTableModel;

import javax.swing.table.TableModel;

public class CategoryTableModels
{	
	public static TableModel createCategoryTableModel(java.sql.Connection thisConnection)
	{
		Category[] rawData;
		String[][] categoryData;
		
		rawData = CategoryDao.getAllCategories(thisConnection);
		categoryData = new String[rawData.length][];
		
		for(int i=0;i<rawData.length;i++)
		{
			categoryData[i] = new String[3];
			categoryData[i][0] = rawData[i].getName();
			categoryData[i][1] = rawData[i].getDescription();
			categoryData[i][2] = rawData[i].getTypeString();
		}
		
		return(new CategoryTableModel(categoryData));	
	}
}
