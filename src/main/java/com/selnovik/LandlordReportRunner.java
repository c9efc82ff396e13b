/*
 * Builds up to twelve JFreeReport landlord reports from an automation's settings, then prints them
 * or e-mails them as PDF attachments. generateReports works on either the single landlord whose id
 * the automation stores or every landlord returned by findByName("Current"). For the list of
 * landlords it hands the work to ReportGenerationTask, which calls generateForLandlord for each
 * landlord; this class then polls the dialog and rethrows any error the task stored.
 * generateForLandlord calls buildReports, where each builder fetches data from a service through
 * ServiceLocator, may return null for an empty result, and otherwise loads an XML template and
 * fills its data factory and properties. Delivery goes to printAll or publishReports, and both
 * skip null entries.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.AccountEntry;
import com.drarara.core.data.automation.automations.LandlordPackageAutomation;
import com.drarara.core.tablemodels.reports.GenericTableModel;
import com.drarara.core.tablemodels.reports.accounting.ProfitAndLossTableModel;

import java.awt.image.BufferedImage;
import java.awt.print.PrinterException;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.table.TableModel;

import lombok.SneakyThrows;

import org.apache.commons.lang3.StringUtils;
import org.jfree.report.JFreeReport;
import org.jfree.report.ReportProcessingException;
import org.jfree.report.TableDataFactory;
import org.jfree.report.modules.gui.print.PrintUtil;
import org.jfree.report.modules.output.pageable.base.PageableReportProcessor;
import org.jfree.report.modules.output.pageable.pdf.PdfOutputProcessor;
import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Has only static members and no instance state.
 */
public class LandlordReportRunner {
    /**
     * Assigned in the static initializer at the end of the class, which runs at class
     * initialization before any method can use it.
     */
    private static Logger log;
    /**
     * Holds the same key that setGraphProperty writes as a literal, so a change here must be
     * matched there.
     */
    public static final String GRAPH_PROPERTY = "report.graph";

    public static void generateReports(LandlordPackageAutomation auto) {
        try {
            // isCurrentScope chooses between every landlord matched by name and the single
            // landlord whose id the automation stores.
            if (isCurrentScope(auto)) {
                generateForCurrentLandlords(auto);
            } else {
                generateSingleLandlord(auto);
            }

        } catch (ReportProcessingException e) {
            log.error(e.getMessage(), e);
            MessageDialogs.showError("Error generating report: " + e.getMessage(), "Error Generating Reports");
        }
        catch (PrinterException e) {
            log.error(e.getMessage(), e);
            MessageDialogs.showError("Error printing report: " + e.getMessage(), "Error Printing Reports");
        }
    }

    /**
     * Looks up the landlord with ChargeRepository.getLast and the automation's landlord id, then
     * builds and delivers its reports on the calling thread; the success dialog appears only if
     * nothing was thrown.
     */
    private static void generateSingleLandlord(LandlordPackageAutomation auto)
            throws ReportProcessingException, PrinterException {
        ChargeRepository repo = ServiceLocator.getContext().getInstance(ChargeRepository.class);
        Landlord landlord = repo.getLast(auto.getLandlordId());
        generateForLandlord(auto, landlord);
        MessageDialogs.showCheckmark("Successfully generated reports for " + landlord.getName(),
                "Successfully Generated Reports");
    }

    /**
     * True when the landlord selection equals the first landlordOptions entry; the comparison is
     * exact, and a null selection gives false.
     */
    private static boolean isCurrentScope(LandlordPackageAutomation auto) {
        return LandlordPackageAutomation.landlordOptions[0].equals(auto.getLandlordSelection());
    }

