/*
 * Expense variant of the all-accounting report. loadTableModel fetches every expense entry between
 * the given dates, stores the list with setEntries and builds the expenses table from it. All
 * three chart methods then draw from that stored list using the expense color.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.ui.UiContext;

import java.awt.image.BufferedImage;

import javax.swing.table.TableCellRenderer;

import org.joda.time.LocalDate;

public class AllEntriesExpensesReport extends AllAccountingReport {
   
  public static String DEFAULT_TITLE = "All accounting expense entries";
  private TotalAmountCellRenderer cellRenderer = new TotalAmountCellRenderer(0);

  public AllEntriesExpensesReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext context) {
    super(actionListener, documentListener, reportPanel, context);
  }
 
  @Override
  public String getReportName() {
    return DEFAULT_TITLE;
  }

  @Override
  public TableCellRenderer getCellRenderer() {
    return cellRenderer;
  }
 
  @Override
  protected String getTemplateName() {
    return "AccountingExpenses.xml";
  }

  @Override
  protected GenericTableModel loadTableModel(LocalDate startDate, LocalDate endDate) {
    setEntries(Services.getInjector().getInstance(TransactionRepository.class).getExpensesBetween(startDate, endDate));
    return TableModelFactory.createExpensesModel(getEntries());
  }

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
