/*
 * Defines a deposit report for one building, chosen in a BuildingComboBox beside two date pickers.
 * prepare loads the buildings. createTableModel rejects a missing selection, then queries the
 * injector's RentReportSource with the building id and dates. The rows pass through checkEmpty and
 * a DepositSummaryHelper, and are kept as a ValueSortTableModel in sortedModel. createReport and
 * getTotalsModel read sortedModel, and unlike the grouped deposit reports this one allows sorting.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.data.Building;
import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.securityList.SecurityDepositTableModel;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import javax.swing.JPanel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.TableDataFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SecurityDepositForBuildingReport extends ReportDefinition {
	private static Logger logger = LoggerFactory.getLogger(SecurityDepositForBuildingReport.class);
	private JPanel parameterPanel;
	private BuildingComboBox buildingSelector;
	private DatePickerField startDateField;
	private DatePickerField endDateField;
	public static final String title = "List of security deposits for one building";
	private SortableTableModel sortedModel;
	/**
	 * Static, so all instances share this one empty model returned by createDataModel and by the
	 * no-selection path.
	 */
	private static final SecurityDepositTableModel depositModel = new SecurityDepositTableModel(new String[][]{});
	private DepositSummaryHelper helper = new DepositSummaryHelper();
	private DepositCellRenderer cellRenderer = new DepositCellRenderer(6);
	
	public SecurityDepositForBuildingReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext context) {
		super(actionListener, documentListener, reportPanel, context);
		
		StyledFormPanel layout = new StyledFormPanel(0);
		buildingSelector = new BuildingComboBox();
		startDateField = new DatePickerField(context);
		endDateField = new DatePickerField(context);
		startDateField.getDocument().addDocumentListener(documentListener);
		endDateField.getDocument().addDocumentListener(documentListener);
		layout.addLabeledField("Building", buildingSelector);
		layout.nextLine();
		layout.addLabeled("Start date", startDateField);
		layout.addLabeled("End date", endDateField);
		// Building changes go to the action listener; date edits go to the document listener.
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
		return title;
	}

	@Override
	public TableModel createDataModel() {
		return depositModel;
	}

	@Override
	public JFreeReport createReport() {
		JFreeReport report = ReportHelper.loadReport(getTemplateName());
		// sortedModel is only set by a successful createTableModel. If no building was ever chosen
		// it stays null here.
		report.setDataFactory(new TableDataFactory("default",removeLastRow(sortedModel)));
		report.setQuery("default");
		// Reads the current selection; if it is null, the first property call throws.
		Building b = buildingSelector.getSelectedBuilding();
		report.setProperty("report.building.name", b.getName());
		report.setProperty("report.building.address", b.getAddress());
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
		return sortedModel;
	}

	@Override
	public TableCellRenderer getCellRenderer() {
		return cellRenderer;
	}
	
	@Override
	public boolean isSortable() {
		// Sorting is allowed here, backed by the ValueSortTableModel built in createTableModel.
		return true;
	}

	@Override
	public TableModel createTableModel() {
		// -1 stands for no selection. The user gets an error dialog and the shared empty model,
		// and sortedModel keeps whatever value it held before.
		if (buildingSelector.getSelectedBuildingId() == -1) {
			MessageDialogs.showReportError("A building must first be selected before the report can be generated");
			this.setBusy(true);
			return createDataModel();
		}

		RentReportSource regTable = ServiceLocator.getInjector().getInstance(RentReportSource.class);
		GenericTableModel model = (GenericTableModel) regTable.securityDepositsForBuilding(buildingSelector.getSelectedBuildingId(), startDateField.getDate(), endDateField.getDate());
		checkEmpty(model);
		model.applyHelper(helper);
		// The helper is applied before wrapping, and this report uses ValueSortTableModel where
		// the grouped reports use StringSortTableModel.
		sortedModel = new ValueSortTableModel(model);
		return sortedModel;
	}
	
	@Override
	protected String getTemplateName() {
		return "SecurityDepositListForOneBuilding.xml";
	}
	
}
