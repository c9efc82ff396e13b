/*
 * Lists one landlord's expenses between two dates, not adjusted for ownership share, with bar and
 * pie charts. AbstractLandlordReport supplies the landlord id and the dates. buildTableModel
 * fetches entries through getExpensesByLandlord, stores them with setEntries and builds a landlord
 * entries model. Both chart methods read those stored entries.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.ui.UiContext;

import java.awt.image.BufferedImage;

import javax.swing.table.TableCellRenderer;

public class LandlordExpensesReport extends AbstractLandlordReport {
    private TotalAmountCellRenderer cellRenderer = new TotalAmountCellRenderer(0);
    public static final String DESCRIPTION = "Expenses for a landlord";

    public LandlordExpensesReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext context) {
        super(actionListener, documentListener, reportPanel, context);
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
    protected GenericTableModel buildTableModel() {
        TransactionRepository entryDAO = ServiceLocator.getInjector().getInstance(TransactionRepository.class);
        setEntries(entryDAO.getExpensesByLandlord(getLandlordId(), getStartDate(), getEndDate()));
        return TableModelFactory.createLandlordEntriesModel(getEntries());
    }

    @Override
    public BufferedImage createBarChart() {
        // The bar chart uses renderChartWithColorIndex with 0, instead of the Colors.EXPENSE
        // constant that the other expense reports pass to their chart calls.
        return ChartReports.renderChartWithColorIndex(getEntries(),
                0, false, false);
    }

    @Override
    public BufferedImage createPieChart() {
        return ChartReports.renderCategoryPie(getEntries(), "Expenses", false, false);
    }

    @Override
    protected String getTemplateName() {
        return "AccountingExpensesForOneLandlord.xml";
    }
}
