package com.selnovik;

import com.drarara.core.data.Tenant;
import com.drarara.ui.UiContext;

import java.io.File;

import lombok.SneakyThrows;

import org.jfree.report.JFreeReport;
import org.jfree.report.SubReport;
import org.jfree.report.modules.gui.base.PreviewFrame;
import org.jfree.resourceloader.Resource;
import org.jfree.resourceloader.ResourceManager;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Builds the tenant report from Tenant.xml plus one sub report per selected section, then shows it
 * in a preview frame.
 */
public class TenantReportPrinter {
	private static final Logger LOG = LoggerFactory.getLogger(TenantReportPrinter.class);

	/**
	 * Purpose: Ask for the print options and show a preview of the report for
	 * the given tenant.
	 * 
	 * @param tenant
	 *           the tenant to print.
	 * @param owner
	 */
	@SneakyThrows
	public static void printTenantReport(Tenant tenant, UiContext owner) {

		// Any failure while asking or building is logged and rethrown as DataException.
		// SneakyThrows lets that leave without a throws clause even if it is checked.
		try {
			PrintOptions printOptions = askPrintOptions(tenant.getTenantStatus(), owner);
			if (printOptions == null) {
				// user cancelled
				return;
			}

			showReport(tenant, printOptions);

		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
			throw new DataException("1704140551pm", "Error loading and printing the checks.");
		}
	}

	/**
	 * Purpose: respond based on the current user role. If the user's role
	 * allows it, a dialog lets them choose what to print. Otherwise the default
	 * options are returned without asking the user.
	 * 
	 * @param tenantStatusCode
	 * @param owner
	 * @return the selected options, or null if the dialog was cancelled
	 */
	private static PrintOptions askPrintOptions(int tenantStatusCode, UiContext owner) {
		// Users outside roles zero and one get no dialog. Their default options have every section
		// off, so only the master report is shown.
		if (!UserSession.isRoleZeroOrOne()) {
			return new PrintOptions();
		}

		PrintOptions printOptions = new PrintOptions();
		PrintOptionsDialog dialog = new PrintOptionsDialog(printOptions, tenantStatusCode, owner);
		dialog.setVisible(true);

		// Returning null makes printTenantReport show nothing.
		if (dialog.isCancelled()) {
			return null;
		}

		return dialog.getOptions();
	}

	/*
	 * Bring up the preview frame with the tenant report.
	 */
	private static void showReport(Tenant tenant, PrintOptions printOptions) {
		JFreeReport report = buildReport(tenant, printOptions);

		PreviewFrame frame = new PreviewFrame(report);

		frame.setIconImage(IconLoader.loadImage("icons/selnoVik16x16icon.jpg"));

		frame.pack();
		frame.setVisible(true);
	}

	/*
	 * Purpose: Load the report from disk, setup the data factory and return.
	 */
	private static JFreeReport buildReport(Tenant tenant, PrintOptions printOptions) {

		File reportFile = ReportHelper.findReportFile("Tenant/Tenant.xml");

		// The default loaders and factories are registered before any report file is read.
		ResourceManager manager = new ResourceManager();
		manager.registerDefaults();

		// create the data factory
		TenantReportDataFactory factory = new TenantReportDataFactory(tenant);

		// load the report definition
		Resource directly = manager.createDirectly(reportFile, JFreeReport.class);
		JFreeReport report = (JFreeReport) directly.getResource();

		// inject the data factory into the report
		report.setDataFactory(factory);

		// set the master query
		report.setQuery("Tenant");

		// Sub reports are appended to the item band in this fixed order. Each name must match a
		// query handled by TenantReportDataFactory.
		if (printOptions.getContacts()) {
			addSubReport2("Contacts", manager, report);
		}
		if (printOptions.getEmployers()) {
			addSubReport2("Employers", manager, report);
		}
		if (printOptions.getEvents()) {
			addSubReport2("Events", manager, report);
		}
		if (printOptions.getLeases()) {
			addSubReport2("Leases", manager, report);
		}
		if (printOptions.getNotes()) {
			addSubReport2("Notes", manager, report);
		}
		if (printOptions.getOccupants()) {
			addSubReport2("Occupants", manager, report);
		}
		if (printOptions.getReferences()) {
			addSubReport2("References", manager, report);
		}
		if (printOptions.getVehicles()) {
			addSubReport2("Vehicles", manager, report);
		}
		return report;
	}

	private static void addSubReport2(String name, ResourceManager manager, JFreeReport report) {
		// One name selects the file, the query and the parameter. For example, "Leases" loads
		// Tenant/Leases.xml and queries "Leases".
		File file = ReportHelper.findReportFile("Tenant/" + name + ".xml");
		Resource directly = manager.createDirectly(file, SubReport.class);
		SubReport sub = (SubReport) directly.getResource();

		// set the sub report's query
		sub.setQuery(name);
		// Maps the master row field with this name to a sub report parameter of the same name.
		sub.addInputParameter(name, name);
		report.getItemBand().addSubReport(sub);
	}

}
