/*
 * Defines the rent-roll report for one building over a date range. prepare loads the building
 * selector, and the constructor wires the dates to the view's document listener and the selector
 * to its action listener. createTableModel rejects a missing building, queries RentReportSource,
 * sets the column sort settings and wraps the result in a sortable model that becomes both the
 * displayed model and the totals model. createReport prints that wrapped model without its last
 * row and fills the header from the selected Building. This report reports itself sortable, unlike
 * the landlord and all-buildings rent rolls.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.data.Building;
import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.other.RentRollForBuildingTableModel;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import javax.swing.JPanel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.TableDataFactory;
import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("serial")
public class RentRollForBuildingReport extends ReportDefinition {
	private static Logger LOGGER = LoggerFactory.getLogger			( RentRollForBuildingReport.class );
    /** Report title */
    public static final String TITLE = "Rent roll for a building";

    // Columns handed to the cell renderer
    private static final int[] COLUMNS = { 5, 6, 4 };

    /** The table model displaying the report data */
    private SortableTableModel sortableModel;

    /** Empty table model to use when the report is first created */
    private static final RentRollForBuildingTableModel EMPTY_MODEL = new RentRollForBuildingTableModel(new String[0][0]);

    /**
     * Set as the sort settings of each fresh query model in createTableModel, before that model is
     * wrapped.
     */
    private ColumnComparator buildingColumns = new ColumnComparator(3, 0);
    private HighlightedRowsRenderer columnRenderer = new HighlightedRowsRenderer(COLUMNS, 6);
    private JPanel criteriaPanel;
    private DatePickerField startDateField;
    private DatePickerField endDateField;
    /**
     * Created at field initialisation, so it already exists when the constructor adds the action
     * listener. Its choices are filled only by prepare.
     */
    private BuildingComboBox buildingSelector = new BuildingComboBox();

    /**
     * Constructor
     *
     * @param al the view's action handler
     * @param dl the view's document listener
     * @param component the display's manager
     * @param context UI context
     */
    public RentRollForBuildingReport(ReportActionListener al,
                                     ReportDocumentListener dl,
                                     ReportPanel component,
                                     UiContext context)
    {
        super(al, dl, component, context);

        // build the list of criteria to select for the report
        startDateField = new DatePickerField(context);
        endDateField = new DatePickerField(context);
        startDateField.getDocument().addDocumentListener(dl);
        endDateField.getDocument().addDocumentListener(dl);
        buildingSelector.addActionListener(al);

        StyledFormPanel fp = new StyledFormPanel(0);
        fp.addLabeledField("Building", buildingSelector);
        fp.nextLine();
        fp.addLabeled("Start date", startDateField);
        fp.addLabeled("End date", endDateField);
        criteriaPanel = fp.getBuilder().getPanel();
    }

    /** @inheritDoc */
    @Override
    public String getReportName() {
        return TITLE;
    }

    /** @inheritDoc */
    @Override
    public JPanel getPanel2() {
        return criteriaPanel;
    }

    /** @inheritDoc */
    @Override
    public TableCellRenderer getCellRenderer() {
        return columnRenderer;
    }

    /** @inheritDoc */
    @Override
    public TableModel createDataModel() {
        return EMPTY_MODEL;
    }

    @Override
    public JFreeReport createReport() {
        JFreeReport report = ReportHelper.loadReport(getTemplateName());
        // Reads the sortable wrapper rather than the raw query model, so the printout follows the
        // wrapper's row order. Its last row is left out.
        TableModel model = removeLastRow(sortableModel);
        report.setDataFactory(new TableDataFactory("default", model));
        report.setQuery("default");
        // The selected item is cast to Building, so the selector's items must be Building objects.
        // City and state are joined as in "Springfield, IL".
        Building selectedItem = (Building)buildingSelector.getSelectedItem();
        report.setProperty("report.building.name", selectedItem.getName());
        report.setProperty("report.building.address", selectedItem.getAddress());
        report.setProperty("report.building.cityAndState",selectedItem.getCity() + ", " + selectedItem.getState());
        report.setProperty("report.building.country", selectedItem.getCountry());
        report.setProperty("report.building.zip", selectedItem.getZip());
        report.setProperty("report.startDate",startDateField.formatDate());
        report.setProperty("report.endDate",endDateField.formatDate());
        ReportHelper.setReportLogo(report);
        applyTitle(report);
        return report;
    }

    @Override
    public void prepare() {
        // Fills the selector's building choices through loadBuildings.
        buildingSelector.loadBuildings();
    }

    protected LocalDate getStartDate() {
        return startDateField.getDate();
    }

    protected LocalDate getEndDate() {
        return endDateField.getDate();
    }

    /** @inheritDoc */
    @Override
    public TableModel getTotalsModel() {
        return sortableModel;
    }

    /** @inheritDoc */
    @Override
    public boolean isSortable() { return true; }

    /** @inheritDoc */
    @Override
    public TableModel createTableModel() {
        // -1 means no building is chosen: the error is shown and the empty model is returned
        // without querying.
        if (buildingSelector.getSelectedBuildingId() == -1) {
           MessageDialogs.showReportError("A building must first be selected before generating this report");
           setBusy(true);
           return createDataModel();
        }

        // perform the query and create the table model
        RentReportSource rentService=ServiceLocator.getContainer().getInstance(RentReportSource.class);
        // This is a local model. Only the AltStringSortableTableModel wrapper built from it below
        // is kept in a field for printing and totals.
        GenericTableModel reportModel = (GenericTableModel)rentService.getRentRollForBuilding(buildingSelector.getSelectedBuildingId(), getStartDate(), getEndDate());
        checkEmpty(reportModel);
        // The sort settings are applied after checkEmpty and before the model is wrapped.
        reportModel.setSortSettings(buildingColumns);

        sortableModel = new AltStringSortableTableModel(reportModel);
        return sortableModel;
    }

    @Override
    protected String getTemplateName() {
        return"RentRollForOneBuilding.xml";
    }
}
