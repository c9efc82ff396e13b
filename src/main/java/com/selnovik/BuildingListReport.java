/*
 * Builds the report that lists buildings. createTableModel fetches the rows from the injected
 * SimpleTableSource and stores them in tableModel, configureTable sizes the on-screen columns, and
 * createReport copies that stored model into the BuildingList.xml template. createReport and
 * getTotalsModel both read the stored model, so createTableModel must run before either of them.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.tablemodels.reports.BuildingTableModel;
import com.drarara.ui.UiContext;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.TableDataFactory;

public class BuildingListReport extends ReportDefinition {

	public static final String TITLE = "List all buildings";
	private TableModel tableModel;
	/**
	 * Zero-row placeholder that all instances share through the static field; createDataModel
	 * hands it out before any rows are loaded.
	 */
	private static final BuildingTableModel emptyModel = new BuildingTableModel(new String[0][]);

	public BuildingListReport(ReportActionListener reportActionListener, ReportDocumentListener reportDocumentListener, ReportPanel reportPanel, UiContext uiContext) {
		super(reportActionListener, reportDocumentListener, reportPanel, uiContext);
	}

	@Override
	public String getReportName() {
		return TITLE;
	}

	@Override
	public TableModel createDataModel() {
		return emptyModel;
	}

	@Override
	protected String getTemplateName() {
		return "BuildingList.xml";
	}

	@Override
	public JFreeReport createReport() {
		JFreeReport report = ReportHelper.loadReport(getTemplateName());
		// The report gets a copy of the stored model, registered under the query name "default",
		// and the setQuery call below must use that same name.
		report.setDataFactory(new TableDataFactory("default", this.copyModel(tableModel)));
		report.setQuery("default");
		ReportHelper.setReportLogo(report);
		applyTitle(report);
		return report;
	}

	@Override
	public boolean isSortable() {
		return true;
	}

	@Override
	public TableModel getTotalsModel() {
		return tableModel;
	}

	@Override
	public void configureTable(JTable table) {
		setColumnWidth(table, 0, 100);
		setColumnWidth(table, 1, 100);
		setColumnWidth(table, 2, 50);
		setColumnWidth(table, 3, 50);
		// Column 4 is not set here, so it keeps the table's default width.
		setColumnWidth(table, 5, 100);
	}

	@Override
	public TableModel createTableModel() {
		SimpleTableSource tableSource = ServiceLocator.getInjector().getInstance(SimpleTableSource.class);
		tableModel = new SortableTableModel(tableSource.getTable());
		checkEmpty(tableModel);
		return tableModel;
	}

}
