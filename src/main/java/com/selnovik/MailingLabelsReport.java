/*
 * Prints landlord mailing labels. createTableModel fetches the landlords from ChargeRepository and
 * builds the preview model; createReport later loads the template picked in the label selector and
 * feeds it label rows built from the same landlord list. landlords and reportModel are shared
 * between these calls, so createTableModel must run before createReport or getTotalsModel, or they
 * see null.
 */
package com.selnovik;

import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.other.mailingLabels.MailingLabelTableModel;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import java.util.List;

import javax.swing.JPanel;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.TableDataFactory;

/**
 * Mailing labels for all landlords, on the Avery sheet chosen in the label selector.
 */
public class MailingLabelsReport extends ReportDefinition {
    /** Report title */
    public static final String TITLE = "Mailing labels for landlords";

    private GenericTableModel reportModel;

    /**
     * Set only by createTableModel and read by createReport.
     */
    private List<Landlord> landlords;

    /**
     * One zero-row model, shared by all instances and returned by createDataModel; the landlord
     * data arrives only through createTableModel.
     */
    private static final MailingLabelTableModel EMPTY_MODEL = new MailingLabelTableModel(new String[0][0]);

    private JPanel criteriaPanel;
    private FixedWidthComboBox labelTypeSelector;

    public MailingLabelsReport(ReportActionListener al, ReportDocumentListener dl, ReportPanel component, UiContext context) {
        super(al, dl, component, context);
        // The selector is the only criterion; its panel is built once here and handed out by
        // getPanel2.
        StyledFormPanel fp = new StyledFormPanel(0);
        labelTypeSelector = new FixedWidthComboBox();
        fp.addLabeledField("Avery Labels", labelTypeSelector);
        criteriaPanel = fp.getBuilder().getPanel();
    }

    @Override
    protected boolean isTitleVisible() {
        return false;
    }

    @Override
    public String getReportName() {
        return TITLE;
    }

    @Override
    public JPanel getPanel2() {
        return criteriaPanel;
    }

    @Override
    public TableModel createDataModel() {
        return EMPTY_MODEL;
    }

    @Override
    public JFreeReport createReport() {
        JFreeReport report = ReportHelper.loadReport(getTemplateName());
        // The table is registered under the name "default", which the setQuery call must match for
        // the report to find its data.
        report.setDataFactory(new TableDataFactory("default", MailingLabelTables.buildAvery8160Labels(landlords)));
        report.setQuery("default");
        return report;
    }

    @Override
    public TableModel getTotalsModel() {
        return reportModel;
    }

    @Override
    public TableModel createTableModel() {
        ChargeRepository landlordService = ServiceLocator.getInjector().getInstance(ChargeRepository.class);
        landlords = landlordService.getList();
        reportModel = MailingLabelTables.buildMailingLabels(landlords);
        checkEmpty(reportModel);
        return reportModel;
    }

    @Override
    protected String getTemplateName() {
        // The selected item's text is spliced into the path, so an item reading 8160 loads
        // mailingLabels/Avery8160MailingLabels.xml.
        return "mailingLabels/Avery" + labelTypeSelector.getSelectedItem().toString() + "MailingLabels.xml";
    }
}
