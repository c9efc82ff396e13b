/*
 * Builds the landlord revenue report grouped by category, with amounts adjusted for the percentage
 * owned. AbstractLandlordReport calls buildTableModel, which fetches the landlord's income for the
 * date range, stores it with setEntries, and builds the percentage-owned category model.
 * createPieChart draws from those stored entries. It shares the placeholder model type, renderer
 * type and column widths with the building variant, but uses its own comparator and a different
 * query.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.accounting.AccountEntryForLandlordWithPercentageOwnedTableModel;
import com.drarara.ui.UiContext;

import java.awt.image.BufferedImage;
import java.util.Comparator;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class RevenuesByCategoryForLandlordPctOwnedReport extends AbstractLandlordReport {
    public static final String title = "Revenues grouped by category for one landlord (adjusted for % owned)";
    private final AccountEntryForLandlordWithPercentageOwnedTableModel tableModel =
            new AccountEntryForLandlordWithPercentageOwnedTableModel(new String[][]{});
    private final SignedTotalCellRenderer cellRenderer =
            new SignedTotalCellRenderer();
    /**
     * Orders by columns 2 and 0, unlike the category order of RevenuesByCategoryForLandlordReport.
     */
    private final ColumnComparator comparator =
            new ColumnComparator(2, 0);

    public RevenuesByCategoryForLandlordPctOwnedReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext uiContext) {
        super(actionListener, documentListener, reportPanel, uiContext);
    }

    @Override
    public TableCellRenderer getCellRenderer() {
        return cellRenderer;
    }

    @Override
    public boolean isSortable() {
        return false;
    }

    @Override
    public Comparator getComparator() {
        return comparator;
    }

    @Override
    public TableModel createDataModel() {
        return tableModel;
    }

    @Override
    public String getReportName() {
        return title;
    }

    @Override
    public void configureTable(JTable table) {
        // Same widths as the building percentage-owned report: indexes 0 through 6, with 1 and 3
        // widest at 250.
        setColumnWidth(table, 0, 75);
        setColumnWidth(table, 1, 250);
        setColumnWidth(table, 2, 100);
        setColumnWidth(table, 4, 75);
        setColumnWidth(table, 3, 250);
        setColumnWidth(table, 5, 75);
        setColumnWidth(table, 6, 75);
    }

    @Override
    protected GenericTableModel buildTableModel() {
        // The entries must be stored before the factory call and createPieChart, both of which
        // read them through getEntries.
        setEntries(InjectorHolder.getInjector().getInstance(TransactionRepository.class).getIncomeSortedByCategory(getLandlordId(), getStartDate(), getEndDate()));
        return TableModelFactory.createByCategoryForLandlordPercentOwnedModel(getEntries());
    }

    @Override
    public String[] getGraphTypes() {
        return new String[]{"None", "Pie Chart"};
    }

    @Override
    public String getDefaultGraphType() {
        return "Pie Chart";
    }

    @Override
    public BufferedImage createPieChart() {
        // The only category pie in these reports whose fourth argument is true, matching the
        // percentage-owned data.
        return ChartReports.renderCategoryPie(getEntries(), "Revenues", false, true);
    }

    @Override
    public boolean hasChart() {
        return true;
    }

    @Override
    protected String getTemplateName() {
        return "AccountingRevenuesByCategoryForOneLandlordWithPercentageOwned.xml";
    }
}
