/*
 * Loads the leases for a tenant id through LeaseDao, on a connection that is closed in finally.
 */
package com.selnovik;

import java.sql.Connection;

public class ListingService 
{
	public static Lease[] listByParent(int parentId) throws DataException 
	{
		Connection connection = ConnectionManager.getConnection();
		try 
		{
			return LeaseDao.loadByTenant(connection, parentId);
		}
		finally{ ConnectionManager.closeConnection(connection); }
	}
}
