package com.selnovik;

import javax.swing.table.TableModel;

/**
 * The desktop's SimpleTableSource (the building lists): built in this process through the static
 * SummaryTableService, the same call the server makes for the request RemoteTableGateway sends.
 */
public class LocalSimpleTableSource implements SimpleTableSource {

    @Override
    public TableModel getTable() {
        return SummaryTableService.buildSummaryTable();
    }

    /**
     * The buildings of one landlord.
     */
    @Override
    public TableModel getTable(int type) {
        return SummaryTableService.buildSummaryTableFor(type);
    }
}
