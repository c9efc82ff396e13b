/*
 * Defines the contact list report. createTableModel fetches the "All" table from the
 * NamedTableProvider obtained through ServiceLocator, wraps it in a SortableTableModel and keeps
 * it in tableModel. createReport then copies that model into a JFreeReport loaded from the
 * ContactList.xml template. createReport and getTotalsModel both read the field that only
 * createTableModel sets, so createTableModel has to run first.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.tablemodels.reports.contacts.ContactTableModel;
import com.drarara.ui.UiContext;

import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.TableDataFactory;

/**
 * Lists all contacts of every type. It has no options.
 */
public class ContactListReport extends ReportDefinition {

	public static final String TITLE = "List all contacts";
	private TableModel tableModel;
	/**
	 * A shared zero-row model that createDataModel returns, so createDataModel itself fetches
	 * nothing.
	 */
	private static final ContactTableModel EMPTY_MODEL = new ContactTableModel(new String[0][0]);

	public ContactListReport(ReportActionListener reportActionListener, ReportDocumentListener reportDocumentListener, ReportPanel reportPanel, UiContext uiContext) {
		super(reportActionListener, reportDocumentListener, reportPanel, uiContext);
	}

	@Override
	public String getReportName() {
		return TITLE;
	}

	@Override
	public TableModel createDataModel() {
		return EMPTY_MODEL;
	}

	@Override
	public boolean isSortable() {
		return true;
	}

	@Override
	public JFreeReport createReport() {
		JFreeReport report = ReportHelper.loadReport(getTemplateName());
		// The report reads a copy of the sorted model registered under the query name "default",
		// which setQuery then selects.
		report.setDataFactory(new TableDataFactory("default", copyModel(tableModel)));
		report.setQuery("default");
		ReportHelper.setReportLogo(report);
		applyTitle(report);
		return report;
	}

	@Override
	public TableModel getTotalsModel() {
		return tableModel;
	}

	/**
	 * "All" asks for the contacts of every type.
	 */
	@Override
	public TableModel createTableModel() {
		NamedTableProvider source = ServiceLocator.getInjector().getInstance(NamedTableProvider.class);
		tableModel = new SortableTableModel(source.getTable("All"));
		checkEmpty(tableModel);
		return tableModel;
	}

	@Override
	protected String getTemplateName() {
		return "ContactList.xml";
	}
}
