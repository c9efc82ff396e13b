/*
 * Converts money between text, double and whole-cent long forms. Text is cleaned by strip, checked
 * by isValidAmount and parsed to a double, then either formatted with a grouped or plain
 * two-decimal pattern or rounded to cents through BigDecimal. Many public methods are aliases that
 * forward to format, parseAmount or formatLong.
 */
package com.selnovik;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * Money amounts are kept as text ("1,500.00"); long amounts are whole cents.
 */
public class MoneyUtils {

    public static final String NSF_CODE = "NSF";

    private static final String GROUPED_PATTERN = "#,##0.00";
    private static final String PLAIN_PATTERN = "0.00";

    /**
     * A new DecimalFormat is made per call, since that class is not thread-safe; it uses the
     * default locale's symbols and half-even rounding, so 1500 gives 1,500.00.
     */
    public static String format(double amount) {
        return new DecimalFormat(GROUPED_PATTERN).format(amount);
    }

    /**
     * Blank text gives "", text that is not a number is returned unchanged.
     */
    public static String format(String amount) {
        if (TextUtils.isNullOrBlank(amount))
            return "";
        if (!isValidAmount(amount))
            return amount;
        // Valid text is reparsed and regrouped, so "(12)" gives "-12.00" and "$1500" gives
        // "1,500.00".
        return format(parseAmount(amount));
    }

    public static String format(long cents) {
        return formatLong(cents);
    }

    public static String formatAmount(double amount) {
        return format(amount);
    }

    public static String formatAmount(long cents) {
        return formatLong(cents);
    }

    public static String formatAmount(String amount) {
        return format(amount);
    }

    public static String formatLong(long cents) {
        return format(toDollars(cents));
    }

    public static String formatPlain(String amount) {
        // There is no blank check here: invalid or blank text parses to 0 and gives "0.00".
        return new DecimalFormat(PLAIN_PATTERN).format(parseAmount(amount));
    }

    public static String formatText(String text) {
        return format(text);
    }

    /**
     * Removes grouping and currency signs and keeps two decimals, e.g. "$1,500" gives "1500.00".
     */
    public static String normalize(String amount) {
        if (TextUtils.isNullOrBlank(amount))
            return "";
        return formatPlain(amount);
    }

    /**
     * Blank, NSF or unreadable text counts as 0.
     */
    public static double parseAmount(String amount) {
        if (!isValidAmount(amount))
            return 0.0;
        return Double.parseDouble(strip(amount));
    }

    public static double parse(String amount) {
        return parseAmount(amount);
    }

    public static double toDouble(String amount) {
        return parseAmount(amount);
    }

    public static long toLong(String amount) {
        // Going through Double.toString keeps the decimal digits as printed, so "12.345" becomes
        // 1234.5 cents, which rounds half up to 1235.
        return new BigDecimal(Double.toString(parseAmount(amount))).movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).longValue();
    }

    public static double toDollars(long cents) {
        // For example, 150050 cents gives 1500.5.
        return new BigDecimal(cents).movePointLeft(2).doubleValue();
    }

    public static double roundAmount(String amount) {
        // Rounds to whole cents: "2.005" gives 201 cents, then 2.01.
        return toDollars(toLong(amount));
    }

    public static boolean isValidAmount(String amount) {
        if (TextUtils.isNullOrBlank(amount))
            return false;
        try {
            Double.parseDouble(strip(amount));
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static int[] toIntArray(List<Integer> values) {
        // A null element throws NullPointerException when it is unboxed.
        int[] result = new int[values.size()];
        for (int i = 0; i < result.length; i++)
            result[i] = values.get(i);
        return result;
    }

    private static String strip(String amount) {
        // After the trim only ASCII spaces are removed, so "$ (1,200.50)" becomes "(1200.50)"
        // before the sign step.
        String s = amount.trim().replace(",", "").replace("$", "").replace(" ", "");
        // "(12.00)" is read as -12.00
        if (s.startsWith("(") && s.endsWith(")"))
            s = "-" + s.substring(1, s.length() - 1);
        return s;
    }
}
