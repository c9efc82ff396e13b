/*
 * Report listing all workorders for one vendor over the inherited date range, chosen from a
 * VendorComboBox that buildSelectors creates and prepare fills. createTableModel refuses to run
 * without a selected vendor, applies the three-month start date rule for the role
 * UserSession.isRoleTwo reports, then wraps getStatementTableModel in a MultiSortTableModel and
 * stores it for printing. applyParameters hands the vendor's name, contact and address to the
 * template.
 */
package com.selnovik;

import com.drarara.core.data.Vendor;
import com.drarara.ui.UiContext;
import com.drarara.ui.components.StyledFormPanel;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.jfree.report.JFreeReport;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WorkorderForVendorReport extends WorkorderReport
{
	private static Logger log = LoggerFactory.getLogger(WorkorderForVendorReport.class);
	
	public static final String TITLE = "List all workorders for one vendor";
	private LeftAlignedDateRenderer renderer = new LeftAlignedDateRenderer();
	/**
	 * Assigned during the superclass constructor, so it must not get an initializer.
	 */
	private VendorComboBox vendorSelector;
	public WorkorderForVendorReport(ReportActionListener listener, ReportDocumentListener documentListener, ReportPanel reportPanel, UiContext ui)
	{
		super(listener, documentListener, reportPanel,ui);
	}

	@Override
	protected void buildSelectors(StyledFormPanel panel, ReportActionListener listener, ReportDocumentListener documentListener,UiContext ui) {
		vendorSelector = new VendorComboBox();
		panel.addLabeledField("Vendor", vendorSelector);
		panel.nextLine();
		vendorSelector.addActionListener(listener);
	}

	@Override
	public void prepare() {
		vendorSelector.loadItems();
	}

	@Override
	public TableCellRenderer getCellRenderer() {
		return renderer;
	}
	@Override
	public String getReportName()
	{
		return TITLE;
	}

	@Override
	protected String getTemplateName()
	{
		return "WorkorderListForOneVendor.xml";
	}

	@Override
	protected void applyParameters(JFreeReport report)
	{
		super.applyParameters(report);
		// The selected vendor is used without a null check, so printing expects a selection.
		Vendor vendor = vendorSelector.getSelectedVendor();
		
		report.setProperty("report.vendor.name", vendor.getName());
		// Vendors add a contact name property that the tenant and building reports do not set.
		report.setProperty("report.vendor.contactName", vendor.getContactName());
		report.setProperty("report.vendor.address", vendor.getAddress());
		report.setProperty("report.vendor.cityAndState", vendor.getCity() + ", " + vendor.getState());
		report.setProperty("report.vendor.country", vendor.getCountry());
		report.setProperty("report.vendor.zip", vendor.getZip());
	}

	@Override
	public TableModel createTableModel() {
		// An ID of -1 means no vendor is selected; the user sees an error and gets the empty
		// model.
		if (this.vendorSelector.getSelectedId() == -1) {
			MessageDialogs.showReportError("A vendor must first be selected before the report can be generated");
			setBusy(true);
			return createDataModel();
		}
		if (UserSession.isRoleTwo()) {
			// For this role an unset start date becomes three months ago, and an older start date
			// is refused.
			if (DateUtils.isUnset(getStartDate())) {
				setStartDate(DateUtils.getThreeMonthsAgo());
			}
			if (DateUtils.isOlderThanThreeMonths(getStartDate())) {
				MessageDialogs.showReportError("You are not authorized to view Workorders older than 3 months.");
				setBusy(true);
				return createDataModel();
			}
		}
		
		// The vendor ID and date range go to getStatementTableModel, and the result is wrapped in
		// a MultiSortTableModel.
		MultiSortTableModel model = new MultiSortTableModel(ServiceLocator.injector().getInstance(ReportTableModelSource.class).getStatementTableModel(this.vendorSelector.getSelectedId(), getStartDate(), getEndDate()));
		checkEmpty(model);
		storeModel(model);
		return model;
	}
}
