/*
 * Builds the revenue report for one building unit. The constructor lays out building and unit
 * combos, start and end date fields and a chart-type selector, and wires each one to the shared
 * listeners so that edits reach the report panel. createTableModel pulls income for the selected
 * unit and date range, keeps the raw entries for the charts, and wraps the table model in a sort
 * model. That sort model then serves as the on-screen table, the totals model and the print data.
 * createReport reads that same sort model plus the selected building and unit, so it relies on a
 * table load having happened first.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.data.Building;
import com.drarara.core.data.BuildingUnit;
import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.tablemodels.reports.GenericTableModel;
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
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BuildingUnitRevenuesReport extends ReportDefinition
{
	private static Logger LOGGER = LoggerFactory.getLogger(BuildingUnitRevenuesReport.class);

	/**
	 * Sorted view from the last successful load, shared by the table, getTotalsModel and
	 * createReport. It holds no model until createTableModel has run with a unit selected.
	 */
	private SortableTableModel sortedModel;

	/**
	 * Raw revenue entries from the last load; the three chart methods read them directly rather
	 * than going through the table model.
	 */
	private Vector<AccountEntry> entries;

	public static final String TITLE = "Revenues for a building unit";

	/**
	 * Model with columns but no rows, shown before any load and returned when no unit is selected.
	 */
	private final AccountEntryBasicTableModel emptyModel = new AccountEntryBasicTableModel(new String[][]{});

	private EntryColumnSorter columnSorter = new EntryColumnSorter();

	private JPanel panel;

	private DatePickerField startDatePicker;
        
	private DatePickerField endDatePicker;
        
	private BuildingUnitSelector2 unitSelector;

	public BuildingUnitRevenuesReport(ReportActionListener actionListener, ReportDocumentListener documentListener,
			ReportPanel reportPanel, UiContext uiContext)
	{
		super(actionListener, documentListener, reportPanel, uiContext);
		unitSelector = new BuildingUnitSelector2(1, uiContext);

		startDatePicker = new DatePickerField(uiContext);
		endDatePicker = new DatePickerField(uiContext);
		// the date fields and the building/unit selectors notify the report listeners
		startDatePicker.getDocument().addDocumentListener(documentListener);
		endDatePicker.getDocument().addDocumentListener(documentListener);
		unitSelector.getBuildingCombo().addActionListener(actionListener);
		unitSelector.getUnitCombo().addActionListener(actionListener);

		StyledFormPanel builder = new StyledFormPanel(0);
		builder.addLabeledField("Building", unitSelector.getBuildingCombo());
		builder.addLabeledField("Unit", unitSelector.getUnitCombo());
		builder.addLabeledComponent("Start date", startDatePicker);
		builder.addLabeledComponent("End date", endDatePicker);
		// Starts a new row so the chart selector sits below the building, unit and date fields.
		builder.nextLine();
		builder.addLabeledField("Chart Type", createGraphSelector(actionListener));
		panel = builder.getBuilder().getPanel();
	}

	@Override
	public TableModel createDataModel()
	{
		return emptyModel;
	}

	@Override
	public String getReportName()
	{
		return TITLE;
	}

	@Override
	public JFreeReport createReport()
	{
		// load the report
		JFreeReport report = ReportHelper.loadReport(getTemplateName());
		// The print data is the sorted model passed through removeLastRow and registered under the
		// query name "default", which setQuery then selects, so the two names must stay equal.
		report.setDataFactory(new TableDataFactory("default", removeLastRow(sortedModel)));
		report.setQuery("default");

		// get the building and unit ...
		Building building = unitSelector.getSelectedBuilding();
		BuildingUnit unit = unitSelector.getSelectedUnit();

		// set the values
		report.setProperty("report.building.name", building.getName());
		report.setProperty("report.building.address", building.getAddress());
		// City and state are joined into one property with a comma and a space, e.g. city "X" and
		// state "Y" give "X, Y".
		report.setProperty("report.building.cityAndState", building.getCity() + ", " + building.getState());
		report.setProperty("report.building.country", building.getCountry());
		report.setProperty("report.building.zip", building.getZip());
		report.setProperty("report.unit.name", unit.getName());
		report.setProperty("report.unit.description", unit.getDescription());
		// Dates go into the report as the strings the pickers format, not as date objects.
		report.setProperty("report.startDate", startDatePicker.formatDate());
		report.setProperty("report.endDate", endDatePicker.formatDate());

		// set the report logo
		ReportHelper.setReportLogo(report);
		// set the title of the report
		applyTitle(report);

		applyGraph(report);
		return report;
	}

	@Override
	public boolean hasChart()
	{
		return true;
	}

	@Override
	public boolean isSortable()
	{
		return true;
	}

	@Override
	public JPanel getOptionsPanel()
	{
		return panel;
	}

	private TotalAmountCellRenderer cellRenderer = new TotalAmountCellRenderer();

	@Override
	public TableCellRenderer getCellRenderer()
	{
		return cellRenderer;
	}

	@Override
	public TableModel createTableModel()
	{
		// An ID of -1 is the no-selection case; it shows an error and returns the empty model
		// without querying the repository.
		if (unitSelector.getSelectedUnit().getID() == -1)
		{
			MessageDialogs.showReportError("A building unit must first be selected");
			setBusy(true);
			return emptyModel;
		}
		else
		{
			TransactionRepository repository = ServiceLocator.locator()
					.getInstance(TransactionRepository.class);
			// The entries are kept in the field so the charts draw the same data that the table
			// shows.
			entries = repository.getIncomeByUnit(unitSelector.getSelectedUnit().getID(),
					startDatePicker.getDate(), endDatePicker.getDate());
			GenericTableModel model = TableModelFactory.createUnitModel(entries);
			checkEmpty(model);
			// The comparator is set on the base model before it is wrapped, so the sort wrapper
			// built next works over a model that already carries it.
			model.setComparator(columnSorter);
			// Stored so that totals and printing use this same wrapper instead of the unwrapped
			// model.
			sortedModel = new PaymentSortModel(model);
			return sortedModel;
		}
	}

	@Override
	public TableModel getTotalsModel()
	{
		// Totals come from the same sorted model as the table, so they follow the rows of the last
		// load.
		return sortedModel;
	}

	@Override
	public void prepare()
	{
		// Resets the building selection to -1 each time the report is prepared, then restores the
		// chart type.
		unitSelector.selectBuilding(-1);
		restoreGraphType();
	}

	@Override
	public void configureTable(JTable table)
	{
		// All seven columns, 0 to 6, get explicit widths; column 2 is the widest at 250.
		setColumnWidth(table, 0, 75);
		setColumnWidth(table, 1, 75);
		setColumnWidth(table, 2, 250);
		setColumnWidth(table, 3, 100);
		setColumnWidth(table, 4, 75);
		setColumnWidth(table, 5, 75);
		setColumnWidth(table, 6, 75);
	}

	@Override
	public BufferedImage createPieChart()
	{
		// All three charts read the entries from the last createTableModel call.
		return ChartReports.renderCategoryPie(entries, "Revenues", false, false);
	}

	@Override
	public BufferedImage createBarChart()
	{
		return ChartReports.renderEntriesChart(entries, UiColors.PRIMARY_COLOR, false, false);
	}

	@Override
	public BufferedImage createLineGraph()
	{
		return ChartReports.renderExpenseSeries(entries, UiColors.PRIMARY_COLOR, false, false);
	}

	@Override
	protected String getTemplateName()
	{
		return "AccountingRevenuesForOneBuildingUnit.xml";
	}
}
