/*
 * Holds the settings for a landlord package run: which landlords it covers, how it is delivered,
 * which reports to include, the email text, and twelve numbered report slots. Each slot has a
 * report type, and depending on the slot also a chart, a date range or a status. Every setting is
 * a plain field with a getter and setter, and setDefatultSettings fills them all at once. Until it
 * runs, the email fields are empty and every report type, chart, status and date is null, although
 * every include flag is already true. Selections are stored as option text taken from the public
 * arrays by the index constants.
 */
package com.drarara.core.data.automation.automations;

import com.selnovik.DateUtils;
import com.drarara.core.data.automation.Automation;

import org.joda.time.LocalDate;

/**
 * Identity comes from fixed values: getAutomationID always returns 1, and the name and description
 * are string literals, so every instance reports the same ones.
 */
public class LandlordPackageAutomation extends Automation {

    /**
     * Each index constant picks an entry from an option array below: ALL_LANDLORDS_INDEX 0 and
     * SPECIFIED_LANDLORD_INDEX 1 from landlordOptions, PRINT_DELIVERY_INDEX 0 and
     * EMAIL_DELIVERY_INDEX 1 from deliveryOptions, and ALWAYS_INCLUDE_INDEX 0 and
     * ONLY_IF_DATA_INDEX 1 from inclusionOptions. Reordering an array breaks these pairings.
     */
    public static final int SPECIFIED_LANDLORD_INDEX = 1;
    public static final int ALL_LANDLORDS_INDEX = 0;
    public static final int EMAIL_DELIVERY_INDEX = 1;
    public static final int PRINT_DELIVERY_INDEX = 0;
    public static final int ONLY_IF_DATA_INDEX = 1;
    public static final int ALWAYS_INCLUDE_INDEX = 0;
    public static final int ENABLED_INDEX = 1;

    @Override
    public int getAutomationID() {
        return 1;
    }

    @Override
    public String getName() {
        return "Landlord Package";
    }

    @Override
    public String getDescription() {
        return "Create all the documents. checks, and so on for all your Landlords in one step.";
    }

    /**
     * The option arrays are public and static, so every instance shares them. The selection fields
     * store the chosen element's text rather than its index, so a stored selection equals an
     * option only while that option's text stays as it was when chosen.
     */
    public static String[] landlordOptions = {"All Current Landlords", "Specified Landlord"};
    public static String[] deliveryOptions = {"Print", "Email when possible otherwise print"};
    public static String[] inclusionOptions = {"Always include selected reports", "Only include selected reports if they have data"};

    /**
     * The field initialisers already pick entry 0 of each array, the same choices
     * setDefatultSettings makes, so a fresh instance has valid selection text before any defaults
     * are applied.
     */
    private String landlordSelection = landlordOptions[0];

    private String deliveryMethod = deliveryOptions[0];

    private String reportInclusion = inclusionOptions[0];

    /**
     * Starts at -1 and is reset to -1 by setDefatultSettings together with the all-landlords
     * choice. Nothing in this class ties it to landlordSelection, so a caller who picks the
     * specified-landlord option must set the id separately.
     */
    private int landlordId = -1;

    private String emailSubject = "";

    private String emailBody = "";

    /**
     * The twelve slots do not share one shape: slot 1 has a type and a date range; slots 2 to 4
     * also have a chart; slots 5 and 6 have a type and chart with no dates; slot 7 has a type,
     * chart and dates; slot 8 has only a type; slots 9 to 11 have a type and dates; slot 12 has a
     * type and a status.
     */
    private boolean includeFirstReport = true;
    /**
     * Type, chart, status and date fields have no initialiser, so they stay null until
     * setDefatultSettings or a setter assigns them. Dereferencing one before then throws
     * NullPointerException.
     */
    private String firstReportType;
    private LocalDate firstReportStart;
    private LocalDate firstReportEnd;

    private boolean includeSecondReport = true;
    private String secondReportType;
    private String secondReportChart;
    private LocalDate secondReportStart;
    private LocalDate secondReportEnd;

    private boolean includeThirdReport = true;
    private String thirdReportType;
    private String thirdReportChart;
    private LocalDate thirdReportStart;
    private LocalDate thirdReportEnd;

