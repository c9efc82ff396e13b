package com.selnovik;

import javax.swing.table.TableModel;

/**
 * The desktop's TableModelSource (the vendor list): built in this process through the static
 * ListTableFacade, the same call the server makes for the request GenericTableReportClient sends.
 */
public class LocalTableModelSource implements TableModelSource {

    @Override
    public TableModel getTableModel() {
        return ListTableFacade.getListTable();
    }
}
