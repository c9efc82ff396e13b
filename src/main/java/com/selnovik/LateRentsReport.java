/*
 * Builds the late-rents report on top of LateEntriesReport. loadTableModel looks up the "Rent"
 * category, loads its entries for the session user, and turns them into the table model through
 * LateAccountingReports.lateRents. The loaded entries are kept in a field that createBarChart and
 * createLineGraph read, so those charts need loadTableModel to have run first. The constructor
 * builds a small form with a chart-type selector, returned as the report's second panel.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.accounting.LateRentsTableModel;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import java.awt.image.BufferedImage;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import lombok.SneakyThrows;

public class LateRentsReport extends LateEntriesReport {

	public static final String title9 = "Late rents";

	private  JPanel chartPanel;

    /**
     * Null until loadTableModel runs; the chart methods pass it on as it stands.
     */
    private Vector<AccountEntry> rents;

	// hold the table data
	// create an empty model - data is loaded by loadTableModel() method
	final private LateRentsTableModel tableModel = new LateRentsTableModel(
			new String[][] {});

	/**
	 * Traced through the five-argument constructor: no first or third amount column, no category
	 * column, amounts in column 6, and category type 1. With no category column the type is never
	 * overwritten, so column 6 is green and its Total label goes in column 5.
	 */
	private TotalAmountCellRenderer cellRenderer = new TotalAmountCellRenderer(
			-1, -1, 6, -1, 1);

	private ColumnComparator comparator = new ColumnComparator(0, 3, 4);

	public LateRentsReport(ReportActionListener listener,
			ReportDocumentListener documentListener, ReportPanel reportPanel,
			UiContext context) {
		super(listener, documentListener, reportPanel, context);
        StyledFormPanel form = new StyledFormPanel(0);
        // The selector is wired to the report's action listener, which receives chart-type
        // changes.
        form.addLabeledField("Chart Type", createGraphSelector(listener));
        chartPanel = form.getBuilder().getPanel();
	}

	@Override
	public boolean hasChart() {
		return true;
	}

	@Override
	public void prepare() {
		// Restores the saved chart type before the report is shown.
		restoreGraphType();
	}

	@Override
	public JPanel getPanel2() {
		return chartPanel;
	}

	@Override
	public TableCellRenderer getCellRenderer() {
		return cellRenderer;
	}

	@Override
	public TableModel createDataModel() {
		return tableModel;
	}

	@Override
	protected SortableTableModel createSortedModel(GenericTableModel model) {
		return new InvoiceSortModel(model);

	}

	@Override
	protected String getTemplateName() {
		return "LateRents.xml";
	}

	@Override
	@SneakyThrows
	protected GenericTableModel loadTableModel() {
        // An id of -1 means no category named "Rent" exists. @SneakyThrows lets the resulting
        // exception leave the method without a throws clause.
        int rentCategoryId = ServiceLocator.getInjector().getInstance(CategoryService.class).getCategoryIdByName("Rent");
        if (rentCategoryId == -1) {
            throw new DataException("Could not find \"Rent\" category");
        }
        AccountDataSource2 accountDataSource2 = ServiceLocator.getInjector().getInstance(AccountDataSource2.class);
        // Kept in the field so the chart methods draw the same entries the table shows.
        rents = accountDataSource2.loadEntries(rentCategoryId, UserSession.getUserId());
        return LateAccountingReports.lateRents(rents);
	}

	@Override
	protected Comparator<Vector<?>> getComparator() {
		return this.comparator;
	}

	@Override
	public String getReportName() {
		return title9;
	}

	@Override
	public BufferedImage createBarChart() {
        // Index 1 is passed as the column whose values select the bar colours.
        int accountColumnIndex = 1;
		return ChartReports.renderChartWithColorIndex(rents, accountColumnIndex, true, false);

	}

	@Override
	public BufferedImage createLineGraph() {
		return ChartReports.renderExpenseSeries(rents, UiColors.revenueColor, true, false);

	}

	@Override
	public String[] getGraphTypes() {
		// The default type returned below must be one of these strings.
		return new String[]{"None", "Bar Chart", "Graph"};
	}

	@Override
	public String getDefaultGraphType() {
		return "Bar Chart";
	}
}
