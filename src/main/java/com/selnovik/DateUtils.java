/*
 * Static date helpers built on Joda-Time LocalDate: month-name lookups, comparisons against today,
 * month boundaries, formatting and conversion to java.util.Date. Any date in year 1800 or earlier,
 * or null, counts as "unset". isWithinRange uses that rule to treat an unset bound as open.
 * toJavaDate clamps years before 1900 to a fixed calendar instant at the start of year 1800.
 */
package com.selnovik;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.Months;
import org.joda.time.format.DateTimeFormat;

/**
 * Utility class for date operations using Joda-Time.
 */
public class DateUtils {

    /**
     * One hour in milliseconds, 1000 * 60 * 60 = 3,600,000, computed in int arithmetic.
     */
    private static final long MILLIS_PER_HOUR = 1000 * 60 * 60;

    // ==================== Constants ====================

    /**
     * Pattern used for US-style dates (MM/dd/yyyy)
     */
    public static final String US_DATE_PATTERN = "MM/dd/yyyy";

    /**
     * Pattern used for medium-style dates (MMM d, yyyy)
     */
    public static final String MEDIUM_DATE_PATTERN = "MMM d, yyyy";

    /**
     * toJavaDate sends any year below this to EARLIEST_CALENDAR instead of converting it.
     */
    public static final int MIN_JAVA_DATE_YEAR = 1900;

    private static final String[] MONTH_NAMES = {
            "January", "February", "March", "April", "May", "June",
            "July", "August", "September", "October", "November", "December"
    };

    /**
     * Maps each full English month name to its 0-based index, so "March" maps to 2; it is filled
     * once by the static block below.
     */
    private static final HashMap<String, Integer> MONTH_INDEX = new HashMap<>();

    static {
        for (int i = 0; i < MONTH_NAMES.length; i++) {
            MONTH_INDEX.put(MONTH_NAMES[i], new Integer(i));
        }
    }

