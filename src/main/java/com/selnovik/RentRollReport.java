/*
 * Defines the rent-roll report across all tenants for a date range, with date-field edits sent to
 * the view's document listener. createTableModel queries RentReportSource, gives the result the
 * column sort settings and wraps it in a MixedSortTableModel. That wrapper is stored and serves as
 * the displayed model, the totals model and the print source. createReport prints it without its
 * last row and adds the formatted dates, the logo and the title.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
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

@SuppressWarnings("serial")
public class RentRollReport extends ReportDefinition {
    /** Report title */
    public static final String TITLE = "Rent roll";

    /** Columns handed to the cell renderer */
    private static final int[] COLUMNS = { 6, 7, 5};

    /** The table model displaying the report data */
    private SortableTableModel sortableModel;

    /** Empty table model to use when the report is first created */
    private static final RentRollTableModel EMPTY_MODEL = new RentRollTableModel(new String[0][0]);

    /**
     * ColumnComparator(4, 0, 1) becomes the sort settings of each query result in
     * createTableModel.
     */
    private ColumnComparator columnSorter = new ColumnComparator(4, 0, 1);
    /**
     * One renderer built from COLUMNS and 7, returned by every getCellRenderer call.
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
    public RentRollReport(ReportActionListener al,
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
        // sortableModel is set only by createTableModel, so that must run first. The printout
        // follows the wrapper's row order and omits its last row.
        TableModel model=removeLastRow(sortableModel);
        report.setDataFactory(new TableDataFactory("default", model));
        report.setQuery("default");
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
        return sortableModel;
    }

    /** @inheritDoc */
    @Override
    public boolean isSortable() { return true; }

    /** @inheritDoc */
    @Override
    public TableModel createTableModel() {
        // perform the query and create the table model
        RentReportSource rentService=ServiceLocator.getContainer().getInstance(RentReportSource.class);
        // This is a local model. Only the MixedSortTableModel built from it is kept, so printing
        // and totals see the wrapped form.
        GenericTableModel reportModel = (GenericTableModel)rentService.getRentRoll(getStartDate(),getEndDate());

        checkEmpty(reportModel);
        // The sort settings are applied after checkEmpty and before the model is wrapped.
        reportModel.setSortSettings(columnSorter);
        sortableModel = new MixedSortTableModel(reportModel);
        return sortableModel;
    }

    @Override
    protected String getTemplateName() {
        return"RentRoll.xml";
    }
}
