/*
 * Collects mortgage inputs (amount, interest rate, term, first payment month and year, country,
 * report title) and drives the owning AmortizationView. Calculate validates the inputs, asks the
 * view to recalculate and marks the table as calculated; Print and Email refuse to run until that
 * has happened. Both build a report from a template, filled with the view's table model, the
 * formatted inputs and the chart image the view supplies through setChartImage. Print then opens a
 * preview window and Email hands the report to EmailSender. The calculation state is what links a
 * successful calculate to later print and email calls.
 */
package com.selnovik;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.FormSpecs;
import com.drarara.ui.UiContext;

import java.awt.BorderLayout;
import java.awt.image.BufferedImage;
import java.util.Calendar;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.jfree.report.JFreeReport;
import org.jfree.report.TableDataFactory;
import org.jfree.report.modules.gui.base.PreviewFrame;
import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AmortizationPanel2 extends JPanel {
  @SuppressWarnings("unused")
  private static Logger log = LoggerFactory.getLogger(AmortizationPanel2.class);

  /**
   * calculationState holds one of these two values; only a calculate that passes validation sets
   * it to calculated, and reset or a failed calculate sets it back.
   */
  private static final int STATE_NOT_CALCULATED = 0;
  private static final int STATE_CALCULATED = 1;
  
  private PopupTextField mortgageAmount = new PopupTextField();
  private PopupTextField interestRate = new PopupTextField();
  private PopupTextField termYears = new PopupTextField();
  private BaseComboBox<String> firstPaymentMonth = new BaseComboBox<String>(DateUtils.getShortMonthNames());
  private BaseComboBox<String> country = new BaseComboBox<String>(new String[] {"Canada", "United-States"});
  private YearComboBox yearField = new YearComboBox();
  JButton calculateButton = new JButton("Calculate");
  JButton printButton = new JButton("Print");
  JButton emailButton = new JButton("Email");
  private PopupTextField reportTitle = new PopupTextField();
  private AmortizationView view;
  /**
   * Set by the view after each chart is drawn and placed in the report's graph property; null
   * until the first calculation.
   */
  private BufferedImage chartImage = null;
  private int calculationState = STATE_NOT_CALCULATED;

  public AmortizationPanel2(AmortizationView table, UiContext context) {
    ButtonIcons.styleButton(calculateButton, "analysisWorkArea/calculate");

    // Thirteen columns: a right-aligned label column, then six 65px field columns with a 10dlu gap
    // before each; the row spec is empty because the builder appends rows as it goes.
    FormLayout formLayout = new FormLayout("right:65dlu, 10dlu, 65px, 10dlu, 65px, 10dlu, 65px, 10dlu, 65px, 10dlu, 65px, 10dlu, 65px",
                                           "");
    DefaultFormBuilder builder = new DefaultFormBuilder(formLayout);
    setLayout(new BorderLayout(0, 0));
    firstPaymentMonth.setMaximumRowCount(15);
    ButtonIcons.styleButton(printButton, "print");
    ButtonIcons.styleButton(emailButton, "email");
    reportTitle.setText("Amortization Table");

    builder.appendRow(FormSpecs.LINE_GAP_ROWSPEC);
    builder.nextLine();
    // A span of 11 covers columns 3 to 13, so the title field stretches across every column after
    // its label and gap.
    builder.append("Report Title", reportTitle, 11);
    builder.nextLine();
    builder.append("Mortgage Amount", mortgageAmount, 3);
    builder.append("Interest (%)", interestRate);
    builder.append("Term (years)", termYears);
    builder.nextLine();
    builder.append("First Payment Due", firstPaymentMonth, yearField);
    builder.append("Country", country, 3);
    builder.nextLine();
    builder.append("", calculateButton);
    builder.append(printButton);
    builder.append(emailButton);
    builder.nextLine();
    builder.appendRow(FormSpecs.LINE_GAP_ROWSPEC);

    JPanel panel = builder.getPanel();
    panel.setBackground(UiColors.BACKGROUND);
    add(panel);

    view = table;

    // Preselects the current month and year so a first payment date is always set.
    initDefaultDate();

    // One listener instance serves all three buttons and tells them apart by event source.
    AmortizationActionListener listener = new AmortizationActionListener(this, context);
    calculateButton.addActionListener(listener);
    printButton.addActionListener(listener);
    emailButton.addActionListener(listener);
  }
  
  protected void setChartImage(BufferedImage image) {
    chartImage = image;
  }

  protected LocalDate getFirstPaymentDate() {
    int year = yearField.getYear();
    // The combo index is zero-based, so index 0 becomes month 1 (January); the day is always the
    // 1st.
    int month = firstPaymentMonth.getSelectedIndex()+1;
    return new LocalDate(year, month, 1);
  }

  private void initDefaultDate() {
    Calendar calendar = Calendar.getInstance();
    // Calendar.MONTH is zero-based as well, so it can be used directly as the combo index.
    int month = calendar.get(Calendar.MONTH);
    int year = calendar.get(Calendar.YEAR);

    firstPaymentMonth.setSelectedIndex(month);
    yearField.setYear(year);
  }

  /**
   * Returns the print and email buttons to their normal icons and forces a new calculation before
   * the next print or email.
   */
  public void reset() {
    ButtonIcons.applyNormalIcon(printButton);
    ButtonIcons.applyNormalIcon(emailButton);
    
    calculationState = STATE_NOT_CALCULATED;
  }
  
  /**
   * Binds the template's default query to the view's table model and fills the header properties
   * from the inputs. The amount goes through getMortgageAmount, so separators are stripped before
   * formatting. Rate and term are shown as typed with a suffix, for example 5.25% and 25 Years.
   */
  private JFreeReport createReport() {
    JFreeReport masterReport = ReportHelper.loadReport("AmortizationReport.xml");
    masterReport.setDataFactory(new TableDataFactory("default", view.getTableModel()));
    masterReport.setQuery("default");
    masterReport.setProperty("report.mortgageAmount", MoneyUtils.formatText(getMortgageAmount()));
    masterReport.setProperty("report.interestRate", interestRate.getText()+"%");
    masterReport.setProperty("report.term", termYears.getText() + " Years");
    masterReport.setProperty("report.graph", chartImage);
    ReportHelper.setReportLogo(masterReport);
    masterReport.setProperty("reportTitle", reportTitle.getText());
    return masterReport;
  }

  void printTable() {
    if (calculationState == STATE_NOT_CALCULATED) {
      MessageDialogs.showError("The Amortization table needs to be calcuated (or re-calculated) before it can be printed.", "Error Printing Table");
    } else {
      UiUtil.clearBusy();

      JFreeReport masterReport = createReport();
      // A null report from the template loader ends the action with nothing shown.
      if (masterReport == null) {
        return;
      }
      PreviewFrame preview = new PreviewFrame(masterReport);
      preview.setIconImage(IconLoader.loadImage("icons/selnoVik16x16icon.jpg"));
      preview.pack();
      UiUtil.restoreCursorIfIdle();
      preview.setVisible(true);
    }
  }

  void email(UiContext context) {
    if (calculationState == STATE_NOT_CALCULATED) {
      MessageDialogs.showError("The Amortization table needs to be calcuated (or re-calculated) before it can be emailed.", "Error Emailing Table");
    } else {
      UiUtil.clearBusy();
      JFreeReport masterReport = createReport();
      
      if (masterReport == null) {
        return;
      }
      EmailSender.emailReport(masterReport, reportTitle.getText(), context);
      UiUtil.restoreCursorIfIdle();
    }
  }

  /**
   * On invalid input the print and email buttons lose their ready icons and the state drops back
   * to not calculated, so the table on screen can't be printed or emailed until a calculation
   * succeeds.
   */
  void calculate() {
    if (!validateInputs()) {
      ButtonIcons.applyNormalIcon(printButton);
      ButtonIcons.applyNormalIcon(emailButton);
      
      calculationState = STATE_NOT_CALCULATED;
      return;
    }
    // Only reached after validateInputs, which is what lets recalculate parse the field texts
    // without checks of its own.
    view.recalculate();
    printButton.setIcon(IconLoader.loadIcon("buttons/reportWorkArea/printCanDo.jpg"));
    emailButton.setIcon(IconLoader.loadIcon("buttons/reportWorkArea/emailCanDo.jpg"));
    
    calculationState = STATE_CALCULATED;
  }

  public String getMortgageAmount() {
    // Spaces and commas are removed, so "250,000" and "250 000" both become "250000"; recalculate
    // parses this string.
    return mortgageAmount.getText().replaceAll(" ", "").replaceAll(",", "");
  }

  public String getCountry() {
    return country.getSelectedItem().toString();
  }

  public String getInterestRate() {
    return interestRate.getText();
  }

  public String getTermYears() {
    return termYears.getText();
  }

  /**
   * Checks run in order and stop at the first failure, so at most one error dialog appears. A term
   * over 100 years, such as 150 (1800 monthly rows), needs confirmation, and cancelling fails
   * validation.
   */
  public boolean validateInputs() {
    if (!validatePositiveNumber(getMortgageAmount(), "Invalid mortgage amount value.")) {
      return false;
    }

    if (!validatePositiveNumber(interestRate.getText(), "Invalid interest rate value.")) {
      return false;
    }

    if (!validateFirstPaymentDate("Invalid date format or please enter a year after 1970.")) {
      return false;
    }

    if (!validatePositiveInteger(termYears.getText(), "Invalid Term value")) {
      return false;
    }
    
    // parseInt can't throw here because validatePositiveInteger has just accepted the same text.
    if (Integer.parseInt(termYears.getText()) > 100) {
      int answer =  MessageDialogs2.showWarning("Please note that the term is over 100 years\n"
                                                + "and will take some time process.\n"
                                                + "Do you wish to proceed?");
      if (answer == MessageDialogs2.RESULT_CANCEL) {
        return false;
      }
    }
    

    return true;
  }

  private boolean validateFirstPaymentDate(String errorMessageIfFalse) {
    // The combo's numeric year is turned back into text only so the positive-integer check can be
    // reused.
    String year = Integer.toString(yearField.getYear());

    if (!validatePositiveInteger(year, errorMessageIfFalse)) {
      return false;
    }

    int jodaYear = Integer.parseInt(year);
    // Years below 1970 are rejected: 1965 shows the error and returns false, while 1970 and later
    // pass.
    if (jodaYear < 1970 && jodaYear <= 100000000) {
      MessageDialogs.showError(errorMessageIfFalse, "Error");
      return false;
    }

    return true;
  }

  /**
   * Any parse failure, such as empty or non-numeric text, and any value of zero or less shows the
   * error and returns false; "12" passes, while "0" and "1.5" fail.
   */
  private boolean validatePositiveInteger(String text, String errorMessageIfFalse) {
    try {
      int value = Integer.parseInt(text);
      if (value > 0) { return true; }
      MessageDialogs.showError(errorMessageIfFalse, "Error");
      return false;
    } catch (Exception e) {
      MessageDialogs.showError(errorMessageIfFalse, "Error");
      return false;
    }
  }

  private boolean validatePositiveNumber(String text, String errorMessageIfFalse) {
    try {
      // Spaces and commas are stripped before parsing, as in getMortgageAmount; "4.5" passes,
      // while "0" and "-2" fail.
      double value = Double.parseDouble(text.replaceAll(" ", "").replaceAll(",", ""));
      if (value <= 0) {
        MessageDialogs.showError(errorMessageIfFalse, "Error");
        return false;
      }
      return true;
    } catch (Exception e) {
      MessageDialogs.showError(errorMessageIfFalse, "Error");
      return false;
    }
  }
}
