package com.selnovik;

/**
 * The amount helpers of MoneyUtils plus cents, sign and size formatting.
 */
public class AmountFormatter extends MoneyUtils {

    /**
     * A sign of -1 turns the amount's sign around, e.g. "150.00" with -1 gives "-150.00".
     */
    public static String formatWithSign(String amount, int sign) {
        return format(parseWithSign(amount, sign));
    }

    public static double parseWithSign(String amount, int sign) {
        return parseAmount(amount) * sign;
    }

    /**
     * Byte counts as text, in kB above 1024 bytes when inKb is set.
     */
    public static String formatSize(long bytes, boolean inKb) {
        if (inKb && bytes >= 1024)
            return format(bytes / 1024.0) + " kB";
        return bytes + " bytes";
    }
}