    @SneakyThrows
    private static void generateForCurrentLandlords(final LandlordPackageAutomation auto) {
        final List landlords = ((ChargeRepository) ServiceLocator.getContext()
                .getInstance(ChargeRepository.class)).findByName("Current");
        // An empty result shows an error dialog and returns without opening the progress dialog.
        if (landlords.size() <= 0) {
            MessageDialogs.showError("There are no Current Landlords.", "No Current Landlords");
            return;
        }
        // The task keeps the list and the automation and calls generateForLandlord for each
        // landlord in order; after showing it, this method relies on the dialog's cancelled flag
        // to learn that the work has ended.
        final ProgressDialog progress = new ReportGenerationTask("Generating Reports For Landlords",
                "Generating Reports For Landlords", landlords, auto);
        progress.setVisible(true);
        // wait for the background job to finish
        while (!progress.isCancelled()) {
            // Thread.yield is only a hint to the scheduler; the loop keeps polling until
            // isCancelled returns true.
            Thread.yield();
        }
        // Restores the cursor after the wait, in addition to the restore in the task's finally
        // block.
        UiUtil.restoreCursorIfIdle();

        // The error comes from setError in ReportGenerationTask. Known types are rethrown
        // unchanged so callers can tell them apart. Anything else is rethrown as
        // DataException built from the message.
        if (progress.hasError()) {
            // getError returns the exception the task stored with setError when a landlord failed;
            // the first matching instanceof below wins, so order matters only where one type
            // extends another.
            final Exception e = progress.getError();
            log.error(e.getMessage(), e);
            if (e instanceof DataException) {
                throw (DataException) e;
            }
            if (e instanceof WarningException) {
                throw (WarningException) e;
            }
            if (e instanceof ConfigurationException) {
                throw (ConfigurationException) e;
            }
            if (e instanceof ChartException) {
                throw (ChartException) e;
            }
            if (e instanceof ReportPublishException) {
                throw (ReportPublishException) e;
            }
            if (e instanceof ReportProcessingException) {
                throw (ReportProcessingException) e;
            }
            if (e instanceof PrinterException) {
                throw (PrinterException) e;
            }
            // Any other exception is reduced to its message, so beyond the log call above its type
            // and stack trace are not carried on.
            throw new DataException(e.getMessage());
        }
        // Uses the size of the whole list, because reaching this line means no landlord failed.
        MessageDialogs.showCheckmark("Successfully generated reports for " + landlords.size() + " landlords.",
                "Successfully Generated Reports");
    }

    /**
     * Package-private so ReportGenerationTask can call it for each landlord. Reports are built
     * before any delivery choice is made, so data fetching and template loading happen on every
     * path.
     */
    static void generateForLandlord(LandlordPackageAutomation auto, Landlord landlord)
            throws ReportProcessingException, PrinterException {
        final ArrayList reports = buildReports(auto, landlord);
        
        // StringUtils.isEmpty is true for both null and "", so a landlord with no address is
        // printed whatever delivery method is set.
        if (StringUtils.isEmpty(landlord.getEmail())) {
            printAll(reports);
            
        }
        else if (isAllScope(auto)) {
            printAll(reports);
        }
        else {
            publishReports(reports, auto, landlord);
        }
    }

    /**
     * True when the delivery method equals the first deliveryOptions entry; a null delivery method
     * throws NullPointerException because equals is called on it.
     */
    private static boolean isAllScope(LandlordPackageAutomation auto) {
        return auto.getDeliveryMethod().equals(LandlordPackageAutomation.deliveryOptions[0]);
    }

    @SneakyThrows
    private static void publishReports(final ArrayList<JFreeReport> reportList, LandlordPackageAutomation auto,
            Landlord landlord) {
        try {
            List urls = new ArrayList();
            final List reports = new ArrayList();
            for (JFreeReport thisReport: (Iterable<JFreeReport>) reportList) {
                if (thisReport == null) {
                    continue;
                }
                // Rendering happens before the size check, so oversized packages still create
                // their temporary files.
                File output = renderToPdf(thisReport);
                reports.add(output);
            }
            long totalSize=0;
            for (Iterator localIterator3 = reports.iterator(); localIterator3.hasNext();) {
                final File r2 = (File) localIterator3.next();
                totalSize += r2.length();
            }
            
            // attachments larger than 10 MB are printed instead of e-mailed
            if (totalSize > 1024*1024*10) {
                // printAll works from the original report list, not the rendered files, so each
                // report is processed again for the printer.
                printAll(reportList);
                return;
            }
            
            for (Iterator localIterator3 = reports.iterator(); localIterator3.hasNext();) {
                final File r2 = (File) localIterator3.next();
                // Each attachment is a file URL pointing at a temporary PDF, which remains until
                // JVM exit because renderToPdf marks it with deleteOnExit.
                urls.add(r2.toURL());
            }
            
            // One message per landlord carries all attachments and uses the automation's subject
            // and body.
            EmailSender.sendByType(landlord.getEmail(), "", "", auto.getEmailSubject(),
                    auto.getEmailBody(), urls);
            return;
        } catch (MalformedURLException e) {
            log.error(e.getMessage(), e);
            throw new ReportPublishException(e.getMessage(), e);
        }
    }

