/*
 * Defines twelve billing intervals as ints 0 to 11 that also index the display names, plus a way
 * to advance a date by one interval. getPeriodName and getPeriodNames read the shared name array,
 * and addPeriod maps each id to Joda LocalDate day, week, month or year arithmetic.
 */
package com.selnovik;

import org.joda.time.LocalDate;

public class PaymentPeriods {

  private static final String[] periodNames =
    new String[] { "Daily", "Weekly", "2 weeks", "4 weeks", "Monthly",
    "2 months", "Quarterly", "4 months", "6 months", "Yearly",
    "2 years", "5 years"
  };

  public static final int DAILY = 0;
  public static final int WEEKLY = 1;
  public static final int TWO_WEEKS = 2;
  public static final int FOUR_WEEKS = 3;
  public static final int MONTHLY = 4;
  public static final int TWO_MONTHS = 5;
  public static final int QUARTERLY = 6;
  public static final int FOUR_MONTHS = 7;
  public static final int SIX_MONTHS = 8;
  public static final int YEARLY = 9;
  public static final int TWO_YEARS = 10;
  public static final int FIVE_YEARS = 11;

  /**
   * An id outside 0 to 11 throws ArrayIndexOutOfBoundsException.
   */
  public static String getPeriodName(int period) {
    return periodNames[period];
  }

  /**
   * Returns the shared array itself, so a caller that changes an element changes the name
   * everywhere.
   */
  public static String[] getPeriodNames() {
    return periodNames;
  }

  /**
   * Joda clamps month and year steps to the last valid day, so 31 January plus MONTHLY gives 28
   * February, or 29 in a leap year; QUARTERLY adds 3 months, and an unknown id throws
   * AppRuntimeException.
   */
  public static LocalDate addPeriod(LocalDate startDate, int selectedPeriodId) {
    if (DAILY == selectedPeriodId) {
      return startDate.plusDays(1);
    } else if (WEEKLY == selectedPeriodId) {
      return startDate.plusWeeks(1);
    } else if (TWO_WEEKS == selectedPeriodId) {
      return startDate.plusWeeks(2);
    } else if (FOUR_WEEKS == selectedPeriodId) {
      return startDate.plusWeeks(4);
    } else if (MONTHLY == selectedPeriodId) {
      return startDate.plusMonths(1);
    } else if (TWO_MONTHS == selectedPeriodId) {
      return startDate.plusMonths(2);
    } else if (QUARTERLY == selectedPeriodId) {
      return startDate.plusMonths(3);
    } else if (FOUR_MONTHS == selectedPeriodId) {
      return startDate.plusMonths(4);
    } else if (SIX_MONTHS == selectedPeriodId) {
      return startDate.plusMonths(6);
    } else if (YEARLY == selectedPeriodId) {
      return startDate.plusYears(1);
    } else if (TWO_YEARS == selectedPeriodId) {
      return startDate.plusYears(2);
    } else if (FIVE_YEARS == selectedPeriodId) {
      return startDate.plusYears(5);
    }
    throw new AppRuntimeException("1607030450pm");
  }

}
