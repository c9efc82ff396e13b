/*
 * Defines a vacancy report for one building, chosen in a plain BaseComboBox that this class fills
 * itself from the injector's BuildingRepository. prepare reloads the building list and keeps the
 * current selection. createTableModel wraps the RentReportSource result for that building in a
 * KeySortTableModel and keeps it in model. createReport passes copyModel of that field to the
 * report, getTotalsModel returns the field itself, and configureTable sets six column widths.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.tablemodels.reports.other.VacancyForOneBuildingTableModel;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.TableDataFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VacancyForBuildingReport extends ReportDefinition {
	private static Logger logger = LoggerFactory.getLogger(VacancyForBuildingReport.class);
	private TableModel model;
	/**
	 * Filled only by loadBuildings, which prepare calls.
	 */
	private BaseComboBox<Building> buildingSelector;
	private JPanel parameterPanel;
	public final static String title = "List of vacancies for one building";
	private static final VacancyForOneBuildingTableModel vacancyModel = new VacancyForOneBuildingTableModel(new String[][]{});
	
	public VacancyForBuildingReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext context) {
		super(actionListener, documentListener, reportPanel, context);
		
		StyledFormPanel layout = new StyledFormPanel(0);
		buildingSelector = new BaseComboBox<Building>();
		// Shows up to 15 rows in the dropdown before it scrolls.
		buildingSelector.setMaximumRowCount(15);
		buildingSelector.addActionListener(actionListener);
		ComboBoxUtils.setWidePrototype(buildingSelector);
		layout.addLabeledField("Select Building", buildingSelector);
		parameterPanel = layout.getBuilder().getPanel();
	}

	@Override
	public TableModel createDataModel() {
		return vacancyModel;
	}
	
	@Override
	public String getReportName() {
		return title;
	}
	
	@Override
	public boolean isSortable() {
		return true;
	}

	@Override
	public JFreeReport createReport() {
		JFreeReport report = ReportHelper.loadReport(getTemplateName());
		// The report gets copyModel applied to model, while getTotalsModel returns model itself.
		report.setDataFactory(new TableDataFactory("default", copyModel(model)));
		report.setQuery("default");
		// The cast assumes the selection is a Building; with no selection b is null and getName
		// throws.
		Building b = (Building) buildingSelector.getSelectedItem();
		report.setProperty("report.building.name", b.getName());
		report.setProperty("report.building.address", b.getAddress());
		report.setProperty("report.building.cityAndState", b.getCity()+", "+b.getState());
		report.setProperty("report.building.country", b.getCountry());
		report.setProperty("report.building.zip", b.getZip());
		ReportHelper.setReportLogo(report);
		applyTitle(report);
		return report;
	}

	private void loadBuildings() {
		// Replaces every item in the selector with the full list from the repository.
		ComboBoxUtils.setItems(buildingSelector, ServiceLocator.getInjector().getInstance(BuildingRepository.class).getAllBuildings());
	}

	@Override
	public TableModel createTableModel() {
		Building b = (Building) buildingSelector.getSelectedItem();
		// With no selection the method shows an error and returns null, not the empty placeholder,
		// and model keeps its earlier value.
		if (b == null) {
			MessageDialogs.showReportError("No building has been selected");
			this.setBusy(true);
			return null;
		}
		
		int buildingId = b.getID();
		RentReportSource regTable = ServiceLocator.getInjector().getInstance(RentReportSource.class);
		// The building id is passed to the report source and the result is wrapped for sorting by
		// key.
		model = new KeySortTableModel(regTable.vacancyForBuilding(buildingId));
		checkEmpty(model);
		return model;
	}

	@Override
	public TableModel getTotalsModel() {
		return model;
	}

	@Override
	public void prepare() {
		// The selection is saved before reloading and restored afterwards. If the old item is not
		// in the new list, the restore may not take effect.
		Object selection = buildingSelector.getSelectedItem();
		loadBuildings();
		buildingSelector.setSelectedItem(selection);
	}
	
	@Override
	public void configureTable(JTable table) {
		// Column indices 0 to 5 receive widths 25, 100, 50, 50, 50 and 25, so the table is
		// expected to have at least six columns.
		setColumnWidth(table, 0, 25);
		setColumnWidth(table, 1, 100);
		setColumnWidth(table, 2, 50);
		setColumnWidth(table, 3, 50);
		setColumnWidth(table, 4, 50);
		setColumnWidth(table, 5, 25);
	}
	
	@Override
	public JPanel getPanel2() {
		return parameterPanel;
	}	
	
	@Override
	protected String getTemplateName() {
		return "VacancyListForOneBuilding.xml";
	}
}
