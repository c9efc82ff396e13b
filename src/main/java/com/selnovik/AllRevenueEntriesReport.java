/*
 * Produces the all-revenue-entries report on top of the shared accounting report base.
 * loadTableModel fetches the income entries for a start and end date from the transaction
 * repository, stores them as the report's entries, and builds the table model from that list. The
 * pie, bar and line charts reflect whichever date range was loaded last, so they show no current
 * data until a table load has run.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.ui.UiContext;

import java.awt.image.BufferedImage;

import org.joda.time.LocalDate;

public class AllRevenueEntriesReport extends AllAccountingReport
{
	public static final String TITLE = "All accounting revenue entries";

	public AllRevenueEntriesReport(ReportActionListener actionListener, ReportDocumentListener documentListener,
			ReportPanel reportPanel, UiContext uiContext)
	{
		super(actionListener, documentListener, reportPanel, uiContext);
	}

	@Override
	public String getReportName()
	{
		return TITLE;
	}

	@Override
	protected String getTemplateName()
	{
		return "AccountingRevenues.xml";
	}

	@Override
	protected GenericTableModel loadTableModel(LocalDate start, LocalDate end)
	{
		TransactionRepository dataSource = ServiceLocator.locator().getInstance(TransactionRepository.class);
		// Entries are stored through setEntries, while the table model and all three charts are
		// built from getEntries().
		setEntries(dataSource.getIncomeBetween(start, end));
		return TableModelFactory.createAllModel(getEntries());
	}

	@Override
	public BufferedImage createPieChart()
	{
		// The false, false flags used by all three charts here match the other plain revenue
		// reports, while LandlordRevenuesReport passes true as the last flag.
		return ChartReports.renderCategoryPie(getEntries(), "Revenues", false, false);
	}

	@Override
	public BufferedImage createBarChart()
	{
		return ChartReports.renderEntriesChart(getEntries(), UiColors.PRIMARY_COLOR, false, false);
	}

	@Override
	public BufferedImage createLineGraph()
	{
		return ChartReports.renderExpenseSeries(getEntries(), UiColors.PRIMARY_COLOR, false, false);
	}

}
