/*
 * Builds the amortization schedule as the table panel's rows, one per monthly payment, from the
 * loan parameters set through setLoanParameters. getRows computes a fixed monthly payment, then
 * walks the term month by month, splitting each payment into interest on the remaining balance and
 * principal. It records cumulative principal paid and remaining balance for each calendar year in
 * two maps, which the view reads to draw its chart. The monthly rate depends on the country
 * string. setLoanParameters must run before each getRows call, because it resets the yearly maps
 * and getRows advances startDate in place.
 */
package com.selnovik;

import com.jidesoft.grid.SortableTableModel;

import java.util.HashMap;

import org.jfree.data.time.Year;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import com.drarara.ui.UiContext;
import com.drarara.ui.components.DataTableModel;
import com.drarara.ui.components.SortableTablePanel;

public class AmortizationTableModel extends SortableTablePanel {
  private static final int COLUMN_LOAN_AMOUNT = 2;
  private static final int COLUMN_PRINCIPAL_PAID = 3;
  private static final int COLUMN_INTEREST_PAID = 4;
  private static final int COLUMN_PRINCIPAL_BALANCE = 5;
  private static final int COLUMN_LOAN_BALANCE = 6;

  private static final String[] COLUMN_NAMES = {"Month", "Year", "Loan Amount", "Principal Paid", "Interest Paid", "Principal Balance", "Loan Balance"};

  private double loanAmount;
  private double annualInterestRate;
  private int termYears;
  private LocalDate startDate;
  private String country;

  private DateTimeFormatter monthFormatter = DateTimeFormat.forPattern("MMMM");
  private DateTimeFormatter yearFormatter = DateTimeFormat.forPattern("yyyy");
  /**
   * Keyed by calendar year; each value is the running total as of that year's last scheduled
   * payment.
   */
  private HashMap<Year, MoneyAmount> yearlyPrincipalBalances = new HashMap<Year, MoneyAmount>();
  private HashMap<Year, MoneyAmount> yearlyLoanBalances = new HashMap<Year, MoneyAmount>();

  private SortableTableModel sortableModel;

  public AmortizationTableModel(UiContext context) {
    super("2612051142am", context);
    setVisible(true);
  }

  @Override
  public void loadData() {
  }

  @Override
  public SortableTableModel createModel(Object[][] rows, Object[] columnNames) {
    // The model is kept so getSortableModel can hand it to the report; it is null until the panel
    // builds its model.
    sortableModel = new SortableAmortizationModel(this, new DataTableModel(rows, columnNames));
    return sortableModel;
  }

  public SortableTableModel getSortableModel() {
    return sortableModel;
  }

  @Override
  public Object[][] getRows() {
    // With no start date, or one DateUtils treats as unset, the table is empty and the yearly maps
    // are left unchanged.
    if (startDate == null || DateUtils.isUnset(startDate)) { return new String[][] {}; }
    final int termMonths = termYears * 12;
    double paymentAmount = monthlyPayment();
    String monthlyPayment = MoneyUtils.format(paymentAmount);
    double runningTotal = loanAmount;
    double sumPrincipalPayments = 0;
    // One row per month, so a 25-year term gives 300 rows.
    final String[][] tableRows = new String[termMonths][];
    Year currentYear = new Year(startDate.getYear());
    
    for (int rowIndex = 0; rowIndex < termMonths; rowIndex++) {
      // Example for 100000 at 6% US over 30 years: the first month's interest is 500.00, and with
      // a payment of about 599.55 the principal is about 99.55, leaving about 99900.45.
      double interestThisMonth = interestOn(runningTotal);
      double principalThisMonth = principalPortion(interestThisMonth, paymentAmount);
      runningTotal = runningTotal - principalThisMonth;
      sumPrincipalPayments = sumPrincipalPayments + principalThisMonth;
      String interest = MoneyUtils.format(interestThisMonth);
      String principal = MoneyUtils.format(principalThisMonth);
      String total = MoneyUtils.format(runningTotal);
      String sumPrincipal = MoneyUtils.format(sumPrincipalPayments);
      
      // The sign is dropped from both cumulative columns, so a balance that floating-point error
      // leaves just below zero after the last payment prints without a minus.
      if (total.startsWith("-")){
        total = total.substring(1, total.length());
      }
      
      if (sumPrincipal.startsWith("-")){
        sumPrincipal = sumPrincipal.substring(1, sumPrincipal.length());
      }
      
      String month = monthFormatter.print(startDate);
      String year = yearFormatter.print(startDate);
      
      // startDate itself moves forward one month per row, so after the loop it points one month
      // past the last payment.
      startDate = startDate.plusMonths(1);
      Year nextYear = new Year(startDate.getYear());
      if (!currentYear.equals(nextYear)) {
        // On a year change, the closing year's values are stored including this row's payment,
        // which is that year's last month.
        yearlyPrincipalBalances.put(currentYear, new MoneyAmount(sumPrincipalPayments));
        yearlyLoanBalances.put(currentYear, new MoneyAmount(runningTotal));
        currentYear = nextYear;
      }

      final String[] rows = new String[] {month, year, monthlyPayment, principal, interest, sumPrincipal, total};
      tableRows[rowIndex] = rows;
    }
    // Stores the final, possibly partial, year, which the loop only records on a year change.
    yearlyPrincipalBalances.put(currentYear, new MoneyAmount(sumPrincipalPayments));
    yearlyLoanBalances.put(currentYear, new MoneyAmount(runningTotal));

    return tableRows;
  }

