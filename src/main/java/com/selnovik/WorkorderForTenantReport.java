/*
 * Report listing all workorders for one tenant over the inherited date range, chosen from a
 * TenantComboBox that buildSelectors creates and prepare fills. createTableModel refuses to run
 * without a selected tenant, applies the three-month start date rule for the role
 * UserSession.isRoleTwo reports, then wraps getSummaryTableModelForParent in a MultiSortTableModel
 * and stores it for printing. applyParameters hands the tenant's full name and address to the
 * template.
 */
package com.selnovik;

import com.drarara.core.data.Tenant;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WorkorderForTenantReport extends WorkorderReport
{
	private static Logger log = LoggerFactory.getLogger(WorkorderForTenantReport.class);
	
	public static final String TITLE = "List all workorders for one tenant";
	private LeftAlignedDateRenderer renderer = new LeftAlignedDateRenderer();
	/**
	 * Assigned during the superclass constructor, so it must not get an initializer.
	 */
	private TenantComboBox tenantSelector;
		
	public WorkorderForTenantReport(ReportActionListener listener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext ui)
	{
		super(listener, documentListener, reportPanel,ui);
	}

	@Override
	protected void buildSelectors(StyledFormPanel panel, ReportActionListener listener, ReportDocumentListener documentListener,UiContext ui) {
		tenantSelector = new TenantComboBox();
		panel.addLabeledField("Tenant", tenantSelector);
		panel.nextLine();
		tenantSelector.addActionListener(listener);
	}

	@Override
	public void prepare() {
		tenantSelector.loadItems();
	}

	@Override
	public String getReportName()
	{
		return TITLE;
	}

	@Override
	public TableCellRenderer getCellRenderer() {
		return renderer;
	}
	@Override
	protected String getTemplateName()
	{
		return "WorkorderListForOneTenant.xml";
	}

	@Override
	protected void applyParameters(JFreeReport report)
	{
		super.applyParameters(report);
		// The selected tenant is used without a null check, so printing expects a selection.
		Tenant tenant = tenantSelector.getSelectedTenant();
		
		report.setProperty("report.tenant.name", tenant.getFullName());
		report.setProperty("report.tenant.address", tenant.getAddress());
		report.setProperty("report.tenant.cityAndState", tenant.getCity() + ", " + tenant.getState());
		report.setProperty("report.tenant.country", tenant.getCountry());
		report.setProperty("report.tenant.zip", tenant.getZip());
	}

	@Override
	public TableModel createTableModel() {
		// An ID of -1 means no tenant is selected; the empty model returned here leaves the query
		// unrun.
		if (this.tenantSelector.getSelectedId() == -1) {
			MessageDialogs.showReportError("A tenant must first be selected before the report can be generated");
			setBusy(true);
			return createDataModel();
		}
		if (UserSession.isRoleTwo()) {
			if (DateUtils.isUnset(getStartDate())) {
				setStartDate(DateUtils.getThreeMonthsAgo());
			}
			if (DateUtils.isOlderThanThreeMonths(getStartDate())) {
				MessageDialogs.showReportError("You are not authorized to view Workorders older than 3 months.");
				setBusy(true);
				return createDataModel();
			}
		}
		
		// The tenant ID is passed as the parent ID together with the possibly adjusted start date.
		MultiSortTableModel model = new MultiSortTableModel(ServiceLocator.injector().getInstance(ReportTableModelSource.class).getSummaryTableModelForParent(tenantSelector.getSelectedId(),getStartDate(), getEndDate()));
		checkEmpty(model);
		storeModel(model);
		return model;
	}
}
