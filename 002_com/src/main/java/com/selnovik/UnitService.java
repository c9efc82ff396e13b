package com.selnovik;

import com.drarara.core.data.Unit;

import java.sql.Connection;

/**
 * Static facade over UnitDao. Every call, save included, uses one connection with no transaction
 * calls and releases it in finally.
 */
public class UnitService {
	
	
	/**
	 * reportDay and reportYear reach the DAO as separate ints, together with the account filter
	 * and the building id.
	 */
	public static Unit[] getAvailable(AccountFilter accountFilter, int buildingId, int reportDay,
			int reportYear) {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return UnitDao.getAvailable(connection, accountFilter, buildingId, reportDay, reportYear);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	public static Unit save(Unit unit) {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return UnitDao.save(connection, unit);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	public static boolean isOccupied(int unitId) {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return UnitDao.isOccupied(connection, unitId);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	public static Unit getById(int unitId) {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return UnitDao.getById(connection, unitId);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

}
