/*
 * Maps the names of the seven vendor reports to their ReportDefinition classes, in a new HashMap
 * on each call, which keeps no insertion order. Only the vendor list entry takes its key from a
 * class constant, and the rest are literal strings. A repeated name would replace the earlier
 * entry.
 */
package com.selnovik;

import java.util.HashMap;

import com.drarara.ui.UiContext;

public class VendorReportRegistry extends ReportPanel {

	public VendorReportRegistry (UiContext uiContext) {
		super (uiContext);
	}

	protected HashMap<String, Class<? extends ReportDefinition>>
			createReportClasses () {
		final HashMap<String, Class<? extends ReportDefinition>> reportClasses
				= new HashMap<String, Class<? extends ReportDefinition>>();

		reportClasses.put ("Accounting entries for a vendor",
				VendorAccountingReport.class);
		reportClasses.put (VendorListReport.REPORT_NAME,
				VendorListReport.class);
		reportClasses.put ("List all workorders for one vendor",
				WorkorderForVendorReport.class);
		reportClasses.put ("Checks for Vendor", VendorChecksReport.class);
		reportClasses.put ("Checks grouped by Vendor",
				CheckByVendorReport.class);
		reportClasses.put ("Accounting entries grouped by vendor",
				AccountEntriesByVendorReport.class);
		reportClasses.put ("Accounting entries grouped by vendor for one landlord",
				VendorEntriesReport.class);

		return reportClasses;
	}

}
