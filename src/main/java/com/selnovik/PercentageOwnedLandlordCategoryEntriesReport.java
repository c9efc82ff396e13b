/*
 * Supplies the table model, renderer, fixed row order, chart and template for a landlord report
 * adjusted for percentage owned, on top of AbstractLandlordReport. buildTableModel reads the
 * landlord and dates through inherited getters. It stores the fetched entries with setEntries and
 * then builds the model from them. createBarChart draws from those stored entries, so it reflects
 * the most recent build.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.accounting.AccountEntryForLandlordWithPercentageOwnedTableModel;
import com.drarara.ui.UiContext;

import java.awt.image.BufferedImage;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Report on one landlord's entries grouped by category and adjusted for % owned. Filters and data
 * loading come from AbstractLandlordReport; this class supplies the model, rendering, chart and
 * template.
 */
public class PercentageOwnedLandlordCategoryEntriesReport extends AbstractLandlordReport {

    /**
     * Same text as getReportName; change both together.
     */
    public static final String DESCRIPTION = "Accounting entries grouped by category for one landlord (adjusted for % owned)";
    /**
     * Zero-row model kept for createDataModel; buildTableModel returns separate models and never
     * writes into this one.
     */
    private final AccountEntryForLandlordWithPercentageOwnedTableModel tableModel = new AccountEntryForLandlordWithPercentageOwnedTableModel(new String[0][]);
    private final SignedTotalCellRenderer cellRenderer = new SignedTotalCellRenderer();
    /**
     * Handed out by getComparator as the fixed row order.
     */
    private final ColumnComparator rowComparator = new ColumnComparator(2, 0);

    public PercentageOwnedLandlordCategoryEntriesReport(ReportActionListener ril, ReportDocumentListener rdl, ReportPanel rp, UiContext ui) {
        super(ril, rdl, rp, ui);
    }

    @Override
    public TableCellRenderer getCellRenderer() {
        return cellRenderer;
    }

    @Override
    public boolean isSortable() {
        // Reports sorting as off, while getComparator still supplies rowComparator.
        return false;
    }

    @Override
    public Comparator<Vector<?>> getComparator() {
        return rowComparator;
    }

    @Override
    public TableModel createDataModel() {
        return tableModel;
    }

    @Override
    public String getReportName() {
        return "Accounting entries grouped by category for one landlord (adjusted for % owned)";
    }

    @Override
    public void configureTable(JTable table) {
        // Seven columns, 0 to 6, are sized here; column 3 is set after column 4, and columns 1 and
        // 3 share the widest setting.
        setColumnWidth(table, 0, 75);
        setColumnWidth(table, 1, 250);
        setColumnWidth(table, 2, 100);
        setColumnWidth(table, 4, 75);
        setColumnWidth(table, 3, 250);
        setColumnWidth(table, 5, 75);
        setColumnWidth(table, 6, 75);
    }

    @Override
    public String[] getGraphTypes() {
        // getDefaultGraphType returns one of these names; keep the spellings identical.
        String[] graphs = new String[2];
        graphs[0] = "None";
        graphs[1] = "Pie Chart";
        return graphs;
    }

    @Override
    public String getDefaultGraphType() {
        return "Pie Chart";
    }

    @Override
    protected GenericTableModel buildTableModel() {
        // Entries are stored before the model is built so createBarChart uses the same set.
        setEntries(InjectorHolder.getInjector().getInstance(TransactionRepository.class).getSortedByCategory(getLandlordId(), getStartDate(), getEndDate()));
        return TableModelFactory.createPercentageOwnedCategoryModel(getEntries());
    }

    @Override
    public BufferedImage createBarChart() {
        // Reads the entries stored by the last buildTableModel.
        return ChartReports.renderBarChart(getEntries(), false, true);
    }

    @Override
    protected String getTemplateName() {
        return "AccountingEntriesByCategoryForOneLandlordWithPercentageOwned.xml";
    }
}
