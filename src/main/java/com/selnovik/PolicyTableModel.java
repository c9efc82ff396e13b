package com.selnovik;

import com.drarara.core.data.Insurance;
import com.drarara.ui.UiContext;

import java.util.Vector;

import org.joda.time.LocalDate;

/**
 * Insurance policy table. Policies marked deleted (data status 1) are not listed; the hidden last
 * column holds the Insurance.
 */
public class PolicyTableModel extends AbstractDataTable {
    public static final String[] COLUMN_NAMES = {"Name", "Company", "Policy Number", "Coverage", "Start Date", "End Date", "data"};
    /**
     * Must stay the index of the Insurance in each row and of "data" in COLUMN_NAMES.
     */
    protected static final int DATA_COLUMN = 6;
    private Vector<Insurance> policies = new Vector<Insurance>();

    public PolicyTableModel(AbstractDataPanel parent, String name, UiContext ctxt) {
        super(parent, name + "." + "PolicyTable", ctxt);
    }

    @Override
    public void onColumnsReady() {
        hideColumn(DATA_COLUMN);
    }

    @Override
    public void onInit() {
        registerRenderer(LocalDate.class, new LocalDateRenderer());
    }

    public void setPolicies(Vector<Insurance> policies) {
        this.policies = policies;
    }

    @Override
    public Object[][] getRows() {
        if (policies == null) return null;
        Vector<Object[]> rows = new Vector<Object[]>();
        for (Insurance i : policies) {
            if (i.getDataStatus() == 1) continue;
            rows.add(new Object[] {i.getName(), i.getCompany(), i.getPolicyNumber(), i.getCoverage(), i.getStartDate(),
                    i.getEndDate(), i});
        }
        return rows.toArray(new Object[rows.size()][]);
    }

    @Override
    public Object[] getColumnNames() {
        return COLUMN_NAMES;
    }
}
