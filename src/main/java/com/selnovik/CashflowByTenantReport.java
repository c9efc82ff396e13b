/*
 * Defines a cashflow report grouped by tenant that mirrors the by-building report. Only the table
 * model type, the template and the AccountTableSource query differ. The query is cashflowByTenant
 * over the range from startDate to endDate.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.cashflow.CashflowByTenantTableModel;
import com.drarara.ui.UiContext;

import java.util.Comparator;
import java.util.Vector;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class CashflowByTenantReport extends CashflowReport {
	public static final String title = "Cashflow grouped by tenant";

	/**
	 * Zero-row placeholder created once per instance and returned unchanged by createDataModel.
	 */
	private final CashflowByTenantTableModel cashflowModel = new CashflowByTenantTableModel(new String[][]{});
	private ColumnComparator comparator = new ColumnComparator(0, 1, 2);
	private ReportCellRenderer cellRenderer = new ReportCellRenderer(3);

	public CashflowByTenantReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext context) {
		super(actionListener, documentListener, reportPanel, context);
	}

	@Override
	public String getReportName() {
		return title;
	}
	
	@Override
	public TableCellRenderer getCellRenderer() {
		return cellRenderer;
	}

	@Override
	protected Comparator<Vector<?>> getRowComparator() {
		return comparator;
	}

	@Override
	public TableModel createDataModel() {
		return cashflowModel;
	}

	@Override
	protected String getTemplateName() {
		return "CashflowByTenant.xml";
	}

	@Override
	public boolean hasChart() {
		return false;
	}
	
	@Override
	protected GenericTableModel createReportModel() {
		AccountTableSource regTable = ServiceLocator.getInjector().getInstance(AccountTableSource.class);
		// The source comes from the injector on each call. The query result must be a
		// GenericTableModel, or this cast fails with ClassCastException.
		return (GenericTableModel) regTable.cashflowByTenant(startDate.getDate(), endDate.getDate());		
	}	
}
