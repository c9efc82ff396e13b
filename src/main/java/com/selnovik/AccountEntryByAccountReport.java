/*
 * Builds a report of accounting entries, grouped by account, for a start and end date picked in
 * two date fields, with an optional pie chart. createTableModel loads the entries through
 * TransactionRepository, keeps them for createPieChart and stores the built model, which
 * getTotalsModel and createReport then reuse. createReport copies that model without its last row
 * into the template and adds both formatted dates, the cached chart image and the panel's title.
 * Until createTableModel has run, tableModel and entries are null, so the report and chart depend
 * on a prior generation.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.GenericTotalsTableModel;
import com.drarara.core.tablemodels.reports.accounting.AccountEntryByAccountTotalsBasicTableModel;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.TableDataFactory;
import org.joda.time.LocalDate;

public class AccountEntryByAccountReport extends ReportDefinition
{
	private GenericTableModel tableModel;
	public static final String REPORT_NAME = "Accounting entries grouped by account";
	/**
	 * Zero-row model built once and handed out by createDataModel, so the panel shows it after a
	 * refresh and after a failed generation.
	 */
	private final AccountEntryByAccountTotalsBasicTableModel emptyModel = new AccountEntryByAccountTotalsBasicTableModel(new String[0][]);
	/**
	 * Set by each loadEntries call and read by createPieChart, so the chart always reflects the
	 * last date range loaded.
	 */
	private Vector <AccountEntry> entries;
	private JPanel panel;
	private DatePickerField startDatePicker;
	private DatePickerField endDatePicker;
	/**
	 * One renderer, built with column indexes 6, 4, 5 and 7, is shared by every generation; the
	 * panel installs it for all Object cells.
	 */
	private TotalAmountCellRenderer renderer = new TotalAmountCellRenderer(6, 4, 5, 7);

	public AccountEntryByAccountReport(ReportActionListener controller,
			ReportDocumentListener listener, ReportPanel reportPanel, UiContext owner) {
		super(controller, listener, reportPanel, owner);

		startDatePicker = new DatePickerField(owner);
		endDatePicker = new DatePickerField(owner);
		
		// Edits to either date field go to the shared document listener supplied by the panel.
		startDatePicker.getDocument().addDocumentListener(listener);
		endDatePicker.getDocument().addDocumentListener(listener);

		StyledFormPanel b = new StyledFormPanel(0);
		b.addLabeledComponent("Start date", startDatePicker);
		b.addLabeledComponent("End date", endDatePicker);
		b.nextLine();
		// createGraphSelector stores the combo box in the base class; it must run here, before
		// prepare calls restoreGraphType, which uses that combo box.
		b.addLabeledField("Chart Type", createGraphSelector(controller));
		this.panel = b.getBuilder().getPanel();
	}

	@Override
	public boolean hasChart() {
		return true;
	}

	@Override
	public TableModel createDataModel() {
		return emptyModel;
	}

	public Vector<AccountEntry> getEntries() {
		return entries;
	}

	public void setEntries(Vector<AccountEntry> entries) {
		this.entries = entries;
	}

	@Override
	public String getReportName() {
		return REPORT_NAME;
	}

	@Override
	public JFreeReport createReport () {
		JFreeReport report = ReportHelper.loadReport(getTemplateName());
		// The copy drops the model's last row while the on-screen model keeps it; the cast
		// requires TableModelFactory to have produced a GenericTotalsTableModel.
		report.setDataFactory(new TableDataFactory("default", this.removeLastRow((GenericTotalsTableModel)tableModel)));
		report.setQuery("default");
		report.setProperty("report.startDate", startDatePicker.formatDate());
		report.setProperty("report.endDate", endDatePicker.formatDate());
		// applyGraph uses the image cached by the last getChart call, so the printed chart matches
		// the last generation.
		applyGraph(report);
		ReportHelper.setReportLogo(report);
		applyTitle(report);
		return report;
	}
	
	@Override
	public JPanel getPanel2() {
		return this.panel;
	}

	@Override
	public TableCellRenderer getCellRenderer() {
		return renderer;
	}

	protected LocalDate getStartDate() {
		 return startDatePicker.getDate();
	}

	protected LocalDate getEndDate() {
		 return endDatePicker.getDate();
	}
    
	protected GenericTableModel loadEntries() {
		TransactionRepository accountEntryDAO = ServiceLocator.getInjector().getInstance(TransactionRepository.class);
		// Both dates are read when this runs, and the stored entries are replaced on each load.
		this.setEntries(accountEntryDAO.getAccountEntries(startDatePicker.getDate(), endDatePicker.getDate()));
		return TableModelFactory.createAccountEntriesByAccountModel(getEntries());
	}

	@Override
	public TableModel createTableModel() {
		tableModel = loadEntries();
		// Sets the empty flag that generate checks to show a warning and stop when no rows came
		// back.
		checkEmpty(tableModel);
		
		return tableModel;
	}

	@Override
	public TableModel getTotalsModel() {
		return tableModel;
	}

	@Override
	public void configureTable (JTable table) {
		// Widths are set for columns 0 to 7 and column 8 is hidden, so the model must have at
		// least nine columns.
		setColumnWidth(table, 0, 100);
		setColumnWidth(table, 1, 75);
		setColumnWidth(table, 2, 75);
		setColumnWidth(table, 3, 150);
		setColumnWidth(table, 4, 100);
		setColumnWidth(table, 5, 75);
		setColumnWidth(table, 6, 75);
		setColumnWidth(table, 7, 75);
		hideColumn(table, 8);
	}
	
	@Override
	public String[] getGraphTypes() {
		// Only these two types are offered; getChart maps "None" to a null image and "Pie Chart"
		// to createPieChart.
		return new String[]{ "None", "Pie Chart"};
	}
	
	@Override
	public String getDefaultGraphType() {
		return "Pie Chart";
	}

	@Override
	public BufferedImage createPieChart() {
		return ChartReports.renderAccountPie(getEntries(), false);
	}
	
	@Override
	public void prepare() {
		// Brings back the user's saved chart type and clears the cached image when the panel
		// refreshes.
		this.restoreGraphType();
	}

	@Override
	protected String getTemplateName() {
		return "AccountingEntriesByAccount.xml";
	}

}
