/*
 * Lists vacancies for all buildings and takes no parameters. createTableModel queries
 * RentReportSource.vacancies(), wraps the result in a SortableTableModel stored in model, and runs
 * checkEmpty on it. createReport and getTotalsModel both read that stored model, so a table must
 * be built first. The printout receives a copy, while getTotalsModel returns the live model.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.tablemodels.reports.other.VacancyTableModel;
import com.drarara.ui.UiContext;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.TableDataFactory;

/**
 * Vacancies for all buildings in one sortable list, read from the same vacancies() query as
 * VacancyByBuildingReport.
 */
public class VacancyReport extends ReportDefinition {
	/**
	 * Null until createTableModel runs; each run replaces it with a new wrapper.
	 */
	private TableModel model;
	public static final String title = "List of vacancies";
	/**
	 * Static, so every instance returns this one empty model from createDataModel.
	 */
	private static final VacancyTableModel vacancyModel = new VacancyTableModel(new String[][]{});
	
	public VacancyReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext context) {
		super(actionListener, documentListener, reportPanel, context);
	}
	
	@Override
	public TableModel createDataModel() {
		return vacancyModel;
	}

	@Override
	public boolean isSortable() {
		return true;
	}
	
	@Override
	public String getReportName() {
		return title;
	}

	@Override
	public JFreeReport createReport() {
		JFreeReport report = ReportHelper.loadReport(getTemplateName());
		// The printout gets a copy of the last model built by createTableModel.
		report.setDataFactory(new TableDataFactory("default", copyModel(model)));
		report.setQuery("default");
		ReportHelper.setReportLogo(report);
		applyTitle(report);
		return report;
	}

	@Override
	public void configureTable(JTable table) {
		// Widths for the seven table columns, indexed from 0.
		setColumnWidth(table, 0, 100);
		setColumnWidth(table, 1, 25);
		setColumnWidth(table, 2, 100);
		setColumnWidth(table, 3, 50);
		setColumnWidth(table, 4, 50);
		setColumnWidth(table, 5, 50);
		setColumnWidth(table, 6, 25);
	}
	
	@Override
	public TableModel getTotalsModel() {
		return model;
	}

	@Override
	public TableModel createTableModel() {
		RentReportSource regTable = ServiceLocator.getInjector().getInstance(RentReportSource.class);
		// Each run wraps a fresh query result in a new SortableTableModel rather than reusing the
		// previous wrapper.
		model = new SortableTableModel(regTable.vacancies());
		checkEmpty(model);
		return model;
	}
	
	@Override
	protected String getTemplateName() {
		return "VacancyList.xml";
	}
}
