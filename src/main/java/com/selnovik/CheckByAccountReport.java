/*
 * Lists checks in the chosen date range grouped by account. It replaces the grouped base's
 * group-index query with an all-checks query and an account-grouped table, and charts the accounts
 * as a pie.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.ui.UiContext;

import java.awt.image.BufferedImage;

public class CheckByAccountReport extends CheckGroupedReport {
	
	public static final String title = "Checks grouped by Account";

	public CheckByAccountReport(ReportActionListener al, ReportDocumentListener dl, ReportPanel rp, UiContext ui) { 
		super(al, dl, rp, ui);
	}
	
	@Override
	protected int getGroupIndex() { throw new InvalidStateException( "1105140227pm" ); }
	protected String getTemplateName() { return "ChecksByAccount.xml"; }
	protected String getGroupingLabel() { return "Account"; }
	protected GenericTableModel createReportModel() {	
		setChecks( ServiceLocator.getInjector().getInstance(CheckService.class).getChecksInRange(getStartDate(), getEndDate() ));
		return CheckRowBuilder.buildAccountGroupedModel( getChecks() );
	}

	@Override
	public BufferedImage createPieChart() { return CheckChartFactory.createAccountsPieChart( getChecks() ); }

}
