package com.selnovik;

import com.drarara.core.data.ToDo;

import java.sql.Connection;

/**
 * Static facade over ToDoDao. Every call, save included, uses one connection with no transaction
 * calls and releases it in finally.
 */
public class UnitService {
	
	
	/**
	 * reportDay and reportYear reach the DAO as separate ints, together with the account filter
	 * and the building id.
	 */
	public static ToDo[] getAvailable(AccountFilter accountFilter, int buildingId, int reportDay,
			int reportYear) {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return ToDoDao.query(connection, accountFilter, buildingId, reportDay, reportYear);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	public static ToDo save(ToDo unit) {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return ToDoDao.save(connection, unit);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	public static boolean isOccupied(int unitId) {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return ToDoDao.delete(connection, unitId);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	public static ToDo getById(int unitId) {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return ToDoDao.getById(connection, unitId);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

}
