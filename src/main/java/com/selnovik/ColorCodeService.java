/*
 * Runs each colour code lookup or write on a connection taken from DatabaseConnections and passed
 * to the matching ColorCodeDao method, then hands the connection back whether the DAO call returns
 * or throws. The DAO's result passes through unchanged.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.AccountDataItem;

import java.sql.Connection;

/**
 * Static facade over ColorCodeDao for the server. Each call uses one connection and releases it in
 * finally.
 */
public class ColorCodeService {

	/**
	 * The connection is taken before the try, so the release runs only for a connection actually
	 * obtained. The DAO result is computed first, and the finally block then releases the
	 * connection before the value reaches the caller.
	 */
	public static boolean existsOtherWithStartDate(AccountDataItem item) {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return ColorCodeDao.existsOtherWithStartDate(connection, item);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	public static boolean delete(int id) {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return ColorCodeDao.deleteColorCode(connection, id);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	public static AccountDataItem[] getAll() {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return ColorCodeDao.getAllColorCodes(connection);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	public static AccountDataItem getById(int id) {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return ColorCodeDao.getColorCodeById(connection, id);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}

	public static AccountDataItem save(AccountDataItem item) {
		Connection connection = DatabaseConnections.getConnection();
		try {
			return ColorCodeDao.saveColorCode(connection, item);
		} finally {
			DatabaseConnections.releaseConnection(connection);
		}
	}
}
