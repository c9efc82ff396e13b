/*
 * Report listing workorders grouped by tenant over the inherited date range, built from
 * ReportTableModelSource.getSummaryTableModel. Its TenantCellRenderer expects column 0 to hold
 * Tenant objects and formats the remaining columns, and the model gets the column comparator
 * before being stored for printing and totals.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.workorder.WorkorderByTenantTableModel;
import com.drarara.ui.UiContext;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class WorkorderByTenantReport extends WorkorderReport
{
	public static final String TITLE = "List all workorders grouped by tenant";
	private static final WorkorderByTenantTableModel EMPTY_MODEL = new WorkorderByTenantTableModel(new String[0][0]);
	private ColumnComparator sortModel = new ColumnComparator(0, 1);
	private TenantCellRenderer renderer = new TenantCellRenderer(this);
	public WorkorderByTenantReport(ReportActionListener listener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext ui)
	{
		super(listener, documentListener, reportPanel,ui);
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
	public boolean isSortable() {
		return false;
	}

	@Override
	protected String getTemplateName()
	{
		return "WorkorderListByTenant.xml";
	}

	@Override
	public TableCellRenderer getCellRenderer() {
		return renderer;
	}

	@Override
	public TableModel createTableModel() {
		// Cast to GenericTableModel so the comparator can be set.
		GenericTableModel model = (GenericTableModel)ServiceLocator.injector().getInstance(ReportTableModelSource.class).getSummaryTableModel(getStartDate(), getEndDate());
		checkEmpty(model);
		model.setSortModel(sortModel);
		storeModel(model);
		return model;
	}

	@Override
	public void configureTable(JTable table) {
		// Column 0 gets 200 for the tenant name; the other four widths match the unit report.
		setColumnWidth(table, 0, 200);
		setColumnWidth(table, 1, 75);
		setColumnWidth(table, 2, 80);
		setColumnWidth(table, 3, 300);
		setColumnWidth(table, 4, 90);
	}
}
