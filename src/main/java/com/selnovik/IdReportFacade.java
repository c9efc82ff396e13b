/*
 * Returns Swing table models of tenants: all of them, those with a given status, or those with a
 * status narrowed by a landlord or building id or grouped through tenantTableByBuilding. Each
 * model is built by a TenantTableModels method.
 */
package com.selnovik;

import java.sql.Connection;

import javax.swing.table.TableModel;

/**
 * Each method opens its own connection, builds a tenant table model, and closes the connection in
 * finally. Ids and status are passed through unchanged.
 */
public class IdReportFacade {
    /**
     * landlordId and status go to tenantTableForBuildingUnit in that order.
     */
    public static TableModel getTenantsByLandlordAndStatus(int landlordId, int status) throws DataException {
        Connection conn = ConnectionManager.getConnection();
        try {
        	return TenantTableModels.tenantTableForBuildingUnit(conn, landlordId, status);
        } finally {
        	ConnectionManager.closeConnection(conn);
        }
    }
    
    /**
     * Only the status is passed, so no landlord or building id narrows this call.
     */
    public static TableModel getTenantsByStatus(int status) throws DataException {
        Connection conn = ConnectionManager.getConnection();
        try {
        	return TenantTableModels.tenantTableFiltered(conn, status);
        } finally {
        	ConnectionManager.closeConnection(conn);
        }
    }
    
    public static TableModel getTenantsByBuildingAndStatus(int buildingId, int status) throws DataException {
        Connection conn = ConnectionManager.getConnection();
        try {
        	return TenantTableModels.tenantTableForBuildingSelection(conn, buildingId, status);
        } finally {
        	ConnectionManager.closeConnection(conn);
        }
    }
    
    /**
     * Unlike the id-based reports, this one and getTenantsGroupedByBuilding do not declare DataException.
     */
    public static TableModel getAllTenants() {
        Connection conn = ConnectionManager.getConnection();
        try {
        	return TenantTableModels.tenantTable(conn);
        } finally {
        	ConnectionManager.closeConnection(conn);
        }
    }
    
    /**
     * Passes the status to tenantTableByBuilding, while getAllTenants above takes no filter at
     * all.
     */
    public static TableModel getTenantsGroupedByBuilding(int status) {
        Connection conn = ConnectionManager.getConnection();
        try {
        	return TenantTableModels.tenantTableByBuilding(conn, status);
        } finally {
        	ConnectionManager.closeConnection(conn);
        }
    }
}
