/*
 * Report listing workorders grouped by vendor over the inherited date range, built from
 * ReportTableModelSource.getDetailTableModel. Like the other grouped reports it replaces the empty
 * model and template, disables sorting, and attaches a column comparator before storing the model
 * that createReport prints and getTotalsModel returns.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.workorder.WorkorderByVendorTableModel;
import com.drarara.ui.UiContext;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class WorkorderByVendorReport extends WorkorderReport
{
	public static final String TITLE = "List all workorders grouped by vendor";
	private static final WorkorderByVendorTableModel EMPTY_MODEL = new WorkorderByVendorTableModel(new String[0][0]);
	private ColumnComparator sortModel = new ColumnComparator(0, 1);
	private LeftAlignedDateRenderer renderer = new LeftAlignedDateRenderer();
	public WorkorderByVendorReport(ReportActionListener listener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext ui)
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
	protected String getTemplateName()
	{
		return "WorkorderListByVendor.xml";
	}

	@Override
	public boolean isSortable() {
		return false;
	}

	@Override
	public TableCellRenderer getCellRenderer() {
		return renderer;
	}

	@Override
	public TableModel createTableModel() {
		// setSortModel needs a GenericTableModel; a source returning another TableModel type would
		// throw ClassCastException here.
		GenericTableModel model = (GenericTableModel)ServiceLocator.injector().getInstance(ReportTableModelSource.class).getDetailTableModel(getStartDate(), getEndDate());
		checkEmpty(model);
		model.setSortModel(sortModel);
		storeModel(model);
		return model;
	}

	@Override
	public void configureTable(JTable table) {
		// Five columns with the same widths as the tenant report.
		setColumnWidth(table, 0, 200);
		setColumnWidth(table, 1, 75);
		setColumnWidth(table, 2, 80);
		setColumnWidth(table, 3, 300);
		setColumnWidth(table, 4, 90);
	}
}
