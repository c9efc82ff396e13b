/*
 * Lists the three invoice reports for the invoice report panel. Each is keyed by its class's
 * REPORT_NAME constant in a new HashMap built on every call.
 */
package com.selnovik;

import java.util.HashMap;

import com.drarara.ui.UiContext;

public class InvoiceReportRegistry extends ReportPanel {

	public InvoiceReportRegistry (UiContext uiContext) {
		super (uiContext);
	}

	protected HashMap<String, Class<? extends ReportDefinition>>
			createReportClasses () {
		final HashMap<String, Class<? extends ReportDefinition>> reportClasses
				= new HashMap<String, Class<? extends ReportDefinition>>();

		reportClasses.put (AllInvoicesReport.REPORT_NAME, AllInvoicesReport.class);
		reportClasses.put (TenantInvoiceReport.REPORT_NAME,
				TenantInvoiceReport.class);
		reportClasses.put (LandlordInvoiceReport.REPORT_NAME,
				LandlordInvoiceReport.class);

		return reportClasses;

	}
}
