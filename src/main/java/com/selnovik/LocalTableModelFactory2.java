package com.selnovik;

import javax.swing.table.TableModel;

/**
 * The desktop's TableModelFactory2 (the units of one building): built in this process through the
 * static ByIdTableFacade, the same call the server makes for the request BuildingTableReportClient
 * sends.
 */
public class LocalTableModelFactory2 implements TableModelFactory2 {

    @Override
    public TableModel createTableModel(int detailViewType) {
        return ByIdTableFacade.getByIdTable(detailViewType);
    }
}
