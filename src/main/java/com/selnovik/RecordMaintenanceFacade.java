/*
 * Wraps two StoreTempCounter calls, one reading the store count and one incrementing it, each on
 * its own connection that the finally block closes even on failure.
 */
package com.selnovik;

import java.sql.Connection;

public class RecordMaintenanceFacade {
	public static int countRecords() {
		Connection conn = ConnectionManager.getConnection();
		try {
			return StoreTempCounter.readStoreCount(conn);
		} finally {
			ConnectionManager.closeConnection(conn);
		}
		
	}
    public static void purgeRecords() {
        Connection conn = ConnectionManager.getConnection();
        try {
        	StoreTempCounter.incrementStoreCount(conn);
        } finally {
        	ConnectionManager.closeConnection(conn);
        }
    }
}