    /**
     * Sends each non-null report straight to the printer in list order; a PrinterException or
     * ReportProcessingException stops the loop, so later reports are not printed.
     */
    private static void printAll(final ArrayList<JFreeReport> reportList)
            throws PrinterException, ReportProcessingException {
        for (JFreeReport r: reportList) {
            if (r == null) {
                continue;
            }
            PrintUtil.printDirectly(r);
        }
    }

    /**
     * Writes the report as a PDF into a temporary file whose path comes from
     * EmailSender.buildPdfPath and the report name, which the builders set to the report type.
     */
    @SneakyThrows
    private static File renderToPdf(JFreeReport report) {
        File output;
        OutputStream outputStream = null;
        try {
            // Runs before the path is built so that the temporary directory exists when the file
            // is created.
            AppPaths.prepareTempDirectory();
            String path = EmailSender.buildPdfPath(report.getName());
            
            output = new File(path);
            output.createNewFile();
            // The file is removed when the JVM exits, not after it has been mailed.
            output.deleteOnExit();
            
            outputStream = new BufferedOutputStream(new FileOutputStream(output));
            PdfOutputProcessor targetProcessor = new PdfOutputProcessor(report.getConfiguration(), outputStream);
            PageableReportProcessor proc = new PageableReportProcessor(report, targetProcessor);
            // The return value is evaluated before the finally block closes the stream, but the
            // caller receives it only after the close has flushed the buffer.
            proc.processReport();
            return output;
        } catch (Exception e) {
            log.debug(e.getMessage(), e);
            throw new ChartException(e.getMessage(), e);
        }
        finally {
            try {
                if (outputStream!=null) outputStream.close();
            } catch (Exception e) {
                log.debug(e.getMessage(),e);
            }
           
        }
    }

    /**
     * Adds one entry per enabled flag in fixed order, first through twelfth, so the list length
     * equals the number of enabled flags; builders that skip empty data add null. With only the
     * first and seventh flags set, for example, the list is [profit and loss, cashflow], and
     * either entry may be null.
     */
    private static ArrayList<JFreeReport> buildReports(LandlordPackageAutomation auto, Landlord landlord) {
        final ArrayList reports = new ArrayList();
        if (auto.getIncludeFirstReport()) {
            reports.add(buildProfitAndLossReport(auto, landlord));
        }
        if (auto.getIncludeSecondReport()) {
            reports.add(buildAccountingEntriesReport(auto, landlord));
        }
        if (auto.getIncludeThirdReport()) {
            reports.add(buildAccountingByCategoryReport(auto, landlord));
        }
        if (auto.getIncludeFourthReport()) {
            reports.add(buildAccountingByBuildingReport(auto, landlord));
        }
        if (auto.getIncludeFifthReport()) {
            reports.add(buildLateEntriesReport(auto, landlord));
        }
        if (auto.getIncludeSixthReport()) {
            reports.add(buildLateEntriesByBuildingReport(auto, landlord));
        }
        if (auto.getIncludeSeventhReport()) {
            reports.add(buildCashflowReport(auto, landlord));
        }
        if (auto.getIncludeEighthReport()) {
            reports.add(buildVacancyReport(auto, landlord));
        }
        if (auto.getIncludeNinthReport()) {
            reports.add(buildLeaseExpirationReport(auto, landlord));
        }
        if (auto.getIncludeTenthReport()) {
            reports.add(buildRentRollReport(auto, landlord));
        }
        if (auto.getIncludeEleventhReport()) {
            reports.add(buildSecurityDepositReport(auto, landlord));
        }
        if (auto.getIncludeTwelfthReport()) {
            reports.add(buildTenantListReport(auto, landlord));
        }
        return reports;
    }

