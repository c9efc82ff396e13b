/*
 * Collects a building and a date range, then asks RentReportSource for that building's expiring
 * leases and fills a JFreeReport template with those rows and the building's address. prepare
 * fills the building list. createTableModel must run before createReport and getTotalsModel,
 * because both read the tableModel it assigns. With no building chosen, createTableModel shows an
 * error and returns an empty model.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.lease.LeaseExpirationForBuildingTableModel;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import javax.swing.JPanel;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.TableDataFactory;

/**
 * Leases of one selected building that end between two dates.
 */
public class ExpiringLeasesForBuildingReport extends ReportDefinition {
	public static final String TITLE = "List of expiring leases for a building";
	/**
	 * A static model with no rows, shared by every instance and returned in place of a query
	 * result when no building is selected.
	 */
	private static final LeaseExpirationForBuildingTableModel leaseModel = new LeaseExpirationForBuildingTableModel(new String[][]{});
	/**
	 * Rows are ordered by column 1, then by column 3.
	 */
	private ColumnComparator comparator = new ColumnComparator(1, 3);
	/**
	 * Null until createTableModel first gets a result; it keeps the last result when a later call
	 * finds no building.
	 */
	private GenericTableModel tableModel;
	private JPanel parameterPanel;
	private BuildingComboBox buildingSelector;
	private DatePickerField startDateField;
	private DatePickerField endDateField;

	public ExpiringLeasesForBuildingReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext context) {
		super(actionListener, documentListener, reportPanel, context);

		StyledFormPanel layout = new StyledFormPanel(0);
		buildingSelector = new BuildingComboBox();
		startDateField = new DatePickerField(context);
		endDateField = new DatePickerField(context);
		// Edits to either date reach the document listener, while building changes reach the
		// action listener.
		startDateField.getDocument().addDocumentListener(documentListener);
		endDateField.getDocument().addDocumentListener(documentListener);
		layout.addLabeledField("Building", buildingSelector);
		layout.nextLine();
		layout.addLabeled("Start date", startDateField);
		layout.addLabeled("End date", endDateField);
		buildingSelector.addActionListener(actionListener);
		parameterPanel = layout.getBuilder().getPanel();
	}

	@Override
	public JPanel getPanel2() {
		return parameterPanel;
	}

	@Override
	public void prepare() {
		buildingSelector.loadBuildings();
	}

	@Override
	public String getReportName() {
		return TITLE;
	}

	@Override
	public TableModel createDataModel() {
		return leaseModel;
	}

	@Override
	public JFreeReport createReport() {
		JFreeReport report = ReportHelper.loadReport(getTemplateName());
		// The rows are registered under the name "default", which setQuery then selects as the
		// report's data.
		report.setDataFactory(new TableDataFactory("default", copyModel(tableModel)));
		report.setQuery("default");
		// Assumes a building is selected, which createTableModel checks before any rows exist.
		Building b = buildingSelector.getSelectedBuilding();
		report.setProperty("report.building.name", b.getName());
		report.setProperty("report.building.address", b.getAddress());
		// City and state are joined with a comma, e.g. "Springfield" and "IL" give "Springfield,
		// IL".
		report.setProperty("report.building.cityAndState", b.getCity()+", "+b.getState());
		report.setProperty("report.building.country", b.getCountry());
		report.setProperty("report.building.zip", b.getZip());
		report.setProperty("report.startDate", startDateField.formatDate());
		report.setProperty("report.endDate", endDateField.formatDate());
		ReportHelper.setReportLogo(report);
		applyTitle(report);
		return report;
	}

	@Override
	public TableModel getTotalsModel() {
		return tableModel;
	}

	@Override
	public TableModel createTableModel() {
		// An ID of -1 means no building is picked. The method then shows an error, calls
		// setBusy(true) and returns the empty shared model without querying.
		if (buildingSelector.getSelectedBuildingId() == -1) {
			MessageDialogs.showReportError("A building must first be selected before the report can be generated");
			this.setBusy(true);
			return createDataModel();
		}
		RentReportSource source = ServiceLocator.getInjector().getInstance(RentReportSource.class);
		// The cast requires the source to return a GenericTableModel; any other type throws
		// ClassCastException here.
		tableModel = (GenericTableModel) source.leaseExpirationForBuilding(buildingSelector.getSelectedBuildingId(), startDateField.getDate(), endDateField.getDate());
		checkEmpty(tableModel);
		// The comparator is attached to each new model because every query returns a fresh one.
		tableModel.setComparator(comparator);
		return tableModel;
	}

	@Override
	protected String getTemplateName() {
		// The template file that createReport loads through ReportHelper.
		return "LeaseExpirationForOneBuildingList.xml";
	}
}
