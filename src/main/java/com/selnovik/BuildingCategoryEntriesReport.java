/*
 * Builds a table and optional pie chart of one building's accounting entries, grouped by category,
 * over a chosen date range. The constructor builds a form with a building combo, two date fields
 * and a chart selector, and connects them to the report listeners passed in. createTableModel
 * checks that a building is chosen and loads the entries through the repository into entries. It
 * then wraps them in a sorted totals model kept in totalsModel. createReport adds the building's
 * name and address to the printed report. Both createReport and createPieChart read the stored
 * state, so a successful createTableModel call must come first.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.GenericTotalsTableModel;
import com.drarara.core.tablemodels.reports.accounting.AccountEntryBasicTableModel;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.TableDataFactory;
import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BuildingCategoryEntriesReport extends ReportDefinition {
	private static Logger log = LoggerFactory.getLogger(BuildingCategoryEntriesReport.class);

	private GenericTableModel totalsModel;

	public static final String TITLE = "Accounting entries grouped by category for one building";

	/**
	 * Empty model with no rows, returned by createDataModel and by createTableModel when no
	 * building is chosen.
	 */
	private final AccountEntryBasicTableModel model = new AccountEntryBasicTableModel(new String[][]{});
	/**
	 * One comparator instance, built from 3, 0 and 1, is attached to every totals model this
	 * report loads.
	 */
	private ColumnComparator sorter = new ColumnComparator(3, 0, 1);
	private TotalAmountCellRenderer renderer = new TotalAmountCellRenderer();

    /**
     * Raw entries from the last successful load, kept so createPieChart can draw from them.
     */
    private Vector<AccountEntry> entries;
	private JPanel optionsPanel;
	private DatePickerField startDateField;
	private DatePickerField endDateField;
	private BuildingComboBox buildingCombo;

    public BuildingCategoryEntriesReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel parent, UiContext context) {
		super(actionListener, documentListener, parent, context);
		startDateField = new DatePickerField(context);
		endDateField = new DatePickerField(context);
		buildingCombo = new BuildingComboBox();

		// Date edits and building changes reach the listeners passed in, so the surrounding report
		// panel sees every parameter change.
		startDateField.getDocument().addDocumentListener(documentListener);
		endDateField.getDocument().addDocumentListener(documentListener);
		buildingCombo.addActionListener(actionListener);

		StyledFormPanel form = new StyledFormPanel(0);
		form.addLabeledField("Building", buildingCombo);
		form.nextLine();
		form.addLabeledComponent("Start date", startDateField);
		form.addLabeledComponent("End date", endDateField);
		form.nextLine();
		form.addLabeledField("Chart Type", createGraphSelector(actionListener));
		optionsPanel = form.getBuilder().getPanel();
	}

	@Override
	public boolean hasChart() {
		return true;
	}


	@Override
	public TableModel createDataModel() {
		return model;
	}

	@Override
	public TableCellRenderer getCellRenderer() {
		return renderer;
	}

	@Override
	public String getReportName() {
		return TITLE;
	}

	@Override
	public JFreeReport createReport() {
		JFreeReport report = ReportHelper.loadReport(getTemplateName());

		// The cast relies on totalsModel holding the GenericTotalsTableModel stored by
		// createTableModel; removeLastRow passes the report that model without its final row.
		report.setDataFactory(new TableDataFactory("default", removeLastRow((GenericTotalsTableModel) totalsModel)));
		report.setQuery("default");
		report.setProperty("report.startDate", startDateField.formatDate());
		report.setProperty("report.endDate", endDateField.formatDate());
		// The building is read once, so all five address properties come from the same object.
		Building building = buildingCombo.getSelectedBuilding();
		report.setProperty("report.building.name", building.getName());
		report.setProperty("report.building.address", building.getAddress());
		// Joins city and state with a comma and space: a city of Springfield and a state of IL
		// give "Springfield, IL".
		report.setProperty("report.building.cityAndState", building.getCity() + ", " + building.getState());
		report.setProperty("report.building.country", building.getCountry());
		report.setProperty("report.building.zip", building.getZip());
		applyGraph(report);
		ReportHelper.setReportLogo(report);
		applyTitle(report);

		return report;
	}

	@Override
	public JPanel getPanel2() {
		return optionsPanel;
	}

	protected int getFilterId() {
		return buildingCombo.getSelectedBuildingId();
	}

	protected LocalDate getStartDate() {
		return startDateField.getDate();
	}

	protected LocalDate getEndDate() {
		return endDateField.getDate();
	}

	public Vector<AccountEntry> getEntries() {
		return entries;
	}

	public void setEntries(Vector<AccountEntry> entries) {
		this.entries = entries;
	}

	protected GenericTableModel loadEntries() {
		TransactionRepository repository = ServiceLocator.instance().getInstance(TransactionRepository.class);
		// The building id and range bounds come straight from the combo and date fields, the same
		// values getFilterId, getStartDate and getEndDate return.
		setEntries(repository.getByBuildingInRange(buildingCombo.getSelectedBuildingId(), startDateField.getDate(), endDateField.getDate()));
		return TableModelFactory.createBuildingCategoryModel(getEntries());
	}

	@Override
	public TableModel createTableModel() {
		// An id of -1 means no building is chosen: the error is shown and the empty placeholder is
		// returned, and totalsModel and entries keep whatever an earlier load left there.
		if (buildingCombo.getSelectedBuildingId() == -1) {
			MessageDialogs.showReportError("A building must first be selected");
			setBusy(true);
			return model;
		}

		// The new model replaces any earlier one; checkEmpty and the sorter are applied before it
		// is returned, so the table and a later createReport use the same sorted model.
		totalsModel = loadEntries();
		checkEmpty(totalsModel);
		totalsModel.setSorter(sorter);
		return totalsModel;
	}

	@Override
	public void prepare() {
		// Reloads the building list and restores the saved chart choice each time the report is
		// prepared.
		buildingCombo.loadBuildings();
		restoreGraphType();
    }

	@Override
	public void configureTable(JTable table) {
		// Fixed pixel widths for the seven columns; column 2 gets the most room at 250.
		setColumnWidth(table,0, 75);
		setColumnWidth(table,1, 75);
		setColumnWidth(table,2, 250);
		setColumnWidth(table,3, 100);
		setColumnWidth(table,4, 75);
		setColumnWidth(table,5, 75);
		setColumnWidth(table,6, 75);
	}

    @Override
    public TableModel getTotalsModel() {
        return totalsModel;
    }

	@Override
	public String[] getGraphTypes() {
		// The value from getDefaultGraphType must match one of these strings.
		return new String[]{"None", "Pie Chart"};
	}

	@Override
	public String getDefaultGraphType() {
		return "Pie Chart";
	}

	@Override
	public BufferedImage createPieChart() {
		// Draws from the entries of the last load rather than from the table model.
		return ChartReports.renderCategoryPieByFlag(getEntries(), false, false);
	}

	@Override
	protected String getTemplateName() {
		return "AccountingEntriesByCategoryForOneBuilding.xml";
	}
}