    /**
     * True when the report inclusion setting equals the second inclusionOptions entry; in that
     * case each builder returns null instead of a report when its data set is empty.
     */
    private static boolean skipsEmptyReports(LandlordPackageAutomation auto) {
        return LandlordPackageAutomation.inclusionOptions[1].equals(auto.getReportInclusion());
    }

    private static JFreeReport buildTenantListReport(LandlordPackageAutomation auto, Landlord landlord) {
        // The index that StatusFilter2.indexOfLabel returns for the twelfth report's status is
        // passed to getGridModel as its second argument.
        int buildingId = StatusFilter2.indexOfLabel(auto.getTwelfthReportStatus());
        GridTableSource source = ServiceLocator.getContext().getInstance(GridTableSource.class);
        final TableModel tm = source.getGridModel(landlord.getID(), buildingId);
        // The empty test uses the grid model's row count; this builder and the vacancy builder set
        // no date range.
        if (skipsEmptyReports(auto) && tm.getRowCount() == 0) {
            return null;
        }
        
        JFreeReport report = ReportHelper.loadReport("TenantListByBuildingForOneLandlord.xml");
        report.setName(auto.getTwelfthReportType());
        setTableData(report, tm);
        setLandlordProperties(report, landlord);
        setTitle(report, auto.getTwelfthReportType());
        ReportHelper.setReportLogo(report);
        return report;
    }

    private static JFreeReport buildSecurityDepositReport(LandlordPackageAutomation auto, Landlord landlord) {
        final LocalDate start = auto.getEleventhReportStart();
        final LocalDate end = auto.getEleventhReportEnd();
        RentReportSource source = ServiceLocator.getContext().getInstance(RentReportSource.class);
        // The cast requires the source to return a GenericTableModel; any other type throws
        // ClassCastException.
        final GenericTableModel tm = (GenericTableModel) source.securityDepositsByBuildingForLandlord(landlord.getID(), start, end);
        if (skipsEmptyReports(auto) && tm.getRowCount() == 0) {
            return null;
        }
        JFreeReport report = ReportHelper.loadReport("SecurityDepositListByBuildingForOneLandlord.xml");
        report.setName(auto.getEleventhReportType());
        setTableData(report, tm);
        setDateRange(report, start, end);
        setLandlordProperties(report, landlord);
        ReportHelper.setReportLogo(report);
        setTitle(report, auto.getEleventhReportType());
        return report;
    }

    private static JFreeReport buildRentRollReport(LandlordPackageAutomation auto, Landlord landlord) {
        final LocalDate start = auto.getTenthReportStart();
        final LocalDate end = auto.getTenthReportEnd();
        RentReportSource source = ServiceLocator.getContext().getInstance(RentReportSource.class);
        // Follows the same steps as the security deposit builder: fetch with the tenth report's
        // dates, test the row count, then load and fill the template.
        final GenericTableModel tm = (GenericTableModel) source.getRentRollByLandlord(landlord.getID(),start, end);
        
        if (skipsEmptyReports(auto) && tm.getRowCount() == 0) {
            return null;
        }
        JFreeReport report = ReportHelper.loadReport("RentRollByBuildingForOneLandlord.xml");
        report.setName(auto.getTenthReportType());
        setTableData(report, tm);
        setDateRange(report, start, end);
        setLandlordProperties(report, landlord);
        ReportHelper.setReportLogo(report);
        setTitle(report, auto.getTenthReportType());
        return report;
    }

