/*
 * Builds JFreeReport check printouts and opens them in a print-preview window. The print entry
 * points (printCheck and both printChecksById overloads) all end in showPrintPreview. It reads the
 * check settings and each account's signature image, then hands them to buildReport. buildReport
 * parses the check report file, attaches a CheckDataFactory built from the checks and signatures,
 * restyles the fields from the settings, and adds five subreports in print order.
 * buildSampleReport reuses buildReport with one made-up check, the sample signature and
 * caller-supplied settings, and returns the report without showing it.
 */
package com.selnovik;

import com.drarara.core.data.SettingsCategory;

import java.awt.Image;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import lombok.SneakyThrows;

import org.jfree.report.Band;
import org.jfree.report.Element;
import org.jfree.report.JFreeReport;
import org.jfree.report.SubReport;
import org.jfree.report.modules.gui.base.PreviewFrame;
import org.jfree.report.style.ElementStyleKeys;
import org.jfree.report.style.FontDefinition;
import org.jfree.resourceloader.ResourceManager;
import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Builds JFreeReport check printouts. Field positions, font sizes and spacer heights come from the
 * check settings.
 */
public class CheckReportBuilder
{
  /**
   * The apply* helpers look these names up in the first Band of the parsed report's item band, so
   * each must name an element defined in Check/Check.xml.
   */
  private static final String CHECK_DATE_FIELD = "checkDate";
  private static final String PAYEE_NAME_FIELD = "payeeName";
  private static final String MEMO_FIELD = "memo";
  private static final String AMOUNT_FIELD = "amount";
  private static final String AMOUNT_IN_WORDS_FIELD = "amountInWords";
  private static final String SIGNATURE_IMAGE_FIELD = "signatureImage";
  private static final String LINE_ITEMS_FIELD = "lineItems";

  /**
   * Loaded through IconLoader.loadBytes for the sample report only; real printouts take signatures
   * from AccountDataService.
   */
  private static final String SIGNATURE_SAMPLE_PATH = "samples/signature.jpg";

  private static final Logger logger = LoggerFactory
      .getLogger(CheckReportBuilder.class);

  /**
   * Unlike the print path, this takes settings from the caller instead of PreferenceService, and
   * it neither loads stored signatures nor opens a preview.
   */
  public static JFreeReport buildSampleReport(
      Hashtable<String, String> settings)
  {
    List<Check> checkSet = new ArrayList<Check>();
    checkSet.add(createSampleCheck());
    return buildReport(checkSet, defaultSignatures(), settings);
  }

  /**
   * Sample signature is stored under account id -1.
   */
  private static HashMap<Integer, byte[]> defaultSignatures()
  {
    HashMap<Integer, byte[]> signatures = new HashMap<Integer, byte[]>();
    byte[] image = IconLoader.loadBytes(SIGNATURE_SAMPLE_PATH);
    signatures.put(-1, image);
    return signatures;
  }

  private static Check createSampleCheck()
  {
    Check sample = new Check();
    sample.setDate(DateUtils.today());
    sample.setNumber(100);
    sample.setPayeeName("Payee's Name");
    // Sample amount equals the sum of its line items: 12344644 + 1000 = 12345644.
    sample.setAmount(12345644L);
    sample.setMemo("The memo goes here");
    sample.addLineItem(new CheckLineItem(LocalDate.now(),
        "First line item", 12344644L));
    sample.addLineItem(new CheckLineItem(LocalDate.now(), "Second line item", 1000L));
    return sample;
  }

  private static HashMap<Integer, byte[]> loadSignatureImages(
      List<Check> checks)
  {
    HashMap<Integer, byte[]> images = new HashMap<Integer, byte[]>();
    // Builds a map from account id to signature bytes, covering every account that appears in the
    // given checks.
    for (Check check : checks)
    {
      // One service lookup per distinct account. Later checks on the same account reuse the stored
      // image, even a null one.
      if (images.containsKey(check.getAccountId()))
      {
        continue;
      }
      // Resolved inside the loop, so the lookup happens only for accounts not yet in the map.
      AccountDataService service = ServiceLocator
          .getInjector().getInstance(AccountDataService.class);
      byte[] image = service.getAccountDataBytes(check.getAccountId());
      images.put(check.getAccountId(), image);
    }
    return images;
  }

