package com.selnovik;

import java.sql.Connection;

import javax.swing.table.TableModel;

/**
 * Each method opens its own connection, builds a tenant table model, and closes the connection in
 * finally. id and flag are passed through unchanged.
 */
public class IdReportFacade {
    public static TableModel getRangeReport(int id, int flag) throws DataException {
        Connection conn = ConnectionManager.getConnection();
        try {
        	return TenantTableModels.tenantTableForBuildingUnit(conn, id, flag);
        } finally {
        	ConnectionManager.closeConnection(conn);
        }
    }
    
    public static TableModel getReport(int id) throws DataException {
        Connection conn = ConnectionManager.getConnection();
        try {
        	return TenantTableModels.tenantTableFiltered(conn, id);
        } finally {
        	ConnectionManager.closeConnection(conn);
        }
    }
    
    public static TableModel getSummaryRange(int id, int flag) throws DataException {
        Connection conn = ConnectionManager.getConnection();
        try {
        	return TenantTableModels.tenantTableForBuildingSelection(conn, id, flag);
        } finally {
        	ConnectionManager.closeConnection(conn);
        }
    }
    
    /**
     * Unlike the id-based reports, this one and getSummaryReport do not declare DataException.
     */
    public static TableModel getAllReport() {
        Connection conn = ConnectionManager.getConnection();
        try {
        	return TenantTableModels.tenantTable(conn);
        } finally {
        	ConnectionManager.closeConnection(conn);
        }
    }
    
    public static TableModel getSummaryReport(int selection) {
        Connection conn = ConnectionManager.getConnection();
        try {
        	return TenantTableModels.tenantTableByBuilding(conn, selection);
        } finally {
        	ConnectionManager.closeConnection(conn);
        }
    }
}
