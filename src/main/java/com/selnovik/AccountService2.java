/*
 * Runs static user-account operations, each of which opens a connection from ConnectionManager,
 * hands it to UserDao or UserPreferenceDao, and releases it in a finally block so it is freed even
 * when the DAO throws. The read methods simply close the connection. save instead wraps its write
 * in begin, commit or rollback, and finishes with endTransaction. Lookups that return a single
 * User also load that user's preferences over the same connection before it is released, and no
 * state is kept between calls.
 */
package com.selnovik;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

import com.drarara.core.data.User;

public class AccountService2 
{
	public static Vector<String> getNames() 
	{
		Connection connection = ConnectionManager.getConnection();
		try
		{
			return UserDao.getNames(connection);
		}
		finally{ ConnectionManager.closeConnection(connection); }
	}
	
	public static int[] getIdsByParent(int parentId) throws DataException
	{
		Connection connection = ConnectionManager.getConnection();
		try
		{
			return UserDao.getIdsByParent(connection, parentId);
		}
		finally{ ConnectionManager.closeConnection(connection); }
	}

	public static void clearAll() {
		Connection connection = ConnectionManager.getConnection();
		try 
		{
			UserDao.clearAll(connection);
		}
		finally{ ConnectionManager.closeConnection(connection); }
	}
	
	public static void removeById(int id) {
		Connection connection = ConnectionManager.getConnection();
		try 
		{
			UserDao.removeById(connection, id);
		}
		finally{ ConnectionManager.closeConnection(connection); }
	}
	
	public static int count() 
	{
		Connection connection = ConnectionManager.getConnection();
		try 
		{
			return UserDao.count(connection);
		}
		finally{ ConnectionManager.closeConnection(connection); }
	}
	
	public static boolean hasMany() {
		Connection connection = ConnectionManager.getConnection();
		try 
		{
			// Compares the countAll result rather than count, so 2 or more rows gives true and 1
			// or 0 gives false.
			return UserDao.countAll(connection) > 1;
		}
		finally{ ConnectionManager.closeConnection(connection); }
	}
	
	public static boolean exists(String username, String password) {
		Connection connection = ConnectionManager.getConnection();
		try 
		{
			return UserDao.exists(connection, username, password);
		}
		finally{ ConnectionManager.closeConnection(connection); }
		 
	}
	
	public static  User save(User user) throws LicenseException, DataException
	{
		Connection connection = null;
		try
		{
			connection = ConnectionManager.getConnection();
			ConnectionManager.beginTransaction(connection);
			User result = UserDao.save(connection, user);
			ConnectionManager.commitTransaction(connection);
			return result;
		}
		catch (SQLException e2)
		{
			// A SQLException from beginning, saving or committing undoes the transaction and
			// surfaces as a DataException carrying a fixed code string and the driver's message;
			// endTransaction in the finally runs on both paths.
			ConnectionManager.rollbackTransaction(connection);
			throw new DataException("0712120313pm" , e2.getMessage());			
		}
		finally{ ConnectionManager.endTransaction(connection); }
	}

	public static User findByCredentials(String username, String password) 
	{
		Connection connection = ConnectionManager.getConnection();
		try 
		{
			User usr = UserDao.findByCredentials(connection, username, password);
			// A null from the DAO means no account matched these credentials; it is returned as is
			// and no preferences are loaded.
			if(usr == null)
				return null;
			// Preferences are fetched on the still-open connection, so they have to be loaded
			// before the finally closes it.
			usr.setPreferences(UserPreferenceDao.findByUser(connection, usr.getID()));
			return usr;
		}
		finally{ ConnectionManager.closeConnection(connection); }
		
	}

	public static User getById(int id) 
	{
		Connection connection = ConnectionManager.getConnection();
		try {
			User user = UserDao.getById(connection, id);
			// Preferences are looked up by the requested id, not by reading the ID back from the
			// loaded user.
			user.setPreferences(UserPreferenceDao.findByUser(connection, id));
			return user;
		}
		finally{ ConnectionManager.closeConnection(connection); }
		
	}

	public static Vector<User> listRange(int ug, int offset, int limit) 
	{
		Connection connection = ConnectionManager.getConnection();
		try 
		{
			return UserDao.listRange(connection, offset, limit);
		}
		finally{ ConnectionManager.closeConnection(connection); }
	}
	
	public static void deleteWithLinks(int entityId) throws DataException
	{
		Connection connection = ConnectionManager.getConnection();
		try
		{
			UserDao.deleteById(connection, entityId);
			// The user row is deleted before its preferences, on the same connection, with no
			// begin or commit calls around the pair.
			UserPreferenceDao.deleteByUser(connection, entityId);
		}
		finally{ ConnectionManager.closeConnection(connection); }
	}

	public static User getLast() throws DataException {
		Connection connection = ConnectionManager.getConnection();
		try
		{
			User user = UserDao.getLast(connection);
			// The preference lookup uses the ID of the user that the DAO returned as last.
			user.setPreferences(UserPreferenceDao.findByUser(connection, user.getID()));
			return user;
		}
		finally{ ConnectionManager.closeConnection(connection); }
	}
	
	/**
	 * True unless the given username and password are already taken.
	 * @param username
	 * @param password
	 * @return
	 * @throws DataException 
	 */
	public static boolean isAvailable(String username, String password) throws DataException 
	{
		Connection connection = ConnectionManager.getConnection();
		try 
		{
				return !UserDao.isTaken(connection, username, password);
		}
		finally{ ConnectionManager.closeConnection(connection); }
	}
}
