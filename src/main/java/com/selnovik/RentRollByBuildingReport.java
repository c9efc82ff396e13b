/*
 * Defines the all-buildings rent-roll report over a start and end date. Both date fields report
 * their edits to the view's document listener. createTableModel queries RentReportSource for the
 * date range and stores the model, which getTotalsModel exposes and createReport prints without
 * its last row, together with the formatted dates, the logo and the title. There is no selection
 * to check, so the query runs every time the table is built.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.other.RentRollByBuildingTableModel;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import javax.swing.JPanel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.TableDataFactory;
import org.joda.time.LocalDate;

@SuppressWarnings("serial")
public class RentRollByBuildingReport extends ReportDefinition {
    /** Report title */
    public static final String TITLE = "Rent roll grouped by building";

    // Columns handed to the cell renderer
    private static final int[] COLUMNS = { 6, 7, 5};

    /** The table model displaying the report data */
    private GenericTableModel reportModel;

    /** Empty table model to use when the report is first created */
    private static final RentRollByBuildingTableModel EMPTY_MODEL = new RentRollByBuildingTableModel(new String[0][0]);

    /**
     * Built from COLUMNS and 7. The same instance is returned on every getCellRenderer call.
     */
    private HighlightedRowsRenderer columnRenderer = new HighlightedRowsRenderer(COLUMNS, 7);
    private JPanel criteriaPanel;
    private DatePickerField startDateField;
    private DatePickerField endDateField;

    /**
     * Constructor
     *
     * @param al the view's action handler
     * @param dl the view's document listener
     * @param component the display's manager
     * @param context UI context
     */
    public RentRollByBuildingReport(ReportActionListener al,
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

        StyledFormPanel fp = new StyledFormPanel(0);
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
        // reportModel is assigned only in createTableModel, which must run first. The printout
        // omits the model's last row, while the screen table and the totals keep it.
        TableModel model = removeLastRow(reportModel);
        report.setDataFactory(new TableDataFactory("default", model));
        report.setQuery("default");
        // The template receives the dates as the text formatDate produces, not as date objects.
        report.setProperty("report.startDate",startDateField.formatDate());
        report.setProperty("report.endDate",endDateField.formatDate());
        ReportHelper.setReportLogo(report);
        applyTitle(report);
        return report;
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
        return reportModel;
    }

    /** @inheritDoc */
    @Override
    public boolean isSortable() { return false; }

    /** @inheritDoc */
    @Override
    public TableModel createTableModel() {

        // perform the query and create the table model
        RentReportSource rentService=ServiceLocator.getContainer().getInstance(RentReportSource.class);
        // The cast result is the one instance that is checked, returned for display, kept for
        // printing and used as the totals model.
        reportModel = (GenericTableModel)rentService.getRentRollByBuilding(getStartDate(),getEndDate());

        checkEmpty(reportModel);
        return reportModel;
    }

    @Override
    protected String getTemplateName() {
        return"RentRollByBuilding.xml";
    }
}
