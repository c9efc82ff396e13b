/*
 * Shows the expenses booked against one chosen account between a start and an end date, as a table
 * and as pie, bar or line charts. The parent class holds the account choice, the dates and the
 * entries list. loadTableModel fetches entries from TransactionRepository through ServiceLocator,
 * stores them with setEntries, then builds the table model from getEntries. The three chart
 * methods read that same stored list, so they show whatever the last load fetched.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.ui.UiContext;

import java.awt.image.BufferedImage;

import javax.swing.table.TableCellRenderer;

public class AccountExpensesReport extends AccountEntriesForAccountReport {
    private TotalAmountCellRenderer cellRenderer;

    public AccountExpensesReport(ReportActionListener actionListener, ReportDocumentListener documentListener,
                 ReportPanel reportPanel, UiContext context) {
        super(actionListener, documentListener, reportPanel, context);

        // Built once per report; getCellRenderer returns this same instance on every call, so the
        // table shares one renderer.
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
        setEntries(transactionRepository.getExpensesByAccountInRange(getSelectedAccountId(),
                getStartDate(), getEndDate()));
        return TableModelFactory.createAccountEntriesModel(getEntries());
    }

    @Override
    protected String getTemplateName() {
        return "AccountingExpensesForOneAccount.xml";
    }

    public static final String DESCRIPTION = "Expenses for an account";

    @Override
    public BufferedImage createPieChart() {
        return ChartReports.renderCategoryPie(getEntries(), "Expenses", false, false);
    }


    @Override
    public BufferedImage createBarChart() {
        return ChartReports.renderEntriesChart(getEntries(), Colors.EXPENSE, false, false);
    }

    @Override
    public BufferedImage createLineGraph() {
        return ChartReports.renderExpenseSeries(getEntries(), Colors.EXPENSE, false, false);
    }
}
