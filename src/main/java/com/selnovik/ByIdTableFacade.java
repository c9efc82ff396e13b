/*
 * Builds the building-unit table model for one id on a fresh connection, which the finally block
 * closes whether or not building throws.
 */
package com.selnovik;

import java.sql.Connection;

import javax.swing.table.TableModel;

public class ByIdTableFacade {
    public static TableModel getByIdTable(int id) throws DataException {
        Connection conn = ConnectionManager.getConnection();
        try {
        	return BuildingUnitTableModels.buildingUnitTable(conn, id);
        } finally {
        	ConnectionManager.closeConnection(conn);
        }
    }
}
