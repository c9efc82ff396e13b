/*
 * taskReport returns no model; each call ends in a DataException.
 */
package com.selnovik;

import java.sql.Connection;

import javax.swing.table.TableModel;

public class TaskReportModels
{

	public static TableModel taskReport(Connection conn)
		throws DataException
	{
		throw new DataException("1312121139pm - Needs to be implemented when we add task related reports.");

	}

}
