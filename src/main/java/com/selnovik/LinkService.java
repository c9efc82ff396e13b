/*
 * Saves one preference link for userId inside a transaction. It commits on success, rolls back on
 * SQLException and rethrows that as a DataException with a fixed code string, and calls
 * endTransaction in every case.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.SQLException;

public class LinkService 
{
	public static Link savePreference(int userId, Link item) throws DataException
	{
		Connection connection = null;
		try
		{
			connection = ConnectionManager.getConnection();
			ConnectionManager.beginTransaction(connection);
			Link result = UserPreferenceDao.save(connection, userId, item);
			ConnectionManager.commitTransaction(connection);
			return result;
		}
		catch (SQLException e2)
		{
			ConnectionManager.rollbackTransaction(connection);
			throw new DataException("0808120740pm" , e2.getMessage());			
		}
		finally{ ConnectionManager.endTransaction(connection); }
	}
}
