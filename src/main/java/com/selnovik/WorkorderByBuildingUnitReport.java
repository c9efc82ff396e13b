/*
 * Report listing one building's workorders grouped by unit, with a building combo box placed ahead
 * of the inherited date fields. buildSelectors runs inside the WorkorderReport constructor,
 * prepare fills the combo box, and createTableModel queries
 * ReportTableModelSource.getTableModelForParent with the selected building ID and the date range.
 * applyParameters passes the selected building's name and address details to the report template.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.workorder.WorkorderByUnitTableModel;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WorkorderByBuildingUnitReport extends WorkorderReport
{
private static Logger log = LoggerFactory.getLogger(WorkorderByBuildingUnitReport.class);
	
	public static final String TITLE = "List all workorders grouped by building unit for one building";
	private static final WorkorderByUnitTableModel EMPTY_MODEL = new WorkorderByUnitTableModel(new String[0][0]);
	private ColumnComparator sortModel = new ColumnComparator(0, 1);
	private LeftAlignedDateRenderer renderer = new LeftAlignedDateRenderer();
	/**
	 * Assigned in buildSelectors while the superclass constructor runs; adding an initializer here
	 * would run afterwards and overwrite the combo box.
	 */
	private BuildingComboBox buildingSelector;
	public WorkorderByBuildingUnitReport(ReportActionListener listener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext ui)
	{
		super(listener, documentListener, reportPanel,ui);
	}

	@Override
	protected void buildSelectors(StyledFormPanel panel, ReportActionListener listener, ReportDocumentListener documentListener,UiContext ui) {
		// Built with argument 1, where the single-building report passes 0.
		buildingSelector = new BuildingComboBox(1);
		panel.addLabeledField("Building", buildingSelector);
		panel.nextLine();
		// Selection changes go to the shared report listener.
		buildingSelector.addActionListener(listener);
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
	public void prepare() {
		buildingSelector.loadBuildings();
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
		return "WorkorderListByBuildingUnit.xml";
	}

	@Override
	protected void applyParameters(JFreeReport report)
	{
		super.applyParameters(report);
		// Building fields are read without a null check, so a building must be selected before
		// printing.
		Building building = buildingSelector.getSelectedBuilding();
		
		report.setProperty("report.building.name", building.getName());
		report.setProperty("report.building.address", building.getAddress());
		// City and state are joined into one property, for example "Springfield, IL".
		report.setProperty("report.building.cityAndState", building.getCity() + ", " + building.getState());
		report.setProperty("report.building.country", building.getCountry());
		report.setProperty("report.building.zip", building.getZip());
	}

	@Override
	public TableModel createTableModel() {
		// The selected building ID is passed directly with the date range, and the result is cast
		// to GenericTableModel for setSortModel.
		GenericTableModel model = (GenericTableModel)ServiceLocator.injector().getInstance(ReportTableModelSource.class).getTableModelForParent(this.buildingSelector.getSelectedBuildingId(), getStartDate(), getEndDate());
		checkEmpty(model);
		model.setSortModel(sortModel);
		storeModel(model);
		return model;
	}


	@Override
	public void configureTable(JTable table) {
		// Five column widths for the unit view; column 3 gets the widest space at 300.
		setColumnWidth(table, 0, 100);
		setColumnWidth(table, 1, 75);
		setColumnWidth(table, 2, 80);
		setColumnWidth(table, 3, 300);
		setColumnWidth(table, 4, 90);
	}
}
