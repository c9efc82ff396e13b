package com.selnovik;

import java.sql.Connection;

import javax.swing.table.TableModel;

/**
 * Each method opens its own connection, builds a tenant table model, and closes the connection in
 * finally. id and flag are passed through unchanged.
 */
public class IdReportFacade {
    public static TableModel getRangeReport(int id, int flag) throws DataException {
        Connection conn = DatabaseAccess.getConnection();
        try {
        	return TenantTableModels.tenantTableForBuildingUnit(conn, id, flag);
        } finally {
        	DatabaseAccess.closeConnection(conn);
        }
    }
    
    public static TableModel getReport(int id) throws DataException {
        Connection conn = DatabaseAccess.getConnection();
        try {
        	return TenantTableModels.tenantTableByBuilding(conn, id);
        } finally {
        	DatabaseAccess.closeConnection(conn);
        }
    }
    
    public static TableModel getSummaryRange(int id, int flag) throws DataException {
        Connection conn = DatabaseAccess.getConnection();
        try {
        	return TenantTableModels.tenantTableForBuildingSelection(conn, id, flag);
        } finally {
        	DatabaseAccess.closeConnection(conn);
        }
    }
    
    /**
     * Unlike the id-based reports, this one and getSummaryReport do not declare DataException.
     */
    public static TableModel getAllReport() {
        Connection conn = DatabaseAccess.getConnection();
        try {
        	return TenantTableModels.tenantTable(conn);
        } finally {
        	DatabaseAccess.closeConnection(conn);
        }
    }
    
    public static TableModel getSummaryReport(int selection) {
        Connection conn = DatabaseAccess.getConnection();
        try {
        	return TenantTableModels.tenantTableFiltered(conn, selection);
        } finally {
        	DatabaseAccess.closeConnection(conn);
        }
    }
}