    private boolean includeFourthReport = true;
    private String fourthReportType;
    private String fourthReportChart;
    private LocalDate fourthReportStart;
    private LocalDate fourthReportEnd;

    private boolean includeFifthReport = true;
    private String fifthReportType;
    private String fifthReportChart;

    private boolean includeSixthReport = true;
    private String sixthReportType;
    private String sixthReportChart;

    private boolean includeSeventhReport = true;
    private String seventhReportType;
    private String seventhReportChart;
    private LocalDate seventhReportStart;
    private LocalDate seventhReportEnd;

    private boolean includeEighthReport = true;
    private String eighthReportType;

    private boolean includeNinthReport = true;
    private String ninthReportType;
    private LocalDate ninthReportStart;
    private LocalDate ninthReportEnd;

    private boolean includeTenthReport = true;
    private String tenthReportType;
    private LocalDate tenthReportStart;
    private LocalDate tenthReportEnd;

    private boolean includeEleventhReport = true;
    private String eleventhReportType;
    private LocalDate eleventhReportStart;
    private LocalDate eleventhReportEnd;

    private boolean includeTwelfthReport = true;
    private String twelfthReportType;
    private String twelfthReportStatus;

    /**
     * The accessors store and return values exactly as given, with no validation. A selection
     * setter accepts any string, not only the option texts, and no setter checks that a range's
     * start comes before its end.
     */
    public String getLandlordSelection() {
        return landlordSelection;
    }

    public void setLandlordSelection(String landlordSelection) {
        this.landlordSelection = landlordSelection;
    }

    public String getDeliveryMethod() {
        return deliveryMethod;
    }