  /**
   * Settings are read from the CHECK category on every print, so setting changes take effect on
   * the next preview without rebuilding anything else.
   */
  private static JFreeReport buildReportForChecks(List<Check> checks)
  {
    PreferenceService preferenceService = ServiceLocator
        .getInjector().getInstance(PreferenceService.class);
    Hashtable<String, String> settings = preferenceService
        .getSettings(SettingsCategory.CHECK);
    return buildReport(checks, loadSignatureImages(checks), settings);
  }

  /**
   * Subreports are added to the item band in print order: check spacer, header 1, items 1,
   * line-items spacer, header 2, items 2. The header file is loaded twice, giving two independent
   * subreports.
   */
  public static JFreeReport buildReport(List<Check> checks,
      HashMap<Integer, byte[]> signatures,
      Hashtable<String, String> settings)
  {
    // All five report definitions are located up front; the header and line-items files are each
    // parsed twice further down.
    File checkFile = ReportHelper.findReportFile("Check/Check.xml");
    File lineItemsFile = ReportHelper
        .findReportFile("Check/CheckLineItems.xml");
    File checkSpacerFile = ReportHelper.findReportFile("Check/CheckSpacer.xml");
    File header = ReportHelper
        .findReportFile("Check/CheckLineItemsHeader.xml");
    File lineItemsSpacer = ReportHelper.findReportFile("Check/CheckLineItemsSpacer.xml");

    ResourceManager rm = new ResourceManager();
    // Default loaders must be registered before createDirectly can parse the report files.
    rm.registerDefaults();

    // The main report and the subreports below are given only query names, so every name passed to
    // setQuery has to be one this data factory can answer.
    CheckDataFactory checkTableModel = new CheckDataFactory(checks,
        signatures);
    JFreeReport report = (JFreeReport) rm.createDirectly(checkFile,
        JFreeReport.class).getResource();
    report.setDataFactory(checkTableModel);
    report.setQuery("Check");

    // Mutates the parsed report's element styles in place; the subreports added next are attached
    // to the item band and are not touched by these lookups.
    applyFieldStyles(report, settings);

    // The check spacer is added first, so its configured height is applied before any line-item
    // output.
    SubReport checkSpacer = (SubReport) rm.createDirectly(checkSpacerFile,
        SubReport.class).getResource();
    checkSpacer.setQuery("CheckSpacer");
    // Each subreport's input parameter is named the same as its query.
    checkSpacer.addInputParameter("CheckSpacer", "CheckSpacer");
    applySpacer(checkSpacer, settings);
    report.getItemBand().addSubReport(checkSpacer);

    SubReport lineItemsHeader1 = (SubReport) rm.createDirectly(header,
        SubReport.class).getResource();
    lineItemsHeader1.setQuery("CheckLineItemsHeader1");
    lineItemsHeader1.addInputParameter("CheckLineItemsHeader1",
        "CheckLineItemsHeader1");
    report.getItemBand().addSubReport(lineItemsHeader1);

    SubReport lineItems1 = (SubReport) rm.createDirectly(lineItemsFile,
        SubReport.class).getResource();
    lineItems1.setQuery("CheckLineItems1");
    lineItems1.addInputParameter("CheckLineItems1", "CheckLineItems1");
    report.getItemBand().addSubReport(lineItems1);

    SubReport spacer = (SubReport) rm.createDirectly(lineItemsSpacer,
        SubReport.class).getResource();
    spacer.setQuery("CheckLineItemsSpacer");
    spacer.addInputParameter("CheckLineItemsSpacer",
        "CheckLineItemsSpacer");
    // Unlike the two headers and the two item lists, this spacer's height is overridden from
    // settings, the same way as the check spacer above.
    applyLineItemsSpacer(spacer, settings);
    report.getItemBand().addSubReport(spacer);

    // Parsed again from the same header file rather than reusing lineItemsHeader1, so the second
    // block has its own query and parameter.
    SubReport lineItemsHeader2 = (SubReport) rm.createDirectly(header,
        SubReport.class).getResource();
    lineItemsHeader2.setQuery("CheckLineItemsHeader2");
    lineItemsHeader2.addInputParameter("CheckLineItemsHeader2",
        "CheckLineItemsHeader2");
    report.getItemBand().addSubReport(lineItemsHeader2);

    SubReport lineItems2 = (SubReport) rm.createDirectly(lineItemsFile,
        SubReport.class).getResource();
    lineItems2.setQuery("CheckLineItems2");
    lineItems2.addInputParameter("CheckLineItems2", "CheckLineItems2");
    report.getItemBand().addSubReport(lineItems2);

    return report;
  }