    private static JFreeReport buildLeaseExpirationReport(LandlordPackageAutomation auto, Landlord landlord) {
        final LocalDate start = auto.getNinthReportStart();
        final LocalDate end = auto.getNinthReportEnd();

        RentReportSource source = ServiceLocator.getContext().getInstance(RentReportSource.class);
        final GenericTableModel tm = (GenericTableModel) source.leaseExpirationByBuildingForLandlord(landlord.getID(), start, end);
        
        if (skipsEmptyReports(auto) && tm.getRowCount() == 0) {
            return null;
        }
        JFreeReport report = ReportHelper.loadReport("LeaseExpirationByBuildingForOneLandlordList.xml");
        report.setName(auto.getNinthReportType());
        setTableData(report, tm);
        setDateRange(report, start, end);
        setLandlordProperties(report, landlord);
        ReportHelper.setReportLogo(report);
        setTitle(report, auto.getNinthReportType());
        return report;
    }

    private static JFreeReport buildVacancyReport(LandlordPackageAutomation auto, Landlord landlord) {
        RentReportSource source = ServiceLocator.getContext().getInstance(RentReportSource.class);
        // Only the landlord id is passed, so vacancy data has no date range properties.
        final GenericTableModel tm = (GenericTableModel) source.vacancyByBuildingForLandlord(landlord.getID());
        if (skipsEmptyReports(auto) && tm.getRowCount() == 0) {
            return null;
        }
        JFreeReport report = ReportHelper.loadReport("VacancyByBuildingForLandlordList.xml");
        report.setName(auto.getEighthReportType());
        setTableData(report, tm);
        setLandlordProperties(report, landlord);
        ReportHelper.setReportLogo(report);
        setTitle(report, auto.getEighthReportType());
        return report;
    }

    private static JFreeReport buildCashflowReport(LandlordPackageAutomation auto, Landlord landlord) {
        final LocalDate start = auto.getSeventhReportStart();
        final LocalDate end = auto.getSeventhReportEnd();
        TransactionRepository repo = ServiceLocator.getContext().getInstance(
                TransactionRepository.class);
        // The same entry vector feeds both the table and the chart; the table model is built only
        // after the empty check passes.
        final Vector entries = repo.getByLandlordSorted(landlord.getID(), start, end);
        
        if (skipsEmptyReports(auto) && entries.size() == 0) {
            return null;
        }
        JFreeReport report = ReportHelper.loadReport("CashflowForOneLandlord.xml");
        report.setName(auto.getSeventhReportType());
        AccountTableSource source = ServiceLocator.getContext().getInstance(
                AccountTableSource.class);
        TableModel tm = source.createModel(entries);
        setTableData(report, tm);
        setDateRange(report, start, end);
        setLandlordProperties(report, landlord);
        // The seventh report's chart setting selects the graph image; "None" stores a null graph
        // property.
        setGraphProperty(report, auto.getSeventhReportChart(), entries);
        ReportHelper.setReportLogo(report);
        setTitle(report, auto.getSeventhReportType());
       
        return report;
    }

    private static JFreeReport buildLateEntriesByBuildingReport(LandlordPackageAutomation auto, Landlord landlord) {
       AccountDataSource2 source = ServiceLocator.getContext().getInstance(
               AccountDataSource2.class);
        // Late entries are fetched without dates, and the fifth and sixth builders each fetch them
        // separately, so enabling both runs the query twice.
        final Vector entries = source.getLateEntriesForLandlord(landlord.getID());
        
        if (skipsEmptyReports(auto) && entries.size() == 0) {
            return null;
        }
        JFreeReport report = ReportHelper.loadReport("LateAccountingEntriesByBuildingForOneLandlord.xml");
        report.setName(auto.getSixthReportType());
        // Differs from the fifth report only in using lateBuildingLandlordEntries instead of
        // lateEntries, plus its own template and settings.
        setTableData(report, LateAccountingReports.lateBuildingLandlordEntries(entries));
        setLandlordProperties(report, landlord);
        setGraphProperty(report, auto.getSixthReportChart(), entries);
        ReportHelper.setReportLogo(report);
        setTitle(report, auto.getSixthReportType());
        return report;
    }

