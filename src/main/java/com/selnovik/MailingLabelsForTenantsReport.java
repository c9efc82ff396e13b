package com.selnovik;

import com.drarara.core.data.Tenant;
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
 * Mailing labels for tenants chosen by a status. Unlike the building variant, there is no building
 * selector and no selection guard.
 */
public class MailingLabelsForTenantsReport extends ReportDefinition {
    /** Report title */
    public static final String TITLE = "Mailing labels for tenants";

    /** The table model displaying the report data */
    private GenericTableModel reportModel;

    /**
     * Set only by createTableModel and read by createReport. It is null until a table model has
     * been built.
     */
    private List<Tenant> tenants;
    
    /** Empty table model to use when the report is first created */
    private static final MailingLabelTableModel EMPTY_MODEL = new MailingLabelTableModel(new String[0][0]);

    private JPanel criteriaPanel;
    private BaseComboBox<String> statusSelector;
    private FixedWidthComboBox labelTypeSelector;

    /**
     * Constructor
     * 
     * @param al the view's action handler
     * @param dl the view's document listener
     * @param component the display's manager
     * @param context UI context
     */
    public MailingLabelsForTenantsReport(ReportActionListener al,
                                          ReportDocumentListener dl,
                                          ReportPanel component,
                                          UiContext context)
    {
        super(al, dl, component, context);

        // build the list of criteria to select for the report
        StyledFormPanel fp = new StyledFormPanel(0);
        // Status choices come from StatusFilter2.FILTER_LABELS. The action listener tells the
        // view about each change.
        statusSelector = new BaseComboBox<String>(StatusFilter2.FILTER_LABELS);
        statusSelector.setMaximumRowCount(15);
        statusSelector.addActionListener(al);
        statusSelector.setRenderer(new ColorCodedListRenderer());
        ComboBoxUtils.setMediumPrototype(statusSelector);
        labelTypeSelector = new FixedWidthComboBox();

        fp.addLabeledField("Avery Labels", labelTypeSelector);
        fp.nextLine();
        fp.addLabeledField("Tenant Status", statusSelector);
        criteriaPanel = fp.getBuilder().getPanel();
    }
    
    @Override
    protected boolean isTitleVisible() {
        return false;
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
    public TableModel createDataModel() {
        return EMPTY_MODEL;
    }

    @Override
    public JFreeReport createReport() {
        JFreeReport report = ReportHelper.loadReport(getTemplateName());
        report.setDataFactory(new TableDataFactory("default", TenantReportData.createDataSource(tenants)));
        report.setQuery("default");
        return report;
    }
    
    @Override
    public TableModel getTotalsModel() {
        return reportModel;
    }

    /** @inheritDoc */
    @Override
    public TableModel createTableModel() {
        String status = statusSelector.getSelectedItem().toString();
        TenantRepository tenantService = ServiceLocator.getContainer().getInstance(TenantRepository.class);
        // The selected status text is passed to findTenantsByStatusName as is, and the returned list is
        // kept for createReport.
        tenants = tenantService.findTenantsByStatusName(status);
        reportModel = TenantReportData.createTableModel(tenants);

        // checkEmpty runs on the new model before it is returned and before it is used as the
        // totals model.
        checkEmpty(reportModel);
        return reportModel;
    }

    @Override
    protected String getTemplateName() {
    	// The template path is built from the selected label type text. For example, an item "30"
    	// gives mailingLabels/Avery30MailingLabels.xml.
    	return "mailingLabels/Avery" + labelTypeSelector.getSelectedItem().toString() + "MailingLabels.xml";
    }
}
