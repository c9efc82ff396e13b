/*
 * Revenue report grouped by account. loadEntries fetches income grouped by account for the
 * inherited date range, stores it with setEntries and builds the revenues-by-account table from
 * it. The pie chart draws from that stored list.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.ui.UiContext;

import java.awt.image.BufferedImage;

public class GroupedRevenuesReport extends AccountEntryByAccountReport {

  public static final String TITLE = "Revenues grouped by account";

  public GroupedRevenuesReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext context) {
    super(actionListener, documentListener, reportPanel, context);
  }

  @Override
  public String getReportName() {
    return TITLE;
  }

  protected String getTemplateName2() {
    return "AccountingRevenuesByAccount.xml";
  }

  @Override
  protected GenericTableModel loadEntries() {
    setEntries(Services.getInjector().getInstance(TransactionRepository.class).getIncomeByAccount(getStartDate(), getEndDate()));
    return TableModelFactory.createRevenuesByAccountModel(getEntries());
  }

  @Override
  public BufferedImage createPieChart() {
    return ChartReports.renderAccountPieSeries(getEntries(), "Revenues", 1, false);
  }
}