    private static JFreeReport buildLateEntriesReport(LandlordPackageAutomation auto, Landlord landlord) {
        AccountDataSource2 source = ServiceLocator.getContext().getInstance(
                AccountDataSource2.class);
        final Vector entries = source.getLateEntriesForLandlord(landlord.getID());
        
        if (skipsEmptyReports(auto) && entries.size() == 0) {
            return null;
        }
        JFreeReport report = ReportHelper.loadReport("LateAccountingEntriesForOneLandlord.xml");
        report.setName(auto.getFifthReportType());
        setTableData(report, LateAccountingReports.lateEntries(entries));
        setLandlordProperties(report, landlord);
        setGraphProperty(report, auto.getFifthReportChart(), entries);
        ReportHelper.setReportLogo(report);
        setTitle(report, auto.getFifthReportType());
        return report;
    }

    private static JFreeReport buildAccountingByBuildingReport(LandlordPackageAutomation auto, Landlord landlord) {
       final LocalDate start = auto.getFourthReportStart();
       final LocalDate end = auto.getFourthReportEnd();
        TransactionRepository repo = ServiceLocator.getContext().getInstance(
                TransactionRepository.class);
        // getByLandlordWithBuilding supplies the entries that createAccountingByBuilding turns
        // into the table model.
        final Vector entries = repo.getByLandlordWithBuilding(landlord.getID(), start, end);
        
        if (skipsEmptyReports(auto) && entries.size() == 0) {
            return null;
        }
        JFreeReport report = ReportHelper.loadReport("AccountingEntriesByBuildingForOneLandlord.xml");
        report.setName(auto.getFourthReportType());
        setTableData(report, TableModelFactory.createAccountingByBuilding(entries));
        
        setDateRange(report, start, end);
        setLandlordProperties(report, landlord);
        setGraphProperty(report, auto.getFourthReportChart(), entries);
        ReportHelper.setReportLogo(report);
        setTitle(report, auto.getFourthReportType());
        return report;
    }

    /**
     * Built from the entries returned by getLandlordSorted within the by-category date range.
     */
    private static JFreeReport buildAccountingByCategoryReport(LandlordPackageAutomation auto, Landlord landlord) {
        final LocalDate start = auto.getThirdReportStart();
        final LocalDate end = auto.getThirdReportEnd();
        TransactionRepository repo = ServiceLocator.getContext().getInstance(
                TransactionRepository.class);
        final Vector entries = repo.getLandlordSorted(landlord.getID(), start, end);
        if (skipsEmptyReports(auto) && entries.size() == 0) {
            return null;
        }
        JFreeReport report = ReportHelper.loadReport("AccountingEntriesByCategoryForOneLandlord.xml");
        report.setName(auto.getThirdReportType());
        setTableData(report, TableModelFactory.createAccountingByCategory(entries));
        setDateRange(report, start, end);
        setLandlordProperties(report, landlord);
        setGraphProperty(report, auto.getThirdReportChart(), entries);
        ReportHelper.setReportLogo(report);
        setTitle(report, auto.getThirdReportType());
        return report;
    }

    private static JFreeReport buildAccountingEntriesReport(LandlordPackageAutomation auto, Landlord landlord) {
        final LocalDate start = auto.getSecondReportStart();
        final LocalDate end = auto.getSecondReportEnd();
        TransactionRepository repo = ServiceLocator.getContext().getInstance(
                TransactionRepository.class);
        // Uses the same repository call as the cashflow report but with the second report's dates,
        // and builds its model with createAccountingEntries.
        final Vector entries = repo.getByLandlordSorted(landlord.getID(), start, end);
        if (skipsEmptyReports(auto) && entries.size() == 0) {
            return null;
        }
        JFreeReport report = ReportHelper.loadReport("AccountingEntriesForOneLandlord.xml");
        report.setName(auto.getSecondReportType());
        setTableData(report, TableModelFactory.createAccountingEntries(entries));
        setDateRange(report, start, end);
        setLandlordProperties(report, landlord);
        setGraphProperty(report, auto.getSecondReportChart(), entries);
        ReportHelper.setReportLogo(report);
        setTitle(report, auto.getSecondReportType());
        return report;
    }

