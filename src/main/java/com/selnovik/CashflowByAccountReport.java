/*
 * Defines the cashflow report grouped by account on top of CashflowReport, supplying its own
 * template, row order, cell renderer and data query, and drawing no chart.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.cashflow.CashflowByAccountTableModel;
import com.drarara.ui.UiContext;

import java.util.Comparator;
import java.util.Vector;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class CashflowByAccountReport extends CashflowReport {

	public static String TITLE = "Cashflow grouped by account";
	private final CashflowByAccountTableModel emptyModel = new CashflowByAccountTableModel(new String[0][]);
	/**
	 * Built with the column indexes 0, 1 and 2, and returned by getRowComparator to order the
	 * report rows.
	 */
	private ColumnComparator sortComparator = new ColumnComparator(0, 1, 2);
	private ReportCellRenderer cellRenderer = new ReportCellRenderer(3);

	public CashflowByAccountReport(ReportActionListener reportActionListener, ReportDocumentListener reportDocumentListener, ReportPanel reportPanel, UiContext uiContext) {
		super(reportActionListener, reportDocumentListener, reportPanel, uiContext);
	}

	@Override
	public String getReportName() {
		return TITLE;
	}

	@Override
	public TableCellRenderer getCellRenderer() {
		return cellRenderer;
	}

	@Override
	protected Comparator<Vector<?>> getRowComparator() {
		return sortComparator;
	}

	@Override
	public TableModel createDataModel() {
		return emptyModel;
	}

	@Override
	protected String getTemplateName() {
		return "CashflowByAccount.xml";
	}

	@Override
	public boolean hasChart() {
		return false;
	}

	@Override
	protected GenericTableModel createReportModel() {
		AccountTableSource accountTableSource = ServiceLocator.getInjector().getInstance(AccountTableSource.class);
		// The query is bounded by the inherited startDate and endDate pickers, and the result is
		// cast to GenericTableModel, so the source must return that type or a ClassCastException
		// is thrown.
		return (GenericTableModel) accountTableSource.getCashflowByAccountModel(startDate.getDate(), endDate.getDate());
	}
}
