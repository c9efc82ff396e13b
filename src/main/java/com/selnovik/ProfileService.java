/*
 * Reads and saves the single management company profile through ManagementCompanyDao. Each call
 * takes its own connection and closes it in finally.
 */
package com.selnovik;

import com.drarara.core.data.ManagementCompany;

import java.sql.Connection;

public class ProfileService {

    /**
     * Whether the record is updated or inserted is left to saveManagementCompany; the returned
     * company is the DAO's result.
     */
    public static ManagementCompany saveProfile(ManagementCompany company2) throws DataException {
        Connection conn = ConnectionManager.getConnection();
        try {
            // Save and Return
            // or Insert Company
            return ManagementCompanyDao.saveManagementCompany(conn, company2);
        } finally {
            ConnectionManager.closeConnection(conn);
        }
    }

    /**
     * Takes no id, since getManagementCompany reads the profile from the connection alone.
     */
    public static ManagementCompany getProfile() {
        Connection conn = ConnectionManager.getConnection();
        try {
            // Company Selection
            return ManagementCompanyDao.getManagementCompany(conn);
        } finally {
            ConnectionManager.closeConnection(conn);
        }
    }

}
