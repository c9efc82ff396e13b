/*
 * Builds and previews the invoice report. createReport loads the invoices for the given IDs,
 * optionally sets the management company on each one, and wraps them in an InvoiceDataFactory. It
 * then loads the main report and a payments subreport, which sits in the item band. The query
 * names "Invoice" and "InvoicePayments" are the two that InvoiceDataFactory answers. showPreview
 * opens the finished report in a preview frame.
 */
package com.selnovik;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Iterator;
import java.util.Vector;

import lombok.SneakyThrows;

import org.jfree.report.JFreeReport;
import org.jfree.report.SubReport;
import org.jfree.report.modules.gui.base.PreviewFrame;
import org.jfree.resourceloader.ResourceManager;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.drarara.core.data.Invoice;
import com.drarara.core.data.ManagementCompany;

public class InvoiceReports {
    private static Logger logger = LoggerFactory.getLogger( InvoiceReports.class );

    /**
     * Single-ID form that wraps the ID in a one-element array.
     */
    public static JFreeReport createReport(int invoiceId) {
        return createReport( new int[] { invoiceId } );
    }

    public static JFreeReport createReport(int[] ids) {
        // prepare the report
        File reportDefinition = ReportHelper.findReportFile("Invoice/Invoice.xml");
        File subReportDefinition = ReportHelper.findReportFile("Invoice/InvoicePayments.xml");

        // registerDefaults is called before createDirectly so the resource manager has its
        // standard loaders and factories when it parses the definition files.
        ResourceManager resources = new ResourceManager();
        resources.registerDefaults();

        BufferedImage logo = ReportHelper.getReportLogo();
        Vector invoices = loadInvoices(ids);
        // The same setting decides both whether the company is applied here and the flag passed to
        // the data factory.
        boolean use_management_company = SettingsAccess.getBooleanSetting("InvoiceReceipt.use.managementCompany");

        // use the managementCompany info
        if( use_management_company ) {
            applyManagementCompany(invoices);
        }

        InvoiceDataFactory dataFactory = new InvoiceDataFactory(invoices, logo, use_management_company);

        JFreeReport report = (JFreeReport) resources.createDirectly(reportDefinition, JFreeReport.class).getResource();

        report.setDataFactory(dataFactory);
        report.setQuery("Invoice");

        SubReport paymentsSubReport = (SubReport) resources.createDirectly(subReportDefinition, SubReport.class).getResource();

        paymentsSubReport.setQuery("InvoicePayments");
        // Input parameters copy the master row's "InvoicePayments" value into the subreport, where
        // InvoiceDataFactory reads it from the data row. "Comments" is copied only when the
        // comment-printing setting is on.
        paymentsSubReport.addInputParameter("InvoicePayments", "InvoicePayments");
        if( shouldPrintComments() ) {
            paymentsSubReport.addInputParameter("Comments", "Comments");
        }

        report.getItemBand().addSubReport(paymentsSubReport);

        return report;
    }

    /**
     * Returns without changes when the company name is null or blank. Otherwise it sets the same
     * ManagementCompany instance on every invoice in the vector, in place.
     */
    private static void applyManagementCompany(Vector<Invoice> invoices) {
        ManagementCompanyService companyService = ServiceLocator.getInjector().getInstance(ManagementCompanyService.class);
        ManagementCompany managementCompany = companyService.getManagementCompany();
        if( TextUtils.isNullOrBlank(managementCompany.getName()) )
            return; // ignore empty management companies

        Iterator it = invoices.iterator();
        while( it.hasNext() ) {
            Invoice inv = (Invoice) it.next();
            inv.setManagementCompany(managementCompany);
        }
    }

    /**
     * The repository comes from the injector on each call, and the invoices are fetched in one
     * request for the whole ID list.
     */
    private static Vector<Invoice> loadInvoices(int[] ids ) {
        InvoiceRepository repository = ServiceLocator.getInjector().getInstance(InvoiceRepository.class);
        return repository.getInvoicesByIdList(ids);
    }

    public static void showPreview(int invoiceId) {
        showPreview( new int[] { invoiceId } );
    }

    /**
     * Any failure, including building the report, is logged and rethrown as a DataException
     * carrying a fixed error code.
     */
    @SneakyThrows
    public static void showPreview(int[] ids) {
        try {
            JFreeReport report = createReport(ids);
            PreviewFrame preview = new PreviewFrame(report);
            preview.setIconImage(IconLoader.loadImage("icons/selnoVik16x16icon.jpg"));
            preview.pack();
            preview.setVisible(true);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw new DataException("0604091222pm", "Error loading and printing the invoices");
        }
    }

    /**
     * Reads the user-level setting that decides whether comments are passed to the payments
     * subreport.
     */
    private static boolean shouldPrintComments() {
        return UserSession.isSettingEnabled("Printing.invoice.comments");
    }
}