    public void setDeliveryMethod(String deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    /**
     * Boolean accessors in this class use the get prefix rather than is, for every include flag.
     */
    public boolean getIncludeFirstReport() {
        return includeFirstReport;
    }

    public void setIncludeFirstReport(boolean includeFirstReport) {
        this.includeFirstReport = includeFirstReport;
    }

    public String getFirstReportType() {
        return firstReportType;
    }

    public void setFirstReportType(String firstReportType) {
        this.firstReportType = firstReportType;
    }

    public LocalDate getFirstReportStart() {
        return firstReportStart;
    }

    public void setFirstReportStart(LocalDate firstReportStart) {
        this.firstReportStart = firstReportStart;
    }

    public LocalDate getFirstReportEnd() {
        return firstReportEnd;
    }

    public void setFirstReportEnd(LocalDate firstReportEnd) {
        this.firstReportEnd = firstReportEnd;
    }

    public boolean getIncludeSecondReport() {
        return includeSecondReport;
    }

    public void setIncludeSecondReport(boolean includeSecondReport) {
        this.includeSecondReport = includeSecondReport;
    }

    public String getSecondReportType() {
        return secondReportType;
    }

    public void setSecondReportType(String secondReportType) {
        this.secondReportType = secondReportType;
    }

    public String getSecondReportChart() {
        return secondReportChart;
    }

    public void setSecondReportChart(String secondReportChart) {
        this.secondReportChart = secondReportChart;
    }

    public LocalDate getSecondReportStart() {
        return secondReportStart;
    }

    public void setSecondReportStart(LocalDate secondReportStart) {
        this.secondReportStart = secondReportStart;
    }

    public LocalDate getSecondReportEnd() {
        return secondReportEnd;
    }

    public void setSecondReportEnd(LocalDate secondReportEnd) {
        this.secondReportEnd = secondReportEnd;
    }

    public boolean getIncludeThirdReport() {
        return includeThirdReport;
    }

    public void setIncludeThirdReport(boolean includeThirdReport) {
        this.includeThirdReport = includeThirdReport;
    }

    public String getThirdReportType() {
        return thirdReportType;
    }

    public void setThirdReportType(String thirdReportType) {
        this.thirdReportType = thirdReportType;
    }

    public String getThirdReportChart() {
        return thirdReportChart;
    }

    public void setThirdReportChart(String thirdReportChart) {
        this.thirdReportChart = thirdReportChart;
    }

    public LocalDate getThirdReportStart() {
        return thirdReportStart;
    }

    public void setThirdReportStart(LocalDate thirdReportStart) {
        this.thirdReportStart = thirdReportStart;
    }

    public LocalDate getThirdReportEnd() {
        return thirdReportEnd;
    }

    public void setThirdReportEnd(LocalDate thirdReportEnd) {
        this.thirdReportEnd = thirdReportEnd;
    }

    public boolean getIncludeFourthReport() {
        return includeFourthReport;
    }

    public void setIncludeFourthReport(boolean includeFourthReport) {
        this.includeFourthReport = includeFourthReport;
    }

    public String getFourthReportType() {
        return fourthReportType;
    }

    public void setFourthReportType(String fourthReportType) {
        this.fourthReportType = fourthReportType;
    }

    public String getFourthReportChart() {
        return fourthReportChart;
    }

    public void setFourthReportChart(String fourthReportChart) {
        this.fourthReportChart = fourthReportChart;
    }

    public LocalDate getFourthReportStart() {
        return fourthReportStart;
    }

    public void setFourthReportStart(LocalDate fourthReportStart) {
        this.fourthReportStart = fourthReportStart;
    }

    public LocalDate getFourthReportEnd() {
        return fourthReportEnd;
    }

    public void setFourthReportEnd(LocalDate fourthReportEnd) {
        this.fourthReportEnd = fourthReportEnd;
    }

    public boolean getIncludeFifthReport() {
        return includeFifthReport;
    }

    public void setIncludeFifthReport(boolean includeFifthReport) {
        this.includeFifthReport = includeFifthReport;
    }

    public String getFifthReportType() {
        return fifthReportType;
    }

    public void setFifthReportType(String fifthReportType) {
        this.fifthReportType = fifthReportType;
    }

    public String getFifthReportChart() {
        return fifthReportChart;
    }

    public void setFifthReportChart(String fifthReportChart) {
        this.fifthReportChart = fifthReportChart;
    }

    public boolean getIncludeSixthReport() {
        return includeSixthReport;
    }

    public void setIncludeSixthReport(boolean includeSixthReport) {
        this.includeSixthReport = includeSixthReport;
    }

    public String getSixthReportType() {
        return sixthReportType;
    }

    public void setSixthReportType(String sixthReportType) {
        this.sixthReportType = sixthReportType;
    }

    public String getSixthReportChart() {
        return sixthReportChart;
    }

    public void setSixthReportChart(String sixthReportChart) {
        this.sixthReportChart = sixthReportChart;
    }

    public boolean getIncludeSeventhReport() {
        return includeSeventhReport;
    }

    public void setIncludeSeventhReport(boolean includeSeventhReport) {
        this.includeSeventhReport = includeSeventhReport;
    }

    public String getSeventhReportType() {
        return seventhReportType;
    }

    public void setSeventhReportType(String seventhReportType) {
        this.seventhReportType = seventhReportType;
    }

    public String getSeventhReportChart() {
        return seventhReportChart;
    }

    public void setSeventhReportChart(String seventhReportChart) {
        this.seventhReportChart = seventhReportChart;
    }

    public LocalDate getSeventhReportStart() {
        return seventhReportStart;
    }

    public void setSeventhReportStart(LocalDate seventhReportStart) {
        this.seventhReportStart = seventhReportStart;
    }

    public LocalDate getSeventhReportEnd() {
        return seventhReportEnd;
    }

    public void setSeventhReportEnd(LocalDate seventhReportEnd) {
        this.seventhReportEnd = seventhReportEnd;
    }

    public boolean getIncludeEighthReport() {
        return includeEighthReport;
    }

    public void setIncludeEighthReport(boolean includeEighthReport) {
        this.includeEighthReport = includeEighthReport;
    }

    public String getEighthReportType() {
        return eighthReportType;
    }

    public void setEighthReportType(String eighthReportType) {
        this.eighthReportType = eighthReportType;
    }

    public boolean getIncludeNinthReport() {
        return includeNinthReport;
    }

    public void setIncludeNinthReport(boolean includeNinthReport) {
        this.includeNinthReport = includeNinthReport;
    }

    public String getNinthReportType() {
        return ninthReportType;
    }

    public void setNinthReportType(String ninthReportType) {
        this.ninthReportType = ninthReportType;
    }

    public LocalDate getNinthReportStart() {
        return ninthReportStart;
    }

    public void setNinthReportStart(LocalDate ninthReportStart) {
        this.ninthReportStart = ninthReportStart;
    }

    public LocalDate getNinthReportEnd() {
        return ninthReportEnd;
    }

    public void setNinthReportEnd(LocalDate ninthReportEnd) {
        this.ninthReportEnd = ninthReportEnd;
    }

    public boolean getIncludeTenthReport() {
        return includeTenthReport;
    }

    public void setIncludeTenthReport(boolean includeTenthReport) {
        this.includeTenthReport = includeTenthReport;
    }

    public String getTenthReportType() {
        return tenthReportType;
    }

    public void setTenthReportType(String tenthReportType) {
        this.tenthReportType = tenthReportType;
    }

    public LocalDate getTenthReportStart() {
        return tenthReportStart;
    }

    public void setTenthReportStart(LocalDate tenthReportStart) {
        this.tenthReportStart = tenthReportStart;
    }

    public LocalDate getTenthReportEnd() {
        return tenthReportEnd;
    }

    public void setTenthReportEnd(LocalDate tenthReportEnd) {
        this.tenthReportEnd = tenthReportEnd;
    }

    public boolean getIncludeEleventhReport() {
        return includeEleventhReport;
    }

    public void setIncludeEleventhReport(boolean includeEleventhReport) {
        this.includeEleventhReport = includeEleventhReport;
    }

    public String getEleventhReportType() {
        return eleventhReportType;
    }

    public void setEleventhReportType(String eleventhReportType) {
        this.eleventhReportType = eleventhReportType;
    }

    public LocalDate getEleventhReportStart() {
        return eleventhReportStart;
    }

    public void setEleventhReportStart(LocalDate eleventhReportStart) {
        this.eleventhReportStart = eleventhReportStart;
    }

    public LocalDate getEleventhReportEnd() {
        return eleventhReportEnd;
    }

    public void setEleventhReportEnd(LocalDate eleventhReportEnd) {
        this.eleventhReportEnd = eleventhReportEnd;
    }

    public boolean getIncludeTwelfthReport() {
        return includeTwelfthReport;
    }

    public void setIncludeTwelfthReport(boolean includeTwelfthReport) {
        this.includeTwelfthReport = includeTwelfthReport;
    }

    public String getTwelfthReportType() {
        return twelfthReportType;
    }

    public void setTwelfthReportType(String twelfthReportType) {
        this.twelfthReportType = twelfthReportType;
    }

    public String getTwelfthReportStatus() {
        return twelfthReportStatus;
    }

    public void setTwelfthReportStatus(String twelfthReportStatus) {
        this.twelfthReportStatus = twelfthReportStatus;
    }

    public int getLandlordId() {
        return landlordId;
    }

    public void setLandlordId(int landlordId) {
        this.landlordId = landlordId;
    }

    public String getEmailSubject() {
        return emailSubject;
    }

    /**
     * The subject and body setters replace the whole text with any string, including null.
     */
    public void setEmailSubject(String subject) {
        emailSubject = subject;
    }

    public String getEmailBody() {
        return emailBody;
    }

    public void setEmailBody(String body) {
        emailBody = body;
    }

    public String getReportInclusion() {
        return reportInclusion;
    }

    public void setReportInclusion(String inclusion) { reportInclusion = inclusion;}

    /**
     * Overwrites every setting on this object, including any value a caller already changed. Each
     * date is recomputed from LocalDate.now() at the moment of the call, so calling it in a later
     * month moves every range forward. The constructor does not call it, so a caller that wants
     * defaults must call it after creating the object.
     */
    @Override
    public void setDefatultSettings() {
        // Selection text comes through the index constants, so each stored value is exactly an
        // element of its array.
        landlordSelection = landlordOptions[ALL_LANDLORDS_INDEX];
        landlordId = -1;
        deliveryMethod = deliveryOptions[PRINT_DELIVERY_INDEX];
        reportInclusion = inclusionOptions[ALWAYS_INCLUDE_INDEX];
        emailSubject = "Landlord Report Package";
        emailBody = "Please find attached your Landlord Report Package as requested.";
        // Every include flag is set back to true, so a reset re-enables any report the caller had
        // turned off.
        includeFirstReport = true;
        firstReportType = "Profit & Loss";
        // Slots 1 to 4 share one range derived from LocalDate.now().minusMonths(1), a date in the
        // month before today, which is passed to DateUtils.firstDayOfMonth and lastDayOfMonth.
        // Joda's minusMonths keeps the result inside the previous month even at a month's end: on
        // the 31st of a month that follows a 30-day month it gives the 30th.
        firstReportStart = DateUtils.firstDayOfMonth(LocalDate.now().minusMonths(1));
        firstReportEnd = DateUtils.lastDayOfMonth(LocalDate.now().minusMonths(1));
        includeSecondReport = true;
        secondReportType = "Accounting Report";
        secondReportChart = "None";
        secondReportStart = DateUtils.firstDayOfMonth(LocalDate.now().minusMonths(1));
        secondReportEnd = DateUtils.lastDayOfMonth(LocalDate.now().minusMonths(1));
        includeThirdReport = true;
        // Slots 3 and 4 receive the same type, chart and range, so after a reset they differ only
        // in slot number; slot 2 has the same type but its chart is None.
        thirdReportType = "Accounting Report";
        thirdReportChart = "Pie Chart";
        thirdReportStart = DateUtils.firstDayOfMonth(LocalDate.now().minusMonths(1));
        thirdReportEnd = DateUtils.lastDayOfMonth(LocalDate.now().minusMonths(1));
        includeFourthReport = true;
        fourthReportType = "Accounting Report";
        fourthReportChart = "Pie Chart";
        fourthReportStart = DateUtils.firstDayOfMonth(LocalDate.now().minusMonths(1));
        fourthReportEnd = DateUtils.lastDayOfMonth(LocalDate.now().minusMonths(1));
        includeFifthReport = true;
        // Slots 5 and 6 get the same report type with different charts, and since they have no
        // date fields they carry no range.
        fifthReportType = "Late Accounting Entries Report";
        fifthReportChart = "None";
        includeSixthReport = true;
        sixthReportType = "Late Accounting Entries Report";
        sixthReportChart = "Pie Chart";
        includeSeventhReport = true;
        seventhReportType = "Cashflow Report";
        seventhReportChart = "Bar Chart";
        // Slot 7's start is firstDayOfCurrentMonth() moved back one year, while its end comes from
        // the previous month. Taking the helpers at their names, running in month M gives a range
        // from month M of the prior year through month M-1, which is twelve whole months ending
        // before the current one.
        seventhReportStart = DateUtils.firstDayOfCurrentMonth().minusYears(1);
        seventhReportEnd = DateUtils.lastDayOfMonth(LocalDate.now().minusMonths(1));
        includeEighthReport = true;
        eighthReportType = "Vacancy Report";
        includeNinthReport = true;
        ninthReportType = "Lease Expiration Report";
        // Slot 9 looks forward: its start comes from the current month and its end from the month
        // three months ahead, so running in month M covers months M through M+3. plusMonths clamps
        // the day, so running on a 31st still lands inside that later month.
        ninthReportStart = DateUtils.firstDayOfCurrentMonth();
        ninthReportEnd = DateUtils.lastDayOfMonth(LocalDate.now().plusMonths(3));
        includeTenthReport = true;
        tenthReportType = "Rent Roll Report";
        // Slots 10 and 11 both cover only the current month, using the two current-month helpers.
        tenthReportStart = DateUtils.firstDayOfCurrentMonth();
        tenthReportEnd = DateUtils.lastDayOfCurrentMonth();
        includeEleventhReport = true;
        eleventhReportType = "Security Deposits Report";
        eleventhReportStart = DateUtils.firstDayOfCurrentMonth();
        eleventhReportEnd = DateUtils.lastDayOfCurrentMonth();
        includeTwelfthReport = true;
        // Slot 12 has no dates; its status is set to the literal Current.
        twelfthReportType = "List of Tenants Report";
        twelfthReportStatus = "Current";
    }
}
