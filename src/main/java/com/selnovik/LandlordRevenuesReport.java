/*
 * Shows a landlord's revenue entries adjusted for the percentage owned, on top of the shared
 * landlord report base. buildTableModel takes the landlord ID and the date range from that base,
 * fetches the incomes, stores them as the report's entries and builds a percentage-owned table
 * model. createSortedModel supplies the sort wrapper for that model. The three charts read the
 * stored entries and, unlike the plain revenue reports, pass true as their last flag.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.accounting.AccountEntryForLandlordWithPercentageOwnedTableModel;
import com.drarara.ui.UiContext;

import java.awt.image.BufferedImage;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class LandlordRevenuesReport extends AbstractLandlordReport
{
	public static final String TITLE = "Revenues for a landlord (adjusted for % owned)";

	/**
	 * Row-less model returned by createDataModel, so the table shows the right columns before any
	 * data is loaded.
	 */
	private final AccountEntryForLandlordWithPercentageOwnedTableModel tableModel = new AccountEntryForLandlordWithPercentageOwnedTableModel(new String[][]{});

	private final SignedTotalCellRenderer cellRenderer = new SignedTotalCellRenderer();

	public LandlordRevenuesReport(ReportActionListener actionListener, ReportDocumentListener documentListener,
			ReportPanel reportPanel, UiContext uiContext)
	{
		super(actionListener, documentListener, reportPanel, uiContext);
	}

	@Override
	public TableCellRenderer getCellRenderer()
	{
		return cellRenderer;
	}

	@Override
	public TableModel createDataModel()
	{
		return tableModel;
	}

	@Override
	public String getReportName()
	{
		return TITLE;
	}

	@Override
	public void configureTable(JTable table)
	{
		setColumnWidth(table, 0, 75);

		// Columns 1 and 3 both get the wide 250 width.
		setColumnWidth(table, 1, 250);
		setColumnWidth(table, 2, 100);
		setColumnWidth(table, 4, 75);
		setColumnWidth(table, 3, 250);

		setColumnWidth(table, 5, 75);
		setColumnWidth(table, 6, 75);
	}

	@Override
	protected GenericTableModel buildTableModel()
	{
		TransactionRepository dataSource = ServiceLocator.locator().getInstance(TransactionRepository.class);
		// Entries go through setEntries so the chart methods below read the same list through
		// getEntries.
		setEntries(dataSource.getIncomes(getLandlordId(), getStartDate(), getEndDate()));
		return TableModelFactory.createLandlordPercentageModel(getEntries());
	}

	@Override
	protected SortableTableModel createSortedModel(GenericTableModel tableModel)
	{
		// Sorting here uses RecordSortModel, whereas the building-unit revenue report wraps its
		// model in PaymentSortModel.
		return new RecordSortModel(tableModel);
	}

	@Override
	public BufferedImage createLineGraph()
	{
		// The line graph uses the time-series renderer, not the renderExpenseSeries call used by
		// the other revenue reports.
		return ChartReports.renderTimeSeriesChart(getEntries(), false, true);
	}

	@Override
	public BufferedImage createPieChart()
	{
		return ChartReports.renderCategoryPie(getEntries(), "Revenues", false, true);
	}

	@Override
	public BufferedImage createBarChart()
	{
		return ChartReports.renderEntriesChart(getEntries(), UiColors.PRIMARY_COLOR, false, true);
	}

	@Override
	protected String getTemplateName()
	{
		return "AccountingRevenuesForLandlordWithPercentageOwned.xml";
	}
}
