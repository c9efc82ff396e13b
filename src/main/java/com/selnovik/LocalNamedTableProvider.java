package com.selnovik;

import javax.swing.table.TableModel;

/**
 * The desktop's NamedTableProvider (the contact list, "All" or one contact type): built in this
 * process through the static SearchTableService, the same call the server makes for the request
 * RemoteNamedTableGateway sends.
 */
public class LocalNamedTableProvider implements NamedTableProvider {

    @Override
    public TableModel getTable(String columnNames) {
        return SearchTableService.buildSearchTable(columnNames);
    }
}
