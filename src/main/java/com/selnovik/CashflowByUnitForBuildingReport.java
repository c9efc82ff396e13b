/*
 * Defines a cashflow report grouped by unit for one building chosen in a combo box.
 * createSelectorPanel builds the selector, prepare fills it with buildings, and createTableModel
 * refuses to run without a selection. When a building is selected, createReportModel queries the
 * injector's AccountTableSource for that building and date range. fillReportProperties copies the
 * chosen building's name and address into the report properties.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.cashflow.CashflowByUnitForBuildingTableModel;
import com.drarara.ui.UiContext;

import java.util.Comparator;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;

public class CashflowByUnitForBuildingReport extends CashflowReport {
	public static String title = "Cashflow grouped by unit for one building";

	private final CashflowByUnitForBuildingTableModel cashflowModel = new CashflowByUnitForBuildingTableModel(new String[][]{});
	private ColumnComparator comparator = new ColumnComparator(0, 1, 2);
	private ReportCellRenderer cellRenderer = new ReportCellRenderer(3);
	/**
	 * Assigned only in createSelectorPanel; the constructor, prepare and every query method
	 * dereference it.
	 */
	private BuildingComboBox buildingSelector;

	public CashflowByUnitForBuildingReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext context) {
		super(actionListener, documentListener, reportPanel, context);
		// buildingSelector is set nowhere but createSelectorPanel, so that method must already
		// have run when this line executes, or this call throws NullPointerException.
		buildingSelector.addActionListener(actionListener);
	}
	
	@Override
	public TableModel createTableModel() {
		// An id of -1 means no building is selected. In that case the user sees an error and the
		// shared empty model is returned instead of querying.
		if (buildingSelector.getSelectedBuildingId() == -1) {
			MessageDialogs.showReportError("A building must first be selected");
			setBusy(true);
			return createDataModel();
		}
		
		return super.createTableModel();
	}

	@Override
	public String getReportName() {
		return title;
	}

	@Override
	public boolean hasChart() {
		return false;
	}
	
	@Override
	public String getParentLabel() {
		return "Building";
	}
	
	@Override
	public JComponent createSelectorPanel(UiContext context) {
		// A new combo box is created on each call and replaces the previous field value. Listeners
		// added earlier stay on the old box.
		buildingSelector = new BuildingComboBox(1);
		return buildingSelector;
	}
	
	@Override
	public void prepare() {
		buildingSelector.loadBuildings();
	}
	
	@Override
	protected void fillReportProperties(JFreeReport report) {
		// The cast assumes the selected item is a Building. If nothing is selected, building is
		// null and the first getName call throws.
		Building building = (Building) buildingSelector.getSelectedItem();
		report.setProperty("report.building.name", building.getName());
		report.setProperty("report.building.address", building.getAddress());
		// Joins city and state with a comma and a space, e.g. "Springfield" and "IL" give
		// "Springfield, IL".
		report.setProperty("report.building.cityAndState", building.getCity()+", "+building.getState());
		report.setProperty("report.building.country", building.getCountry());
		report.setProperty("report.building.zip", building.getZip());		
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
		return "CashflowByUnitForBuilding.xml";
	}
	
	@Override
	protected GenericTableModel createReportModel() {
		AccountTableSource regTable = ServiceLocator.getInjector().getInstance(AccountTableSource.class);
		// Passes the id that createTableModel has already checked is not -1, plus the start and
		// end dates.
		return (GenericTableModel) regTable.cashflowByUnitForBuilding(buildingSelector.getSelectedBuildingId(), startDate.getDate(), endDate.getDate());		
	}
	
}
