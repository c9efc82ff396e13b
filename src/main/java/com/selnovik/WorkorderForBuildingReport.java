/*
 * Report listing all workorders for one chosen building, using the inherited date range and
 * WorkorderReport's empty model. createTableModel first checks that a building is selected, then
 * applies a date restriction for the role UserSession.isRoleTwo reports, and only then queries
 * ReportTableModelSource.getTableModelForChild and wraps the result in a MultiSortTableModel. The
 * building combo box is created by buildSelectors during the superclass constructor and filled by
 * prepare.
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

public class WorkorderForBuildingReport extends WorkorderReport
{
	private static Logger log = LoggerFactory.getLogger(WorkorderForBuildingReport.class);
	
	public static final String TITLE = "List all workorders for one building";
	private LeftAlignedDateRenderer renderer = new LeftAlignedDateRenderer();
	/**
	 * Set during the superclass constructor, so it must stay without an initializer.
	 */
	private BuildingComboBox buildingSelector;
	public WorkorderForBuildingReport(ReportActionListener listener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext ui)
	{
		super(listener, documentListener, reportPanel,ui);
	}

	@Override
	protected void buildSelectors(StyledFormPanel panel, ReportActionListener listener, ReportDocumentListener documentListener,UiContext ui) {
		buildingSelector = new BuildingComboBox(0);
		panel.addLabeledField("Building", buildingSelector);
		panel.nextLine();
		buildingSelector.addActionListener(listener);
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
	public TableCellRenderer getCellRenderer() {
		return renderer;
	}
	@Override
	protected String getTemplateName()
	{
		return "WorkorderListForOneBuilding.xml";
	}

	@Override
	protected void applyParameters(JFreeReport report)
	{
		super.applyParameters(report);
		Building building = buildingSelector.getSelectedBuilding();
		
		report.setProperty("report.building.name", building.getName());
		report.setProperty("report.building.address", building.getAddress());
		report.setProperty("report.building.cityAndState", building.getCity() + ", " + building.getState());
		report.setProperty("report.building.country", building.getCountry());
		report.setProperty("report.building.zip", building.getZip());
	}

	@Override
	public TableModel createTableModel() {
		// An ID of -1 means no building is chosen; the user sees an error and gets the empty model
		// without any query.
		if (this.buildingSelector.getSelectedBuildingId() == -1) {
			MessageDialogs.showReportError("A building must first be selected before the report can be generated");
			setBusy(true);
			return createDataModel();
		}
		// For this role an unset start date defaults to three months ago, and a start date older
		// than three months is refused.
		if (UserSession.isRoleTwo()) {
			if (DateUtils.isUnset(getStartDate())) {
				// This writes into the start date field itself, so the adjusted date also shows on
				// the filter panel.
				setStartDate(DateUtils.getThreeMonthsAgo());
			}
			if (DateUtils.isOlderThanThreeMonths(getStartDate())) {
				MessageDialogs.showReportError("You are not authorized to view Workorders older than 3 months.");
				setBusy(true);
				return createDataModel();
			}
		}
		MultiSortTableModel model = new MultiSortTableModel(ServiceLocator.injector().getInstance(ReportTableModelSource.class).getTableModelForChild(this.buildingSelector.getSelectedBuildingId(), getStartDate(), getEndDate()));
		checkEmpty(model);
		storeModel(model);
		return model;
	}
}
