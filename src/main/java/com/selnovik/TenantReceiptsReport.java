/*
 * Defines the receipt list report for a single tenant: a tenant picker and a date range select
 * rows, and the result is wrapped in a StringSortableTableModel for the screen. createReport
 * prints that model with the selected tenant's details. Users for whom UserSession.isRoleTwo()
 * holds are limited in how far back the start date may go. sortedModel is set only by a successful
 * createTableModel, which must precede createReport and getTotalsModel.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.core.data.Tenant;
import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.receipt.ReceiptForOneTenantTableModel;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.jfree.report.TableDataFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("unused")
public class TenantReceiptsReport extends ReportDefinition{
    private static Logger logger = LoggerFactory.getLogger(TenantReceiptsReport.class);
    private SortableTableModel sortedModel;
    private TenantComboBox tenantPicker;
    private JPanel optionsPanel;
    private DatePickerField startDateField;
    private DatePickerField endDateField;
    public static final String TITLE = "List all receipts for one tenant";
    private static final ReceiptForOneTenantTableModel templateModel = new ReceiptForOneTenantTableModel(new String[][]{});
    /**
     * Column 3 holds amounts, so a totals row gets its sum there and "Total:" in column 2.
     */
    private TotalsCellRenderer cellRenderer = new TotalsCellRenderer(3);
	private ModelSortListener sortListener = new ModelSortListener();

    public TenantReceiptsReport(ReportActionListener actionListener, ReportDocumentListener documentListener, ReportPanel parent, UiContext uiContext){
        super(actionListener, documentListener, parent, uiContext);
        StyledFormPanel builder = new StyledFormPanel(0);
        startDateField = new DatePickerField(uiContext);
        endDateField = new DatePickerField(uiContext);
        startDateField.getDocument().addDocumentListener(documentListener);
        endDateField.getDocument().addDocumentListener(documentListener);
        // Tenant changes, like the date edits above, reach the caller's listeners, so it learns of
        // every option change.
        tenantPicker = new TenantComboBox(true);
        tenantPicker.addActionListener(actionListener);
        builder.addLabeledField("Select Tenant", tenantPicker);
        builder.nextLine();
        builder.addLabeledComponent("Start date", startDateField);
        builder.addLabeledComponent("End date", endDateField);
        optionsPanel = builder.getBuilder().getPanel();
    }

    @Override
    public TableCellRenderer getCellRenderer(){
        return cellRenderer;
    }

    @Override
    public TableModel createDataModel(){
        return templateModel;
    }

    @Override
    public String getReportName(){
        return TITLE;
    }

	@Override
	public JFreeReport createReport(){
        JFreeReport report = ReportHelper.loadReport(getTemplateName());
        report.setDataFactory(new TableDataFactory("default", removeLastRow(sortedModel)));
        report.setQuery("default");

        // The tenant is read from the picker at print time, so the header follows the current
        // selection; getFullName supplies the printed name.
        Tenant tenantEntity = tenantPicker.getSelectedTenant();
        report.setProperty("report.tenant.name", tenantEntity.getFullName());
        report.setProperty("report.tenant.address", tenantEntity.getAddress());
        report.setProperty("report.tenant.cityAndState", tenantEntity.getCity() + ", " + tenantEntity.getState());
        report.setProperty("report.tenant.country", tenantEntity.getCountry());
        report.setProperty("report.tenant.zip", tenantEntity.getZip());
        report.setProperty("report.startDate", startDateField.formatDate());
        report.setProperty("report.endDate", endDateField.formatDate());
        ReportHelper.setReportLogo(report);
        applyTitle(report);

        return report;
    }

    /**
     * Called from prepare, so the tenant list is refreshed each time the report is prepared.
     */
    private void reloadTenants(){
        tenantPicker.loadItems();
    }

    @Override
    public TableModel createTableModel(){
        int tenantID = tenantPicker.getSelectedId();
		// A value of -1 means no tenant is chosen. The error path returns the shared empty
		// template and leaves sortedModel untouched.
		if (tenantID == -1)
		{
			MessageDialogs.showReportError("No tenant has been selected");
			setBusy(true);
			return templateModel;
		}
        // Restricted users may only look back a limited time
        if (UserSession.isRoleTwo())
        {
            // A start date more than a year back is moved to one year ago, which also changes what
            // the date field shows. The check below then runs on the moved date, and only if it
            // still fails does the report stop with an error.
            if (DateUtils.isOlderThanOneYear(startDateField.getDate()))
            {
                startDateField.setDate(DateUtils.getOneYearAgo());
            }

            if (DateUtils.isOlderThanOneYear(startDateField.getDate())){
                MessageDialogs.showReportError("You are not authorized to view Receipts older than a year.");
                setBusy(true);
                return templateModel;
            }
        }
        DateRangeTableSource dataSource = ServiceLocator.getInjector().getInstance(DateRangeTableSource.class);
		// The sort listener is attached to the inner model. This report wraps it in
		// StringSortableTableModel, where the landlord and all-receipt reports use
		// DocumentSortModel.
		GenericTableModel model = (GenericTableModel) dataSource.getReceiptsForTenant(tenantID, startDateField.getDate(), endDateField.getDate());
		checkEmpty(model);
		model.addSortListener(sortListener);
		sortedModel = new StringSortableTableModel(model);
		return sortedModel;
    }

	@Override
	public TableModel getTotalsModel()
	{
		return sortedModel;
	}

    @Override
    public void prepare(){
        reloadTenants();
    }

    @Override
    public boolean isSortable(){
        return true;
    }

    @Override
    public void configureTable(JTable newReportTable){
        // Same four column widths as the landlord receipt report.
        setColumnWidth(newReportTable, 0, 50);
        setColumnWidth(newReportTable, 1, 50);
        setColumnWidth(newReportTable, 2, 200);
        setColumnWidth(newReportTable, 3, 50);
    }

    @Override
    public JPanel getPanel2(){
        return optionsPanel;
    }

    @Override
    protected String getTemplateName() {
        return "ReceiptListForOneTenant.xml";
    }

}
