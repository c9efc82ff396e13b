/*
 * Builds the printable receipt report and shows it. buildReceipts loads the receipts by id and
 * attaches the management company when the setting asks for it. It then wraps the receipts in a
 * ReceiptDataFactory and loads the main and payments report definitions. The payments subreport is
 * added to the item band, so it runs once per receipt row. printReceipts builds the report and
 * opens it in a preview window.
 */
package com.selnovik;

import com.drarara.core.data.ManagementCompany;
import com.drarara.core.data.Receipt;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Iterator;
import java.util.Vector;

import org.jfree.report.JFreeReport;
import org.jfree.report.SubReport;
import org.jfree.report.modules.gui.base.PreviewFrame;
import org.jfree.resourceloader.Resource;
import org.jfree.resourceloader.ResourceManager;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReceiptReports {

    
    private static Logger log = LoggerFactory.getLogger(ReceiptReports.class);
    
    public static JFreeReport buildReceipt(int receiptID){
        // A single id is wrapped in a one-element array, so one receipt and many receipts take the
        // same path.
        return buildReceipts(new int[]{receiptID});
    }
    
    /**
     * Any failure is logged, then rethrown as DataException with the original message.
     */
    public static JFreeReport buildReceipts(int[]receiptIDs){
       
        try
        {
            File reportFile = ReportHelper.findReportFile("Receipt/Receipt.xml");
            
            File subReportFile = ReportHelper.findReportFile("Receipt/ReceiptPayments.xml");
            
            ResourceManager manager = new ResourceManager();
            // Default loaders are registered before any definition is created from a file.
            manager.registerDefaults();

            BufferedImage bufferedImage = ReportHelper.getReportLogo();
            
            Vector<Receipt> receipts = loadReceipts(receiptIDs);

            // The same flag decides whether the company is attached here and whether
            // ReceiptTableModel uses it as the sender.
            boolean showManagementCompany = SettingsAccess.getBooleanSetting("InvoiceReceipt.use.managementCompany");
            if (showManagementCompany)
                addManagementCompany(receipts);
            
            ReceiptDataFactory factory = new ReceiptDataFactory(receipts, bufferedImage, showManagementCompany);

            // load the report definition
            final Resource directly = manager.createDirectly(reportFile, JFreeReport.class);
            final JFreeReport report = (JFreeReport) directly.getResource();

            report.setDataFactory(factory);
            
            // "Receipt" here and "ReceiptPayments" on the subreport are the only two names the
            // factory's queryData accepts; any other name throws.
            report.setQuery("Receipt");
            
            final Resource resource = manager.createDirectly(subReportFile, 
                    SubReport.class);
            final SubReport subReport = (SubReport) resource.getResource();

            subReport.setQuery("ReceiptPayments");
            
            // Passes the 'ReceiptPayments' value of each receipt row to the subreport.
            // Note: The data key MUST match the data column of
            // ReceiptTableModel
            subReport.addInputParameter("ReceiptPayments", 
                    "ReceiptPayments");

            // Also pass the comments key
            if (isCommentsEnabled())
                subReport.addInputParameter("Comments",
                        "Comments");

            // In the item band, the subreport runs for each receipt row and receives that row's
            // parameters.
            report.getItemBand().addSubReport(subReport);
            
            return report;
        } 
            
        catch (Exception e){
            
            log.error(e.getMessage(), e);
            
            throw new DataException(e.getMessage());
        }
    }
    
    private static void addManagementCompany(Vector<Receipt> receipts)
    {
        ManagementCompanyService mgService = 
                ServiceLocator.getInjector().getInstance(ManagementCompanyService.class);

        ManagementCompany mc = mgService.getManagementCompany();

        // A company with a blank name counts as none, so the receipts keep whatever company they
        // already had. ReceiptTableModel then falls back to the landlord.
        if (TextUtils.isNullOrBlank(mc.getName()))
            // No management company defined
            return;

        Iterator<Receipt> i = receipts.iterator();

        while (i.hasNext())
            i.next().setManagementCompany(mc);
    }
    
    private static Vector<Receipt> loadReceipts(int[] receiptIDs) {

        ReceiptRepository repository = 
                ServiceLocator.getInjector().getInstance(ReceiptRepository.class);
        
        return repository.getRecordsByIdList(receiptIDs);
    }

    public static void printReceipt(int receiptID){
        printReceipts(new int[]{receiptID});
    }
    
    public static void printReceipts(int[]receiptIDs){
        
        try
        {
            JFreeReport report = buildReceipts(receiptIDs);

            // Open up in preview
            PreviewFrame preview = new PreviewFrame(report);
            preview.setIconImage(IconLoader.getImage("icons/selnoVik16x16icon.jpg"));
            
            preview.pack();

            // Show the frame.
            preview.setVisible(true);
    
        }
        catch(Exception ex){
            log.error(ex.getMessage(), ex);
            // Unlike buildReceipts, this path replaces the message with a fixed code and text. A
            // DataException thrown by buildReceipts is also caught here and wrapped again.
            throw new DataException("0604091222pm", "Error loading and printing the receipts");
        }
    }

    private static boolean isCommentsEnabled()
    {
        // Reads the user preference for printing receipt comments, passing true as the default.
        return UserSession.getUserBoolean(
                "Printing.receipt.comments", true);
    }
}
