/*
 * Defines a rent-roll report limited to one landlord and a date range. The constructor builds the
 * criteria panel and wires the date fields to the view's document listener and the landlord
 * selector to its action listener, so edits reach the view. createTableModel checks that a
 * landlord is chosen, queries RentReportSource and keeps the result in reportModel. createReport
 * later reads that same model, minus its last row, together with the selected landlord's details
 * and the formatted dates, to fill the printed template, so createTableModel has to run before
 * createReport.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.other.RentRollTableModel;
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
public class RentRollByBuildingForLandlordReport extends ReceiptFieldPanel {
	private static Logger LOGGER = LoggerFactory.getLogger			( RentRollByBuildingForLandlordReport.class );
    /** Report title */
    public static final String TITLE = "Rent roll grouped by building for a landlord";

    // Columns handed to the cell renderer
    private static final int[] LANDLORD_COLUMNS = { 6, 7, 5};

    /** The table model displaying the report data */
    private GenericTableModel reportModel;

    /** Empty table model to use when the report is first created */
    private static final RentRollTableModel EMPTY_MODEL = new RentRollTableModel(new String[0][0], false);

    /**
     * Built from LANDLORD_COLUMNS and 7. getCellRenderer returns this single instance on every
     * call.
     */
    private HighlightedRowsRenderer columnRenderer = new HighlightedRowsRenderer(LANDLORD_COLUMNS, 7);
    private JPanel criteriaPanel;
    private DatePickerField startDateField;
    private DatePickerField endDateField;
    private SortedFilterComboBox landlordSelector;

    /**
     * Constructor
     *
     * @param al the view's action handler
     * @param dl the view's document listener
     * @param component the display's manager
     * @param context UI context
     */
    public RentRollByBuildingForLandlordReport(ReportActionListener al,
                                     ReportDocumentListener dl,
                                     ReportPanel component,
                                     UiContext context)
    {
        super(al, dl, component, context);

        // build the list of criteria to select for the report
        startDateField = new DatePickerField(context);
        endDateField = new DatePickerField(context);
        landlordSelector = new SortedFilterComboBox();
        startDateField.getDocument().addDocumentListener(dl);
        endDateField.getDocument().addDocumentListener(dl);
        landlordSelector.addActionListener(al);
        // setField registers the landlord selector with the ReceiptFieldPanel base, and setLabel
        // below passes it the label created for that selector.
        setField(landlordSelector);

        StyledFormPanel fp = new StyledFormPanel(0);
        setLabel(fp.addLabeledField("Landlord", landlordSelector));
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
        // reportModel is assigned only in createTableModel, so that must run first. The printed
        // data leaves out the model's last row, while getTotalsModel still returns the full model.
        TableModel model = removeLastRow(reportModel);
        report.setDataFactory(new TableDataFactory("default", model));
        report.setQuery("default");

        // The selected landlord fills the template's header properties. City and state are joined
        // with a comma, so "Springfield" and "IL" become "Springfield, IL".
        Landlord selectedItem = landlordSelector.getSelectedEntry();
        report.setProperty("report.landlord.name", selectedItem.getName());
        report.setProperty("report.landlord.address", selectedItem.getAddress());
        report.setProperty("report.landlord.cityAndState",selectedItem.getCity() + ", " + selectedItem.getState());
        report.setProperty("report.landlord.country", selectedItem.getCountry());
        report.setProperty("report.landlord.zip", selectedItem.getZip());
        report.setProperty("report.startDate",startDateField.formatDate());
        report.setProperty("report.endDate",endDateField.formatDate());
        ReportHelper.setReportLogo(report);
        applyTitle(report);
        return report;
    }

    /**
     * The same id that createTableModel tests against -1 and passes to the query.
     */
    protected int getLandlordId() { return landlordSelector.getSelectedId(); }
    
    protected LocalDate getStartDate() {
        return startDateField.getDate();
    }

    protected LocalDate getEndDate() {
        return endDateField.getDate();
    }

    /** @inheritDoc */
    @Override
    public TableModel getTotalsModel() {
        return reportModel;
    }

    /** @inheritDoc */
    @Override
    public boolean isSortable() { return false; }

    /** @inheritDoc */
    @Override
    public TableModel createTableModel() {
        // A selected id of -1 means no landlord is chosen: an error is shown and the empty model
        // is returned without running the query.
        if (landlordSelector.getSelectedId() == -1) {
           MessageDialogs.showReportError("A landlord must first be selected before generating this report");
           setBusy(true);
           return createDataModel();
        }

        // perform the query and create the table model
        RentReportSource rentService=ServiceLocator.getContainer().getInstance(RentReportSource.class);
        // The service result is cast to GenericTableModel, so the source must return that type.
        // The result is kept for createReport and getTotalsModel.
        reportModel = (GenericTableModel)rentService.getRentRollByLandlord(landlordSelector.getSelectedId(),getStartDate(), getEndDate());

        checkEmpty(reportModel);
        return reportModel;
    }

    @Override
    public void prepare() {
    	// prepare only calls the inherited graphTypeKey and loads no selector list here.
    	graphTypeKey();
    }

    @Override
    protected String getTemplateName() {
        return"RentRollByBuildingForOneLandlord.xml";
    }
}
