/*
 * Lists late accounting entries grouped by category. The only chart choices are none or a pie.
 * createTableModel loads every late entry by category from the account data source, builds the
 * grouped model, sets the category comparator on it and keeps it. That kept model serves both the
 * printed report and the totals model. The raw entries are kept for the category pie, and
 * createReport prints the kept model, so a table load must come first.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.accounting.LateAccountingEntriesByCategoryTableModel;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import java.awt.image.BufferedImage;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.TableDataFactory;

public class LateEntriesByCategoryReport extends LateEntriesReport
{
	public static String TITLE = "Late accounting entries grouped by category";

	/**
	 * Set on each table load and read by createReport and getTotalsModel; it holds no model before
	 * the first load.
	 */
	private GenericTableModel tableModel; // GROUPED BY CATEGORY

	private JPanel panel;

	private final LateAccountingEntriesByCategoryTableModel emptyModel = new LateAccountingEntriesByCategoryTableModel(
			new String[][]{});

	/**
	 * Returned by getComparator and set on every model that createTableModel loads.
	 */
	private LateCategoryComparator columnSorter = new LateCategoryComparator();

	private TotalAmountCellRenderer cellRenderer = new TotalAmountCellRenderer(-1, 2, 6, -1);

	/**
	 * Raw late entries from the last load, used only by the pie chart.
	 */
	private Vector<AccountEntry> entries;

	public LateEntriesByCategoryReport(ReportActionListener actionListener, ReportDocumentListener documentListener,
			ReportPanel reportPanel, UiContext uiContext)
	{
		super(actionListener, documentListener, reportPanel, uiContext);
		StyledFormPanel builder = new StyledFormPanel(0);
		builder.addLabeledField("Chart Type", createGraphSelector(actionListener));
		panel = builder.getBuilder().getPanel();
	}

	@Override
	public boolean hasChart()
	{
		return true;
	}

	@Override
	public JPanel getOptionsPanel()
	{
		return panel;
	}

	@Override
	protected GenericTableModel loadTableModel()
	{
		AccountDataSource2 source = ServiceLocator.locator().getInstance(AccountDataSource2.class);
		// The entries are kept so the pie chart draws from the same load as the table.
		entries = source.getLateEntriesByCategory();
		return LateAccountingReports.lateByCategoryEntries(entries);
	}

	@Override
	public boolean isSortable()
	{
		return false;
	}

	@Override
	public void prepare()
	{
		restoreGraphType();
	}

	@Override
	protected String getTemplateName()
	{
		return "LateAccountingEntriesByCategory.xml";
	}

	@Override
	public String getReportName()
	{
		return TITLE;
	}

	@Override
	public JFreeReport createReport()
	{
		// load the report
		JFreeReport report = ReportHelper.loadReport(getTemplateName());
		// The print data is the kept model passed through removeLastRow and registered as the
		// "default" query, which setQuery then selects.
		report.setDataFactory(new TableDataFactory("default", removeLastRow(tableModel)));
		report.setQuery("default");
		ReportHelper.setReportLogo(report);
		// set the title of the report
		applyTitle(report);
		applyGraph(report);
		return report;
	}

	@Override
	public TableCellRenderer getCellRenderer()
	{
		return cellRenderer;
	}

	@Override
	public TableModel createTableModel()
	{
		// The busy state is cleared before loading, and the cursor is restored after the model is
		// configured and stored.
		UiUtil.clearBusy();
		GenericTableModel model = loadTableModel();
		checkEmpty(model);
		// The comparator is applied before the model is stored, so printing and totals see the
		// same configured object.
		model.setComparator(getComparator());
		tableModel = model;
		UiUtil.restoreCursorIfIdle();
		return tableModel;
	}

	@Override
	protected Comparator getComparator()
	{
		return columnSorter;
	}

	@Override
	public TableModel createDataModel()
	{
		return emptyModel;
	}

	@Override
	public void configureTable(JTable table)
	{
		// set the widths of the columns
		setColumnWidth(table, 2, 100);
		// All seven columns, 0 to 6, get explicit widths; column 2 gets 100.
		setColumnWidth(table, 0, 75);
		setColumnWidth(table, 1, 150);
		setColumnWidth(table, 3, 150);
		setColumnWidth(table, 4, 150);
		setColumnWidth(table, 5, 50);
		setColumnWidth(table, 6, 75);
	}

	/**
	 * Totals follow whichever model the table last loaded.
	 */
	@Override
	public TableModel getTotalsModel()
	{
		// we just use the regular data model here
		return tableModel;
	}

	@Override
	public BufferedImage createPieChart()
	{
		// The category pie passes true as its third flag, where the revenue reports pass false.
		return ChartReports.renderCategoryPie(entries, "", true, false);
	}

	@Override
	public String[] getGraphTypes()
	{
		// Only None and Pie Chart are offered, so the bar and line chart choices do not appear for
		// this report.
		return new String[]{"None", "Pie Chart"};
	}

	@Override
	public String getDefaultGraphType()
	{
		return "Pie Chart";
	}
}