  /**
   * Looks in the subreport's report header, not its item band, for the element named
   * checkLineItemsSpacer.
   */
  private static void applyLineItemsSpacer(SubReport spacer, Hashtable<String, String> settings)
  {
    Band report = spacer.getReportHeader();
    Element spacerElement = report.getElement("checkLineItemsSpacer");
    // The spacer height is applied as the element's Y position, pushing the following content down
    // by that amount.
    spacerElement.getStyle().setStyleProperty(ElementStyleKeys.POS_Y,
        SettingsParser.getFloatSetting(settings, "check.lineItems.spacer.height"));
  }

  private static void applySpacer(SubReport checkSpacer, Hashtable<String, String> settings)
  {
    Band report = checkSpacer.getReportHeader();
    Element spacerElement = report.getElement("checkSpacer");
    spacerElement.getStyle().setStyleProperty(ElementStyleKeys.POS_Y,
        SettingsParser.getFloatSetting(settings, "check.spacer.height"));
  }

  /**
   * The five text fields get a position and a font size. The signature image gets a position and a
   * fixed size. The line-items field gets only a position, so it keeps the size defined in the
   * report file.
   */
  private static void applyFieldStyles(JFreeReport report, Hashtable<String, String> settings)
  {
    applyTextStyle(
        report,
        settings,
        CHECK_DATE_FIELD,
        "check.date.x",
        "check.date.y",
        "check.date.fontSize");
    applyTextStyle(
        report,
        settings,
        PAYEE_NAME_FIELD,
        "check.payeeName.x",
        "check.payeeName.y",
        "check.payeeName.fontSize");
    applyTextStyle(report, settings, MEMO_FIELD, "check.memo.x",
        "check.memo.y", "check.memo.fontSize");
    applyTextStyle(report, settings, AMOUNT_FIELD, "check.amount.x",
        "check.amount.y", "check.amount.fontSize");
    applyTextStyle(
        report,
        settings,
        AMOUNT_IN_WORDS_FIELD,
        "check.amountInWords.x",
        "check.amountInWords.y",
        "check.amountInWords.fontSize");
    applyPositionStyle(report, settings, SIGNATURE_IMAGE_FIELD,
        "check.signatureImage.x", "check.signatureImage.y");
    applySizeStyle(report, settings, SIGNATURE_IMAGE_FIELD,
        "check.signatureImage.width", "check.signatureImage.height");
    applyPositionStyle(report, settings, LINE_ITEMS_FIELD,
        "check.lineItems.x", "check.lineItems.y");
  }

  /**
   * Width and height are copied to the min and max keys as well, pinning the element to exactly
   * that size.
   */
  private static void applySizeStyle(JFreeReport report,
      Hashtable<String, String> settings, String field, String widthKey,
      String heightKey)
  {
    // The local variable names in this helper and the next two are reused from one field, but each
    // helper styles whatever field name it is given.
    Band bandElement = report.getItemBand();
    // Expects the item band's first element to be a Band containing the named field.
    Element signatureElement = ((Band) bandElement.getElement(0))
        .getElement(field);

    // Both values are read before any style is set, so the element is resized with one consistent
    // pair of settings.
    float width = SettingsParser.getFloatSetting(settings, widthKey);
    float height = SettingsParser.getFloatSetting(settings, heightKey);

    signatureElement.getStyle().setStyleProperty(ElementStyleKeys.WIDTH,
        width);
    signatureElement.getStyle().setStyleProperty(
        ElementStyleKeys.MIN_WIDTH, width);
    signatureElement.getStyle().setStyleProperty(
        ElementStyleKeys.MAX_WIDTH, width);
    signatureElement.getStyle().setStyleProperty(
        ElementStyleKeys.HEIGHT, height);
    signatureElement.getStyle().setStyleProperty(
        ElementStyleKeys.MIN_HEIGHT, height);
    signatureElement.getStyle().setStyleProperty(
        ElementStyleKeys.MAX_HEIGHT, height);
  }