    private static final String[] SHORT_MONTH_NAMES =
            {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    /**
     * Get index of month name (0-based)
     */
    public static Integer getMonthIndex(String monthName) {
        // The lookup is exact and case-sensitive, so "Mar" or "march" return null rather than an
        // index.
        return MONTH_INDEX.get(monthName);
    }

    /**
     * Get today's date formatted with given pattern
     */
    public static String formatCurrentDate(String pattern) {
        // LocalDate.now() uses the JVM's default time zone, as do the other "today" helpers here.
        return DateTimeFormat.forPattern(pattern).print(LocalDate.now());
    }

    /**
     * Get short month names (Jan-Dec)
     */
    public static String[] getShortMonthNames() {
        // The shared array itself is returned, so a caller writing into it changes the names every
        // later caller sees.
        return SHORT_MONTH_NAMES;
    }

    /**
     * Copy a date
     */
    public static LocalDate copyDate(LocalDate date) {
        return new LocalDate(date.getYear(), date.getMonthOfYear(), date.getDayOfMonth());
    }

    /**
     * Get month name for a date
     */
    public static String getMonthName(LocalDate date) {
        // getMonthOfYear is 1 to 12, so subtracting 1 gives the array index; month 4 gives
        // "April".
        return MONTH_NAMES[date.getMonthOfYear() - 1];
    }

    public static boolean isOlderThanOneYear(LocalDate date) {
        // The comparison is strict, so a date exactly one year before today is not older.
        return date.isBefore(LocalDate.now().minusYears(1));
    }

    public static boolean isOlderThanThreeMonths(LocalDate date) {
        return date.isBefore(LocalDate.now().minusMonths(3));
    }

    public static boolean isBeforeToday(LocalDate date) {
        return date.isBefore(LocalDate.now());
    }

    public static boolean isOnOrBefore(LocalDate date, LocalDate compareTo) {
        return date.isBefore(compareTo) || date.isEqual(compareTo);
    }

    public static LocalDate today() {
        return LocalDate.now();
    }

    public static boolean isBefore(LocalDate date, LocalDate compareTo) {
        return date.isBefore(compareTo);
    }

    public static boolean isAfter(LocalDate date, LocalDate compareTo) {
        return date.isAfter(compareTo);
    }

    public static boolean isOnOrAfter(LocalDate date, LocalDate compareTo) {
        return date.isAfter(compareTo) || date.isEqual(compareTo);
    }

    public static boolean isYearBefore(LocalDate date, int year) {
        return date.getYear() < year;
    }

    public static boolean isOnOrBeforeToday(LocalDate date) {
        LocalDate today = LocalDate.now();
        // Today is read once so both comparisons use the same day.
        return date.isBefore(today) || date.isEqual(today);
    }

    public static boolean isAfterToday(LocalDate date) {
        return date.isAfter(LocalDate.now());
    }

    public static boolean isToday(LocalDate date) {
        return date.isEqual(LocalDate.now());
    }

    public static boolean isSameDay(LocalDate date1, LocalDate date2) {
        return date1.isEqual(date2);
    }

    public static LocalDate getOneYearAgo() {
        return LocalDate.now().minusYears(1);
    }

    public static LocalDate getThreeMonthsAgo() {
        return LocalDate.now().minusMonths(3);
    }

    public static int daysBetween(LocalDate from, LocalDate to) {
        // The result is negative when to precedes from; from the 1st to the 31st of a month gives
        // 30.
        return Days.daysBetween(from, to).getDays();
    }

    public static int monthsBetween(LocalDate from, LocalDate to) {
        // Only whole months count, so from the 31st of one month to the 28th of the next gives 0.
        return Months.monthsBetween(from, to).getMonths();
    }

    /**
     * Get current year
     */
    public static int currentYear() {
        return LocalDate.now().getYear();
    }

    /**
     * Both bounds are inclusive, and an unset bound (null or year 1800 or earlier) leaves that
     * side open; with both unset every date matches.
     */
    public static boolean isWithinRange(LocalDate date, LocalDate startDate, LocalDate endDate) {
        if (isUnset(startDate) && isUnset(endDate)) {
            return true;
        } else if (isUnset(startDate)) {
            return date.isBefore(endDate) || date.isEqual(endDate);
        } else if (isUnset(endDate)) {
            return date.isAfter(startDate) || date.isEqual(startDate);
        } else {
            return (date.isAfter(startDate) || date.isEqual(startDate)) &&
                    (date.isBefore(endDate) || date.isEqual(endDate));
        }
    }

    public static boolean isUnset(LocalDate date) {
        if (date == null) return true;
        // UNSET_YEAR is 1800, so a date in 1799 is also unset, not just UNSET_DATE.
        return date.getYear() <= UNSET_YEAR;
    }

    /**
     * Its year equals UNSET_YEAR, so isUnset reports true for it.
     */
    private static final LocalDate UNSET_DATE = new LocalDate(1800, 1, 1);

    /**
     * Get an unset/null date marker
     */
    public static LocalDate getUnsetDate() {
        return UNSET_DATE;
    }

    public static LocalDate lastDayOfCurrentMonth() {
        // withMaximumValue picks the month's real last day, including the 29th of February in leap
        // years.
        return LocalDate.now().dayOfMonth().withMaximumValue();
    }

    public static LocalDate firstDayOfCurrentMonth() {
        LocalDate today = LocalDate.now();
        return new LocalDate(today.getYear(), today.getMonthOfYear(), 1);
    }

    public static LocalDate firstDayOfNextMonth(LocalDate date) {
        // plusMonths clamps the day to the shorter month, and the day is then replaced by 1, so
        // the 31st of January still leads to the 1st of February.
        LocalDate nextMonth = date.plusMonths(1);
        return new LocalDate(nextMonth.getYear(), nextMonth.getMonthOfYear(), 1);
    }

    public static boolean isFirstDayOfMonth(LocalDate date) {
        return date.getDayOfMonth() == 1;
    }

    public static LocalDate lastDayOfMonth(LocalDate date) {
        return date.dayOfMonth().withMaximumValue();
    }

    public static LocalDate firstDayOfMonth(LocalDate date) {
        return new LocalDate(date.getYear(), date.getMonthOfYear(), 1);
    }

    public static final int DEFAULT_MAX_ITEMS = 10;

    public static final String[] DATE_PATTERNS = new String[]{
            "MM/dd/yyyy", "dd/MM/yyyy", "yy/MM/dd", "yyyy/dd/MM",
            "MMM d, yyyy", "d MMM yyyy", "MMM d yyyy",
            "yyyy-MM-dd", "MM-dd-yyyy", "dd-MM-yyyy", "yyyy MM dd"
    };

    public static String formatDate(LocalDate date, String pattern) {
        return DateTimeFormat.forPattern(pattern).print(date);
    }

    public static String formatDateTime(DateTime dateTime, String pattern) {
        return DateTimeFormat.forPattern(pattern).print(dateTime);
    }

    public static final SimpleDateFormat TIME_FORMAT;

    static {
        TIME_FORMAT = new SimpleDateFormat("hh:mm:ss a");
        // With leniency off, parsing rejects values out of range, such as hour 13 for the 1 to 12
        // "hh" field.
        TIME_FORMAT.setLenient(false);
    }

    /**
     * Shared by isUnset and EARLIEST_CALENDAR.
     */
    public static final int UNSET_YEAR = 1800;

    public static final java.util.Calendar EARLIEST_CALENDAR;

    static {
        java.util.Calendar earliestCalendar = java.util.Calendar.getInstance();
        // Calendar months are 0-based, so 0 here is January; the instant is midnight on the 1st of
        // January 1800 in the default zone.
        earliestCalendar.set(UNSET_YEAR, 0, 1, 0, 0, 0);
        EARLIEST_CALENDAR = earliestCalendar;
    }

    public static final int MIN_VALID_YEAR = 1800;

    /**
     * Convert Joda LocalDate to java.util.Date
     */
    public static Date toJavaDate(LocalDate date) {
        // A year of 1850 returns the year-1800 instant. Years from 1900 on convert at midnight in
        // the default zone.
        if (date.getYear() < MIN_JAVA_DATE_YEAR) {
            return EARLIEST_CALENDAR.getTime();
        } else {
            return date.toDateTimeAtStartOfDay().toDate();
        }
    }
}
