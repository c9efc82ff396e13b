/*
 * Builds one invoice with two lines in memory and checks the rows InvoiceDataFactory returns for
 * the Invoice master query and the InvoicePayments query. It then loads both report definitions
 * and wires the sub-report to take its rows and comments from the master row's columns. Finally it
 * renders the whole report to an in-memory PDF. Only a temporary data folder and an application
 * injector are set up; no database is started.
 */
package com.selnovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drarara.core.data.Invoice;
import com.drarara.core.data.Tenant;
import com.google.inject.Guice;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.table.TableModel;

import org.jfree.report.DataRow;
import org.jfree.report.JFreeReport;
import org.jfree.report.SubReport;
import org.jfree.report.modules.output.pageable.base.PageableReportProcessor;
import org.jfree.report.modules.output.pageable.pdf.PdfOutputProcessor;
import org.jfree.resourceloader.ResourceManager;
import org.joda.time.LocalDate;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The invoice print-out: an invoice with its lines becomes the "Invoice" row (total, tenant, the
 * landlord as sender, comments) and its "InvoicePayments" sub-report rows, printed through the
 * shipped Invoice definitions as PDF.
 */
public class InvoicePrintTest {

	@BeforeClass
	public static void dataFolder() throws Exception {
		// The data folder is set before the injector is built and registered.
		System.setProperty("appdata.dir", Files.createTempDirectory("invoice").toString());
		InjectorRegistry.register(InjectorRegistry.MODULE_APPLICATION, Guice.createInjector(new CoreBindingsModule()));
	}

	private static InvoiceLine line(int day, String description, String amount) {
		InvoiceLine line = new InvoiceLine();
		line.setDate(new LocalDate(2024, 5, day));
		line.setDescription(description);
		line.setAmount(amount);
		return line;
	}

	@Test
	public void invoiceRowAndLinesPrintAsPdf() throws Exception {
		Invoice invoice = new Invoice();
		invoice.setDate(new LocalDate(2024, 5, 1));
		invoice.setTenant(new Tenant("Ann", "Lee", "12 Elm St", "Springfield", "IL", "USA", "62701"));
		invoice.setLandlord(new Landlord("Oak Properties"));
		invoice.setComment("Due on receipt");
		Vector<InvoiceLine> lines = new Vector<InvoiceLine>();
		lines.add(line(1, "May rent", "900.00"));
		lines.add(line(1, "Parking", "50.00"));
		invoice.setItems(lines);
		Vector<Invoice> invoices = new Vector<Invoice>();
		invoices.add(invoice);

		InvoiceDataFactory factory = new InvoiceDataFactory(invoices, null, false);
		TableModel master = factory.queryData("Invoice", null);
		assertEquals(1, master.getRowCount());
		assertEquals("Oak Properties", master.getValueAt(0, InvoiceReportModel.FROM_NAME));
		assertEquals("Due on receipt", master.getValueAt(0, InvoiceReportModel.COMMENTS));
		// The total is the sum of the line amounts, 900.00 + 50.00 = 950.0, returned as a number
		// rather than text.
		assertEquals(950.0, master.getValueAt(0, InvoiceReportModel.TOTAL_AMOUNT));

		Map<String, Object> values = new HashMap<String, Object>();
		values.put("InvoicePayments", master.getValueAt(0, InvoiceReportModel.PAYMENTS));
		values.put("Comments", master.getValueAt(0, InvoiceReportModel.COMMENTS));
		// The map's get answers the factory's lookups of the parent row's values by name.
		DataRow row = values::get;
		TableModel payments = factory.queryData("InvoicePayments", row);
		assertEquals(2, payments.getRowCount());
		// Payment rows keep the invoice's line order, so Parking is row 1.
		assertEquals("Parking", payments.getValueAt(1, PaymentTableModel2.COL_DESCRIPTION));
		// Each payment row also carries the invoice comment passed in from the parent row.
		assertEquals("Due on receipt", payments.getValueAt(0, PaymentTableModel2.COL_COMMENTS));

		ResourceManager resources = new ResourceManager();
		// registerDefaults loads the resource factories that createDirectly needs to parse the XML
		// definitions.
		resources.registerDefaults();
		JFreeReport report = (JFreeReport) resources.createDirectly(ReportHelper.findReportFile("Invoice/Invoice.xml"), JFreeReport.class).getResource();
		report.setDataFactory(factory);
		report.setQuery("Invoice");
		SubReport sub = (SubReport) resources.createDirectly(ReportHelper.findReportFile("Invoice/InvoicePayments.xml"), SubReport.class).getResource();
		sub.setQuery("InvoicePayments");
		// Each input parameter maps a parent column to the name the sub-report sees; the names
		// match the map keys used above.
		sub.addInputParameter("InvoicePayments", "InvoicePayments");
		sub.addInputParameter("Comments", "Comments");
		// Placed in the item band, so the sub-report runs for each invoice row.
		report.getItemBand().addSubReport(sub);

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new PageableReportProcessor(report, new PdfOutputProcessor(report.getConfiguration(), out)).processReport();
		// A PDF starts with the %PDF marker. ISO-8859-1 maps each byte to one char, so the check
		// works on binary output.
		assertTrue(new String(out.toByteArray(), "ISO-8859-1").startsWith("%PDF"));
	}
}