  private static void applyPositionStyle(JFreeReport report,
      Hashtable<String, String> settings, String field, String xKey, String yKey)
  {
    Band bandElement = report.getItemBand();
    Element signatureElement = ((Band) bandElement.getElement(0))
        .getElement(field);

    // Positions are read as floats in the report's own units, straight from the settings keys
    // passed in by applyFieldStyles.
    signatureElement.getStyle().setStyleProperty(ElementStyleKeys.POS_X,
        SettingsParser.getFloatSetting(settings, xKey));
    signatureElement.getStyle().setStyleProperty(ElementStyleKeys.POS_Y,
        SettingsParser.getFloatSetting(settings, yKey));
  }

  private static void applyTextStyle(JFreeReport report,
      Hashtable<String, String> settings, String field, String xKey, String yKey,
      String sizeKey)
  {
    Band bandElement = report.getItemBand();
    Element checkDateElement = ((Band) bandElement.getElement(0))
        .getElement(field);

    checkDateElement.getStyle().setStyleProperty(ElementStyleKeys.POS_X,
        SettingsParser.getFloatSetting(settings, xKey));
    checkDateElement.getStyle().setStyleProperty(ElementStyleKeys.POS_Y,
        SettingsParser.getFloatSetting(settings, yKey));

    // Font name and bold/italic/underline/strike flags come from the report file; only the size
    // comes from settings.
    FontDefinition font = checkDateElement.getStyle()
        .getFontDefinitionProperty();
    // The size setting is read as an int, unlike the float positions, because FontDefinition takes
    // an integer point size.
    FontDefinition fontDef = new FontDefinition(font.getFontName(),
        SettingsParser.getIntSetting(settings, sizeKey),
        font.isBold(), font.isItalic(), font.isUnderline(),
        font.isStrikeThrough());

    // fit the element height to the chosen font size
    int height = UiUtil.getMainFrame()
        .getFontMetrics(fontDef.getFont()).getHeight();
    // One unit of slack over the font's line height, e.g. 15 becomes 16. Reading the metrics
    // requires the main frame to exist.
    height++;

    // Only the height and minimum height are fixed here; the width stays whatever the report file
    // defines.
    checkDateElement.getStyle().setStyleProperty(ElementStyleKeys.HEIGHT,
        (float) height);
    checkDateElement.getStyle().setStyleProperty(
        ElementStyleKeys.MIN_HEIGHT, (float) height);
    checkDateElement.getStyle().setFontDefinitionProperty(fontDef);
  }

  /**
   * Fetches all checks for the ids in one service call before sorting them.
   */
  private static List<Check> loadSortedChecks(int[] ids)
  {
    CheckService cds = ServiceLocator.getInjector().getInstance(
        CheckService.class);

    List<Check> checks = cds.getChecks(ids);
    // Print order follows CheckDateComparator, not the order of the given ids.
    Collections.sort(checks, new CheckDateComparator());
    return checks;
  }

  /**
   * Wraps the single id in a one-element array so single and batch printing share loadSortedChecks
   * and its date sort.
   */
  public static void printChecksById(int checkId)
  {
    printChecksById(new int[] { checkId });
  }

  /**
   * Prints the given Check object as-is; no reload by id and no sort, unlike printChecksById.
   */
  public static void printCheck(Check check)
  {
    // Copied into an ArrayList because Arrays.asList returns a fixed-size list.
    showPrintPreview(new ArrayList<Check>(Arrays.asList(check)));
  }

  public static void printChecksById(int[] ids)
  {
    showPrintPreview(loadSortedChecks(ids));
  }

  /**
   * Any failure while building or showing the preview is logged and rethrown as
   * DataException.
   */
  @SneakyThrows
  public static void showPrintPreview(List<Check> checks)
  {
    // Building the report, loading the window icon and showing the frame all sit in one try block,
    // so a failure in any of them ends in the same catch.
    try
    {
      JFreeReport report = buildReportForChecks(checks);
      PreviewFrame preview = new PreviewFrame(report);
      Image image = IconLoader
          .loadImage("icons/selnoVik16x16icon.jpg");

      preview.setIconImage(image);
      // pack sizes the frame to its preferred size before it is shown.
      preview.pack();
      preview.setVisible(true);
    }
    catch (Exception e)
    {
      // The original exception and its stack trace are kept only in this log entry; the
      // DataException thrown next carries just a fixed code and message.
      logger.error(e.getMessage(), e);
      throw new DataException("1704140551pm",
          "Error loading and printing the checks.");
    }
  }
}
