/*
 * Registers thirteen report sections, each under one of the string keys below, and routes
 * selection, display and reload requests to the panel currently shown. createPanel builds the
 * sections panel that reload later refreshes, so it must run before reload. showSelectedReport,
 * showBlankReport and reload cast the current panel to ReportPanel, and each does nothing while
 * SharedFlags.active is set.
 */
package com.selnovik;

import javax.swing.JPanel;

import com.drarara.ui.LandlordWindow;
import com.drarara.ui.UiContext;

/**
 * Reports context with one section per report category, keyed by the constants below.
 */
public class ReportsModule extends UiContext {
	/**
	 * Assigned only by createPanel. reload dereferences it, so it stays null until a panel has
	 * been created.
	 */
	private ReportSectionsPanel reportsPanel;
	public static final String TENANT = "tenant";
	public static final String BUILDING = "building";
	public static final String UNIT = "unit";
	public static final String ACCOUNTING = "accounting";
	public static final String ALL = "all";
	public static final String VENDOR = "vendor";
	public static final String OTHER = "other";
	public static final String WORKORDER = "workorder";
	public static final String INVOICE = "invoice";
	public static final String RECEIPT = "receipt";
	public static final String LANDLORD = "landlord";
	public static final String CASHFLOW = "cashflow";
	public static final String CHECK = "check";

	public ReportsModule(LandlordWindow ownerContext) {
		super("reports", ownerContext);
		// ALL is the section shown by selectDefault.
		addSection(LandlordReportMenu.class, ALL);
		addSection(TenantReportRegistry.class, TENANT);
		addSection(BuildingReportMenu.class, BUILDING);
		addSection(BuildingReportRegistry.class, UNIT);
		addSection(ReportTypeRegistry.class, ACCOUNTING);
		addSection(VendorReportRegistry.class, VENDOR);
		addSection(ReportRegistry.class, OTHER);
		addSection(WorkorderReportRegistry.class, WORKORDER);
		addSection(InvoiceReportRegistry.class, INVOICE);
		addSection(ReceiptReportRegistry.class, RECEIPT);
		addSection(ReportClassMap.class, LANDLORD);
		addSection(CashflowReportMenu.class, CASHFLOW);
		addSection(ReportTypeRegistry2.class, CHECK);
	}

	@Override
	public JPanel createPanel() {
		this.reportsPanel = new ReportSectionsPanel(this);
		return reportsPanel;
	}

	/**
	 * While SharedFlags.active is set, switching cards is suppressed.
	 */
	public void showSelectedReport() {
		if (SharedFlags.active) {
			return;
		}

		((ReportPanel)getCurrentPanel()).showReport();
	}

	/**
	 * The current panel switches to its blank card, which hides any report's parameter form.
	 */
	public void showBlankReport() {
		if (SharedFlags.active) {
			return;
		}

		((ReportPanel)getCurrentPanel()).showBlank();
	}

	@Override
	public void reload() {
		// The sections are refreshed before the current panel reloads its report list.
		if (!SharedFlags.active) {
			reportsPanel.refreshSections();
			((ReportPanel)getCurrentPanel()).refresh();
		}
	}

	@Override
	public void clear() {
	}

	@Override
	public void select(String key) {
		// The key is passed straight to showSection, so it is expected to match one of the keys
		// registered in the constructor.
		showSection(key);
	}

	@Override
	public void selectDefault(boolean isAdd) {
		// isAdd is ignored, so the ALL section is shown in every case.
		showSection(ALL);
	}
}
