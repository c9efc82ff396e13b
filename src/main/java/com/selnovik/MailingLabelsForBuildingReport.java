package com.selnovik;

import com.drarara.core.data.Tenant;
import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.other.mailingLabels.MailingLabelTableModel;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import java.util.Arrays;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.TableDataFactory;

/**
 * Mailing labels for the tenants of one building, filtered by tenant status. The label type
 * selector picks the report layout.
 */
public class MailingLabelsForBuildingReport extends ReportDefinition {
    /** Report title */
    public static final String TITLE = "Mailing labels for tenants for building";

    /** The table model displaying the report data */
    private GenericTableModel reportModel;

    /**
     * Set only by createTableModel and read by createReport, so the printed labels use the rows
     * last shown in the table. It is null until a table model has been built.
     */
    private List<Tenant> tenants;
    
    /** Empty table model to use when the report is first created */
    private static final MailingLabelTableModel EMPTY_MODEL = new MailingLabelTableModel(new String[0][0]);

    private JPanel criteriaPanel;
    private BuildingComboBox buildingSelector;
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
    public MailingLabelsForBuildingReport(ReportActionListener al,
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
        buildingSelector = new BuildingComboBox();
        buildingSelector.addActionListener(al);

        fp.addLabeledField("Avery Labels", labelTypeSelector);
        fp.nextLine();
        fp.addLabeledField("Building", buildingSelector);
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

    @Override
    public void prepare() {
        // Buildings are loaded here, not in the constructor, so the selector is filled each time
        // the report is prepared.
        buildingSelector.loadBuildings();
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
        // -1 means no building is selected. The error is shown and the shared empty model is
        // returned without querying.
        if (buildingSelector.getSelectedBuildingId() == -1) {
           MessageDialogs.showReportError("A building must first be selected");
           setBusy(true);
           return EMPTY_MODEL;
        }

        String status = statusSelector.getSelectedItem().toString();
        TenantRepository tenantService = ServiceLocator.getContainer().getInstance(TenantRepository.class);
        // The returned array is wrapped in a fixed-size list backed by that array. The status text
        // is parsed by StatusFilter2 before the query.
        tenants = Arrays.asList(tenantService.getTenantsForBuildingAndStatus(buildingSelector.getSelectedBuildingId(), 
        		StatusFilter2.indexOfLabel(status)));
        reportModel = TenantReportData.createTableModel(tenants);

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
