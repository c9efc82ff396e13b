package com.selnovik;

import java.sql.Connection;

public class RecordMaintenanceFacade {
	/**
	 * Reads the stored count on a connection that is closed before returning.
	 */
	public static int countRecords() {
		Connection conn = DatabaseAccess.getConnection();
		try {
			return StoreTempCounter.readStoreCount(conn);
		} finally {
			DatabaseAccess.closeConnection(conn);
		}
		
	}
    public static void purgeRecords() {
        Connection conn = DatabaseAccess.getConnection();
        try {
        	StoreTempCounter.incrementStoreCount(conn);
        } finally {
        	DatabaseAccess.closeConnection(conn);
        }
    }
}