    private static JFreeReport buildProfitAndLossReport(LandlordPackageAutomation auto, Landlord landlord) {
        final LocalDate start = auto.getFirstReportStart();
        final LocalDate end = auto.getFirstReportEnd();

        ProfitLossSource source = ServiceLocator.getContext().getInstance(ProfitLossSource.class);
        // Profit and loss rows come from ProfitLossSource as a List rather than a Vector, and this
        // report gets no chart.
        final List entries = source.getProfitAndLossForLandlord(landlord.getID(), start, end);
        
        if (skipsEmptyReports(auto) && entries.size() == 0) {
            return null;
        }
        final JFreeReport report =  ReportHelper.loadReport("ProfitAndLossForLandlord.xml");;
        report.setName(auto.getFirstReportType());
        final ProfitAndLossTableModel model = ProfitAndLossTables.buildProfitAndLossTable(entries);
        // Totals are computed before setTableData hands the model to prepareTableModel, so the
        // model already holds them when it is passed on.
        model.calculateTotals();
        setTableData(report, model);
        setDateRange(report, start, end);
        setLandlordProperties(report, landlord);
        ReportHelper.setReportLogo(report);
        setTitle(report, auto.getFirstReportType());
        return report;
    }

    /**
     * Stores the rendered image, or null, under "report.graph", the value of GRAPH_PROPERTY, for
     * the template to read.
     */
    private static void setGraphProperty(JFreeReport report,String graphType, Vector<AccountEntry> entries) {
        report.setProperty("report.graph",createGraph(graphType,entries));
    }

    @SneakyThrows
    private static BufferedImage createGraph(String graphType,Vector<AccountEntry> entries) {
        if ("Pie Chart".equals(graphType)) {
            return ChartReports.renderCategoryPieByFlag(entries, false, false);
        }
        if ("Graph".equals(graphType)) {
            return ChartReports.renderTimeSeriesChart(entries, false, false);
        }
        if ("Bar Chart".equals(graphType)) {
            return ChartReports.renderBarChart(entries, false, false);
        }
        if ("None".equals(graphType)) {
            return null;
        }
        throw new ChartException("Invalid graph type.");
    }

    private static void setTableData(JFreeReport report, TableModel tm) {
        // The query name given to setQuery must match the name registered with TableDataFactory
        // for the report to select this table.
        report.setDataFactory(new TableDataFactory("default", prepareTableModel(tm)));
        report.setQuery("default");
    }

    private static void setDateRange(JFreeReport report, final LocalDate start, final LocalDate end) {
        // Both dates are formatted with the session's current date format, read once per call.
        String dateFormat = UserSession.getDateFormat();
        report.setProperty("report.startDate", DateUtils.formatDate(start,dateFormat));
        report.setProperty("report.endDate", DateUtils.formatDate(end,dateFormat));
    }

    private static void setLandlordProperties(JFreeReport report, final Landlord landlord) {
        report.setProperty("report.landlord.name", landlord.getName());
        report.setProperty("report.landlord.address", landlord.getAddress());
        // City and state are joined with ", ", so Ames and IA give "Ames, IA"; a null part appears
        // as the text null.
        report.setProperty("report.landlord.cityAndState", landlord.getCity() + ", "
                + landlord.getState());
        report.setProperty("report.landlord.country", landlord.getCountry());
        report.setProperty("report.landlord.zip", landlord.getZip());
    }

    private static void setTitle(JFreeReport report, String title) {
        // Uses the key reportTitle, unlike the report.-prefixed keys the other setters write.
        report.setProperty("reportTitle", title);
    }

    private static TableModel prepareTableModel(TableModel model) {
        // Every table passes through TableModelUtils.copyWithSorting before it reaches the data
        // factory.
        return TableModelUtils.copyWithSorting(model);
    }

    static {
        log = LoggerFactory.getLogger(LandlordReportRunner.class);
    }
}
