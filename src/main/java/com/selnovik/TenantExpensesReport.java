/*
 * Lists one tenant's expenses between two dates, with pie, bar and line charts.
 * TenantAccountingReport supplies the tenant id and the dates. loadTableModel fetches the tenant's
 * expenses, stores them through setEntries, and builds the table model from graphTypeKey() rather
 * than from getEntries(). Each chart method also takes its data from graphTypeKey(), so the table
 * and the charts share that one source.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.ui.UiContext;

import java.awt.image.BufferedImage;

import javax.swing.table.TableCellRenderer;

public class TenantExpensesReport extends TenantAccountingReport {
    public static final String DESCRIPTION = "Expenses for a tenant";
    private TotalAmountCellRenderer cellRenderer;

    public TenantExpensesReport(ReportActionListener actionListener, ReportDocumentListener documentListener,
                  ReportPanel reportPanel, UiContext context) {
        super(actionListener, documentListener, reportPanel, context);

        // One renderer is built here, and getCellRenderer returns it on every call.
        cellRenderer = new TotalAmountCellRenderer(0);
    }

    @Override
    public TableCellRenderer getCellRenderer() {
        return cellRenderer;
    }

    @Override
    public String getReportName() {
        return DESCRIPTION;
    }

    @Override
    protected GenericTableModel loadTableModel() {
        TransactionRepository transactionRepository = ServiceLocator.getInjector()
                .getInstance(TransactionRepository.class);
        setEntries(transactionRepository.getExpensesByTenantInRange(getTenantId(), getStartDate(),
                getEndDate()));
        // The model reads graphTypeKey(), which is called only after setEntries has stored the
        // fresh entries.
        return TableModelFactory.createTenantEntriesModel(graphTypeKey());
    }

    @Override
    protected String getTemplateName() {
        return "AccountingExpensesForOneTenant.xml";
    }

    @Override
    public BufferedImage createPieChart() {
        return ChartReports.renderCategoryPie(graphTypeKey(), "Expenses", false, false);
    }

    @Override
    public BufferedImage createBarChart() {
        return ChartReports.renderEntriesChart(graphTypeKey(), Colors.EXPENSE, false, false);
    }

    @Override
    public BufferedImage createLineGraph() {
        return ChartReports.renderExpenseSeries(graphTypeKey(), Colors.EXPENSE, false, false);
    }
}
