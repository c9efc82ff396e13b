/*
 * Defines the report that lists every tenant whose status matches the selected status label. The
 * constructor builds an options panel holding the status picker. createTableModel queries
 * GridTableSource for the chosen status, wraps the result in a SortableTableModel and keeps it in
 * tableModel. createReport loads the TenantList.xml template and feeds it copyModel(tableModel)
 * under the "default" query, so data must be loaded first. getTotalsModel returns that same stored
 * model.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.tablemodels.reports.tenant.TenantTableModel;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.TableDataFactory;

@SuppressWarnings("unused")
public class AllTenantsReport extends ReportDefinition{
    /**
     * Null until createTableModel first runs. createReport and getTotalsModel both read this
     * field.
     */
    private TableModel tableModel;
    public static final String TITLE = "List all tenants";
    /**
     * One static, zero-row instance shared by every AllTenantsReport and returned by
     * createDataModel.
     */
    private static final TenantTableModel templateModel = new TenantTableModel(new String[][]{});
    /**
     * The status options here are never narrowed by role, unlike in TenantsByBuildingReport.
     */
    private BaseComboBox<String> statusPicker;
    private JPanel optionsPanel;

    public AllTenantsReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel parent, UiContext uiContext){
        super(actionListener, documentListener, parent, uiContext);
        StyledFormPanel builder = new StyledFormPanel(0);
        // The picker starts with StatusFilter2.FILTER_LABELS, and each selection change is
        // reported to the action listener.
        statusPicker = new BaseComboBox<String>(StatusFilter2.FILTER_LABELS);
        // The list shows at most 15 entries before it scrolls.
        statusPicker.setMaximumRowCount(15);
        statusPicker.addActionListener(actionListener);
        statusPicker.setRenderer(new ColorCodedListRenderer());
        ComboBoxUtils.setMediumPrototype(statusPicker);
        builder.addLabeledField("Tenant Status", statusPicker);

        // This is the panel that getPanel2 hands out.
        optionsPanel = builder.getBuilder().getPanel();
    }

    @Override
    public TableModel createDataModel(){
        // Each call returns the same shared instance.
        return templateModel;
    }

    @Override
    public boolean isSortable(){
        return true;
    }

    @Override
    public String getReportName(){
        return TITLE;
    }

    @Override
    public JFreeReport createReport(){
        JFreeReport report = ReportHelper.loadReport(getTemplateName());
        // tableModel is assigned only in createTableModel, so data must be loaded before a report
        // is built.
        report.setDataFactory(new TableDataFactory("default", copyModel(tableModel)));
        // This name must match the "default" name given to the TableDataFactory above.
        report.setQuery("default");
        ReportHelper.setReportLogo(report);
        applyTitle(report);

        return report;
    }

    @Override
    public void configureTable(JTable newReportTable){
        // Widths apply to columns 0 to 6 in order.
        setColumnWidth(newReportTable, 0, 100);
        setColumnWidth(newReportTable, 1, 100);
        setColumnWidth(newReportTable, 2, 50);
        setColumnWidth(newReportTable, 3, 50);
        setColumnWidth(newReportTable, 4, 50);
        setColumnWidth(newReportTable, 5, 75);
        setColumnWidth(newReportTable, 6, 100);
    }

    @Override
    public TableModel getTotalsModel(){
        return tableModel;
    }

    @Override
    public TableModel createTableModel(){
        // The data source is looked up from the injector on every call, not cached.
        GridTableSource dataSource = ServiceLocator.getInjector().getInstance(GridTableSource.class);

        // The selected label's tenant status is the status argument; "All" passes -1.
        tableModel = new SortableTableModel(dataSource.getTenantsByStatus(TenantStatus.indexOfName(statusPicker.getSelectedItem().toString())));
		// tableModel is replaced before checkEmpty runs, so an empty result still becomes the
		// model later seen by createReport and getTotalsModel.
		checkEmpty(tableModel);
        return tableModel;
    }

    @Override
    public JPanel getPanel2(){
        return optionsPanel;
    }

    @Override
    protected String getTemplateName() {
        // createReport loads this template through ReportHelper.loadReport.
        return "TenantList.xml";
    }

}
