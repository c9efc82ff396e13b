package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.ui.UiContext;

import java.awt.image.BufferedImage;

import javax.swing.table.TableModel;

/**
 * Revenues report for one tenant. Role-two users are held to a date cutoff before the base class
 * loads anything.
 */
public class TenantRevenuesReport extends TenantAccountingReport
{
	public static final String TITLE = "Revenues for a tenant";

	public TenantRevenuesReport(ReportActionListener actionListener, ReportDocumentListener documentListener,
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
		return "AccountingRevenuesForOneTenant.xml";
	}

	@Override
	public TableModel createTableModel()
	{
		// check to see if the user is a role two user, if so
		// verify they haven't selected too far back in time for the start date
		if (UserSession.isRoleTwo())
		{
			// verify they do not go earlier than the restriction will allow
			if (DateUtils.isOlderThanOneYear(getStartDate()))
			{
				// The start date is clamped first, so the isTooOld check below tests the clamped
				// date, not the one the user entered.
				setStartDate(DateUtils.getOneYearAgo());
			}
			// verify they haven't gone past the limit...
			if (DateUtils.isOlderThanOneYear(getStartDate()))
			{
				MessageDialogs.showReportError("You are not authorized to view entries older than a year for this report.");
				// A rejected range ends here, with setBusy(true) and the empty model, and nothing
				// is loaded from the repository.
				setBusy(true);
				// and return the *empty* model
				return createDataModel();
			}
		}
		return super.createTableModel();
	}

	@Override
	protected GenericTableModel loadTableModel()
	{
		TransactionRepository dataSource = ServiceLocator.locator().getInstance(TransactionRepository.class);
		// Entries are stored for the base class. The table model and the charts below are built
		// from graphTypeKey() instead.
		setEntries(dataSource.getIncomeByTenantInRange(getTenantId(), getStartDate(), getEndDate()));
		return TableModelFactory.createTenantModel(graphTypeKey());
	}

	@Override
	public BufferedImage createPieChart()
	{
		return ChartReports.renderCategoryPie(graphTypeKey(), "Revenues", false, false);
	}

	@Override
	public BufferedImage createBarChart()
	{
		return ChartReports.renderEntriesChart(graphTypeKey(), UiColors.PRIMARY_COLOR, false, false);
	}

	@Override
	public BufferedImage createLineGraph()
	{
		return ChartReports.renderExpenseSeries(graphTypeKey(), UiColors.PRIMARY_COLOR, false, false);
	}
}
