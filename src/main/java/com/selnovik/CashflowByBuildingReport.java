/*
 * Defines a cashflow report grouped by building on top of CashflowReport. It supplies a shared
 * empty table model, a row comparator, a cell renderer and a template name. It builds its report
 * data by asking the injector's AccountTableSource for cashflow between the start and end dates.
 * It declares no chart.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.cashflow.CashflowByBuildingTableModel;
import com.drarara.ui.UiContext;

import java.util.Comparator;
import java.util.Vector;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class CashflowByBuildingReport extends CashflowReport {
	public static String title = "Cashflow grouped by building";

	/**
	 * Built from a zero-row array once per report instance; createDataModel hands back this same
	 * object on every call.
	 */
	private final CashflowByBuildingTableModel cashflowModel = new CashflowByBuildingTableModel(new String[][]{});
	private ColumnComparator comparator = new ColumnComparator(0, 1, 2);
	private ReportCellRenderer cellRenderer = new ReportCellRenderer(3);

	public CashflowByBuildingReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext context) {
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
	public boolean hasChart() {
		return false;
	}
	
	@Override
	protected String getTemplateName() {
		return "CashflowByBuilding.xml";
	}
	
	@Override
	protected GenericTableModel createReportModel() {
		AccountTableSource regTable = ServiceLocator.getInjector().getInstance(AccountTableSource.class);
		// The source is looked up from the injector on each call. The cast means
		// cashflowByBuilding must yield a GenericTableModel, or a ClassCastException is thrown
		// here.
		return (GenericTableModel) regTable.cashflowByBuilding(startDate.getDate(), endDate.getDate());		
	}	
}