  protected HashMap<Year, MoneyAmount> getYearlyPrincipalBalances() {
    return yearlyPrincipalBalances;
  }

  protected HashMap<Year, MoneyAmount> getYearlyLoanBalances() {
    return yearlyLoanBalances;
  }

  private double principalPortion(double interestPayment, double monthlyPayment) {
    return monthlyPayment - interestPayment;
  }

  private double interestOn(double balance) {
    return balance * monthlyRate();
  }

  private double monthlyPayment() {
    // Standard annuity payment P*r/(1-(1+r)^-n) with n months. For example, 100000 at 6% US over
    // 30 years gives r = 0.005, n = 360 and a payment of about 599.55. A zero rate would divide by
    // zero, which the input panel's positive-number check keeps out.
    return loanAmount * monthlyRate() / (1 - Math.pow(1 + monthlyRate(), -(termYears * 12)));
  }

  private double monthlyRate() {
    // Only the exact string "United-States" gets the simple annual/12 rate; any other country,
    // null included, takes the other branch. For 6%, US gives 0.005, and the other branch gives
    // 1.03^(1/6) - 1, about 0.0049386.
    if ("United-States".equals(country)) { return annualInterestRate / (12 * 100); }
    // Semi-annual compounding converted to an equivalent monthly rate
    return 1200 * (Math.pow(1 + (annualInterestRate) / (2 * 100), 1d / 6d) - 1) / 1200;
  }

  public void refresh6() {
  }

  @Override
  public Object[] getColumnNames() {
    return COLUMN_NAMES;
  }

  @Override
  public boolean isFilterable() {
    return true;
  }

  @Override
  public void onInit() {
    // Registered for Object, which also covers String columns, and the sortable model reports
    // String for every column.
    setDefaultCellRenderer(Object.class, new AmortizationCellRenderer(this));
  }

  @Override
  public void onColumnsReady() {
    setColumnPreferredWidth(0, 100);
    setColumnPreferredWidth(1, 30);
    setColumnPreferredWidth(2, 50);
    setColumnPreferredWidth(3, 50);
    setColumnPreferredWidth(4, 50);
    setColumnPreferredWidth(5, 100);
    setColumnPreferredWidth(6, 100);
    
  }

  /**
   * Fresh maps are created rather than cleared, so a map already handed out by a getter keeps the
   * previous calculation's figures.
   */
  protected void setLoanParameters(double amount, double interestRate, int years, LocalDate firstPaymentDate, String country) {
    loanAmount = amount;
    annualInterestRate = interestRate;
    termYears = years;
    startDate = firstPaymentDate;
    this.country = country;
    yearlyPrincipalBalances = new HashMap<Year, MoneyAmount>();
    yearlyLoanBalances = new HashMap<Year, MoneyAmount>();
  }

}
