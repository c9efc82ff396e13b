/*
 * Base report for workorder listings: it builds a filter panel of optional subclass selectors
 * followed by start and end date pickers, and supplies the empty model, template, renderer, column
 * widths and printing steps that subclasses partly override. The constructor calls buildSelectors
 * before subclass field initializers run, so overriding selectors may only assign fields without
 * initializers. createTableModel or a subclass's storeModel call sets the shared tableModel, which
 * createReport copies into the printed report and getTotalsModel returns, so a table must be built
 * before printing.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.workorder.WorkorderTableModel;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.TableDataFactory;
import org.joda.time.LocalDate;

public class WorkorderReport extends ReportDefinition
{
	public static final String TITLE = "List all workorders";
	private LeftAlignedDateRenderer renderer = new LeftAlignedDateRenderer();
	/**
	 * Shared by table building, printing and totals; null until a table model is built.
	 */
	private TableModel tableModel;
	private static final WorkorderTableModel EMPTY_MODEL = new WorkorderTableModel(new String[0][0]);
	private JPanel filterPanel;
	private DatePickerField startDateField;
	private DatePickerField endDateField;
	
	public WorkorderReport(ReportActionListener listener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext ui)
	{
		super(listener, documentListener, reportPanel,ui);
		// Selectors are added before the date fields, so subclass controls appear first on the
		// panel.
		StyledFormPanel panel = new StyledFormPanel(0);
		buildSelectors(panel, listener, documentListener,ui);
		buildDateFields(panel, documentListener,ui);
		filterPanel = panel.getBuilder().getPanel();
	}
	
	/**
	 * Build date fields that will be appended to the main panel.
	 */
	protected void buildDateFields(StyledFormPanel panel, ReportDocumentListener documentListener,UiContext ui)
	{
		startDateField = new DatePickerField(ui);
		endDateField = new DatePickerField(ui);
		
		startDateField.getDocument().addDocumentListener(documentListener);
		endDateField.getDocument().addDocumentListener(documentListener);		
		panel.addLabeledComponent("Start date", startDateField);
		panel.addLabeledComponent("End date", endDateField);
	}

	/**
	 * Override to add more selectors.
	 * @param panel The panel to put the components on.
	 */
	protected void buildSelectors(StyledFormPanel panel, ReportActionListener listener, ReportDocumentListener documentListener,UiContext ui)
	{
	}

	@Override
	public TableCellRenderer getCellRenderer() {
		return renderer;
	}
	public LocalDate getStartDate() {
		return startDateField.getDate();
	}
	public void setStartDate(LocalDate date) {
		startDateField.setDate(date);
	}
	public LocalDate getEndDate() {
		return endDateField.getDate();
	}


	@Override
	public JPanel getPanel2()
	{
		return filterPanel;
	}

	@Override
	public String getReportName()
	{
		return TITLE;
	}

	@Override
	public TableModel createDataModel()
	{
		return EMPTY_MODEL;
	}

	@Override
	protected String getTemplateName()
	{
		return "WorkorderList.xml";
	}
	
	protected void applyParameters(JFreeReport report)
	{
		// Subclasses call this first and then add their own entity properties.
		report.setProperty("report.startDate", startDateField.formatDate());
		report.setProperty("report.endDate", endDateField.formatDate());
	}
	@Override
	public boolean isSortable() {
		return true;
	}
	@Override
	public JFreeReport createReport()
	{
		JFreeReport report = ReportHelper.loadReport(getTemplateName());
		// The stored model is copied and registered under the query name "default", which setQuery
		// then selects.
		report.setDataFactory(new TableDataFactory("default", copyModel(tableModel)));
		report.setQuery("default");	

		// Parameters are applied once the data source is set; logo and title follow.
		applyParameters(report);

		ReportHelper.setReportLogo(report);
		applyTitle(report);
		
		return report;
	}


	@Override
	public TableModel createTableModel() {
		// Reads the date fields directly and keeps the wrapped result for createReport and
		// getTotalsModel.
		tableModel = new MultiSortTableModel(ServiceLocator.injector().getInstance(ReportTableModelSource.class).getTableModelBetween(startDateField.getDate(),endDateField.getDate()));
		checkEmpty(tableModel);
		return tableModel;
	}
	
	@Override
	public TableModel getTotalsModel() {
		return tableModel;
	}
	protected void storeModel(TableModel model)
	{
		tableModel = model;
	}		
	@Override
	public void configureTable(JTable table) {
		// Four columns for the plain list.
		setColumnWidth(table, 0, 25);
		setColumnWidth(table, 1, 50);
		setColumnWidth(table, 2, 300);
		setColumnWidth(table, 3, 75);
	}
}
