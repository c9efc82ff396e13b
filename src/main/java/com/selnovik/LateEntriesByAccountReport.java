/*
 * Lists late accounting entries grouped by account. The only chart choices are none or a pie.
 * createTableModel loads every late entry from the account data source, builds the grouped model,
 * sets the account comparator on it and keeps the model for printing, while the raw entries are
 * kept for the pie chart. createReport prints that kept model, so a table load must come first.
 * The options panel holds only the chart selector, because the report takes no filters.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.accounting.LateAccountingEntriesByAccountTableModel;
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

public class LateEntriesByAccountReport extends LateEntriesReport
{
	public static String TITLE = "Late accounting entries grouped by account";

	/**
	 * Set on each table load and read by createReport; it holds no model before the first load.
	 */
	private GenericTableModel tableModel; // GROUPED BY ACCOUNT

	private JPanel panel;

	/**
	 * Raw late entries from the last load, used only by the pie chart.
	 */
	private Vector<AccountEntry> entries;

	private final LateAccountingEntriesByAccountTableModel emptyModel = new LateAccountingEntriesByAccountTableModel(
			new String[][]{});

	/**
	 * Returned by getComparator and set on every model that createTableModel loads.
	 */
	private LateAccountComparator columnSorter = new LateAccountComparator();

	private TotalAmountCellRenderer cellRenderer = new TotalAmountCellRenderer(-1, 2, 6, -1);

	public LateEntriesByAccountReport(ReportActionListener actionListener, ReportDocumentListener documentListener,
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
	public void prepare()
	{
		restoreGraphType();
	}

	@Override
	public boolean isSortable()
	{
		return false;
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
		entries = source.getLateEntriesByAccount();
		return LateAccountingReports.lateAccountEntries(entries);
	}

	@Override
	protected String getTemplateName()
	{
		return "LateAccountingEntriesByAccount.xml";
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
		// The busy state is cleared before loading, and the cursor is restored only after the
		// comparator is set and the model is stored.
		UiUtil.clearBusy();
		GenericTableModel model = loadTableModel();
		checkEmpty(model);
		// The comparator goes on the model before it is stored, so printing uses the same
		// configured object that the table gets.
		model.setComparator(getComparator());
		tableModel = model;
		UiUtil.restoreCursorIfIdle();
		return tableModel;
	}

	@Override
	protected Comparator<Vector<?>> getComparator()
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
		setColumnWidth(table, 0, 75);
		setColumnWidth(table, 1, 150);
		setColumnWidth(table, 4, 150);
		setColumnWidth(table, 5, 150);
		setColumnWidth(table, 6, 50);
		setColumnWidth(table, 7, 75);
	}

	@Override
	public BufferedImage createPieChart()
	{
		// The pie is grouped by account and built from the kept entries.
		return ChartReports.renderAccountPie(entries, true);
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
