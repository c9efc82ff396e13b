/*
 * Lays out a tenant's event records as sortable rows of status, date, description and comments,
 * plus the record itself in a hidden column. Rows are read straight from the tenant's events
 * Vector, which is sorted in place first, so row i matches element i. EventTableModel gives the
 * date column a LocalDate type and comparator, and onInit registers a date renderer for it.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.data.Tenant;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.DataTableModel;

import java.util.Collections;
import java.util.Vector;

import org.joda.time.LocalDate;

public class EventTable extends TenantTable2 {
    private static String[] COLUMN_NAMES = new String[] { " ", "Date",
            "Description", "Comments", "data" };

    /**
     * Column indexes matching both COLUMN_NAMES and the row arrays built in getRows.
     */
    protected static final int COL_DATE = 1, COL_DESCRIPTION = 2,
            COL_COMMENTS = 3, COL_DATA = 4;

    public EventTable(TenantTabController tabController, UiContext uiContext) {
        super(tabController, "2612051234am", uiContext);
    }

    @Override
    public Object[][] getRows() {
        // Yields no rows when there is no tenant or the tenant has no events Vector.
        Tenant tenant = getTenant();

        if (tenant == null)
            return null;

        Vector events = tenant.getEvents();

        if (events == null)
            return null;

        // Sorting before sizing the array keeps row indexes aligned with the Vector.
        sortEvents();

        Object[][] rows = new Object[events.size()][];

        for (int i = 0; i < events.size(); i++) {
            ContactInfo entry = (ContactInfo) events.elementAt(i);
            // The last element is the record itself, read back by the controller from COL_DATA.
            rows[i] = new Object[] { entry.getDataStatus(), entry.getDate(),
                    entry.getDescription(), entry.getComments(), entry };
        }

        return rows;
    }

    @Override
    public SortableTableModel createModel(Object[][] rows, Object[] columnNames) {
        // Replaces the base class's default model, giving the date column its own type and
        // comparator.
        return new EventTableModel(this, new DataTableModel(rows, columnNames));
    }

    @Override
    public void onInit() {
        // Calls the base class first, which keeps its Integer renderer for the status column.
        super.onInit();
        setDefaultRenderer(LocalDate.class,
                new DateCellRenderer());
    }

    @Override
    public void onColumnsReady() {
        setColumnMaxWidth(0, 10);
        // Preferred widths for the visible columns; the data column is hidden below.
        setColumnPreferredWidth(COL_DATE, 50);
        setColumnPreferredWidth(COL_DESCRIPTION, 200);
        setColumnPreferredWidth(COL_COMMENTS, 200);
        hideColumn(COL_DATA);
    }

    @Override
    public Object[] getColumnNames() {
        return COLUMN_NAMES;
    }

/**
 * Sorts the tenant events
 * 
 */
    public void sortEvents() {
        // Requires a tenant, since getTenant() is dereferenced without a check.
        if (getTenant().getEvents() == null) {
            return;
        }

        Collections.sort(getTenant().getEvents(), new TenantEventComparator());
    }
}
