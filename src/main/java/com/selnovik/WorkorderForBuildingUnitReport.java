/*
 * Report listing all workorders for one building unit over the inherited date range.
 * buildSelectors adds the building and unit combo boxes of a BuildingUnitSelector2, both feeding
 * the shared report listener, and prepare calls selectBuilding with -1. createTableModel checks
 * for a selected unit, applies the three-month start date rule for the role UserSession.isRoleTwo
 * reports, then queries getDetailTableModelForParent with the unit ID and wraps the result in a
 * MultiSortTableModel.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WorkorderForBuildingUnitReport extends WorkorderReport
{
	private static Logger log = LoggerFactory.getLogger(WorkorderForBuildingUnitReport.class);
	
	public static final String TITLE = "List all workorders for one building unit";
	private LeftAlignedDateRenderer renderer = new LeftAlignedDateRenderer();
	/**
	 * Set by buildSelectors during the superclass constructor; an initializer here would overwrite
	 * it.
	 */
	private BuildingUnitSelector2 unitSelector;
	public WorkorderForBuildingUnitReport(ReportActionListener listener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext ui)
	{
		super(listener, documentListener, reportPanel,ui);
	}

	@Override
	protected void buildSelectors(StyledFormPanel panel, ReportActionListener listener, ReportDocumentListener documentListener,UiContext ui) {
		unitSelector = new BuildingUnitSelector2(1,ui);
		panel.addLabeledField("Building", unitSelector.getBuildingCombo());
		panel.addLabeledField("Unit", unitSelector.getUnitCombo());
		panel.nextLine();
		// Both combo boxes notify the listener, so a change in either the building or the unit is
		// reported.
		unitSelector.getBuildingCombo().addActionListener(listener);
		unitSelector.getUnitCombo().addActionListener(listener);
	}

	@Override
	public void prepare() {
		unitSelector.selectBuilding(-1);
	}

	@Override
	public String getReportName()
	{
		return TITLE;
	}

	@Override
	public TableCellRenderer getCellRenderer() {
		return renderer;
	}
	@Override
	protected String getTemplateName()
	{
		return "WorkorderListForOneBuildingUnit.xml";
	}

	@Override
	protected void applyParameters(JFreeReport report)
	{
		super.applyParameters(report);
		Building building = unitSelector.getSelectedBuilding();
		
		report.setProperty("report.building.name", building.getName());
		// The unit name comes from the selector's selected unit rather than from the building.
		report.setProperty("report.unit", unitSelector.getSelectedUnit().getName());
		report.setProperty("report.building.address", building.getAddress());
		report.setProperty("report.building.cityAndState", building.getCity() + ", " + building.getState());
		report.setProperty("report.building.country", building.getCountry());
		report.setProperty("report.building.zip", building.getZip());
	}

	@Override
	public TableModel createTableModel() {
		// getSelectedUnit is dereferenced directly, so it must return an object even when nothing
		// is chosen; an ID of -1 marks that case and returns the empty model.
		if (this.unitSelector.getSelectedUnit().getID() == -1) {
			MessageDialogs.showReportError("A building unit must first be selected before the report can be generated");
			setBusy(true);
			return createDataModel();
		}
		// Same role rule as the building report: an unset start date becomes three months ago, and
		// anything older is refused.
		if (UserSession.isRoleTwo()) {
			if (DateUtils.isUnset(getStartDate())) {
				setStartDate(DateUtils.getThreeMonthsAgo());
			}
			if (DateUtils.isOlderThanThreeMonths(getStartDate())) {
				MessageDialogs.showReportError("You are not authorized to view Workorders older than 3 months.");
				setBusy(true);
				return createDataModel();
			}
		}
		
		MultiSortTableModel model = new MultiSortTableModel(ServiceLocator.injector().getInstance(ReportTableModelSource.class).getDetailTableModelForParent(this.unitSelector.getSelectedUnit().getID(), getStartDate(), getEndDate()));
		checkEmpty(model);
		storeModel(model);
		return model;
	}
}
