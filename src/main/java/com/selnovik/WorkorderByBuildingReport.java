/*
 * Report listing workorders grouped by building over the start and end dates inherited from
 * WorkorderReport. It swaps in its own empty model, template and date renderer, turns off sorting,
 * and builds its table from ReportTableModelSource.getTableModelForRange.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.workorder.WorkorderByBuildingTableModel;
import com.drarara.ui.UiContext;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class WorkorderByBuildingReport extends WorkorderReport
{
	public static final String TITLE = "List all workorders grouped by building";
	private static final WorkorderByBuildingTableModel EMPTY_MODEL = new WorkorderByBuildingTableModel(new String[0][0]);
	/**
	 * Built with arguments 0 and 1 and attached to each model createTableModel builds.
	 */
	private  ColumnComparator sortModel = new ColumnComparator(0, 1);
	private LeftAlignedDateRenderer renderer = new LeftAlignedDateRenderer();
	public WorkorderByBuildingReport(ReportActionListener listener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext ui)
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
	public TableCellRenderer getCellRenderer() {
		return renderer;
	}
	@Override
	protected String getTemplateName()
	{
		return "WorkorderListByBuilding.xml";
	}

	@Override
	public TableModel createTableModel() {
		// Cast to GenericTableModel to attach the comparator; storeModel keeps the result so
		// createReport and getTotalsModel use this table.
		GenericTableModel model = (GenericTableModel) ServiceLocator.injector().getInstance(ReportTableModelSource.class).getTableModelForRange(getStartDate(), getEndDate());
		checkEmpty(model);
		model.setSortModel(sortModel);
		storeModel(model);
		return model;
	}
}
