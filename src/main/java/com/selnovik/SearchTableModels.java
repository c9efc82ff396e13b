/*
 * Wraps the ContactDao2.getContactsByType results for the search string in a table model from
 * SearchResultTableModels.
 */
package com.selnovik;

import java.sql.Connection;

import javax.swing.table.TableModel;

public class SearchTableModels
{
	public static TableModel createSearchTableModel(Connection databaseConnection, String searchString)
	{
		return(SearchResultTableModels.createTableModel(ContactDao2.getContactsByType(databaseConnection, searchString)));
	}
}
