package com.selnovik;

import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.regex.Matcher;

/**
 * Stateless string helpers; every method is static and keeps no state between calls.
 */
public class TextUtils
{

  /**
   * Simple replacement for @see {@literal org.apache.commons.lang.StringUtils.capitalize}
   */
  static public String capitalize(String txt)
  {
    // Null and "" come back unchanged, so substring(0, 1) never runs on an empty string.
    if (isNullOrBlank(txt))
      return txt;
    return txt.substring(0, 1).toUpperCase() + txt.substring(1);
  }

  /**
   * Maps each percent escape to its character; decodeUrlEscapes uses the keys as regular
   * expressions.
   */
  public static final HashMap<String, String> REPLACEMENTS = new UrlEscapeTable();

  /**
   * Replaces every escape in the table with its character; the map's iteration order decides which
   * key is applied first.
   */
  public static String decodeUrlEscapes(String s)
  {
    for (String key : REPLACEMENTS.keySet())
    {
      // Checked inside the loop so null or "" is returned as is and replaceAll never runs on null;
      // an empty table also returns the input unchanged.
      if (isNullOrBlank(s))
        return s;
      // replacement values such as "$" and "\" must be taken literally
      s = s.replaceAll(key, Matcher.quoteReplacement(REPLACEMENTS.get(key)));
    }
    return s;
  }

  /**
   * Indicates whether or not a string is null or blank.
   */
  static public boolean isBlank(String txt, boolean trimBefore)
  {
    if (txt == null)
      return true;
    // With trimBefore, "  " counts as blank; isNullOrBlank and isNotBlank pass false, so "  " is
    // not blank there.
    txt = trimBefore ? txt.trim() : txt;
    return "".equals(txt);
  }

  /**
   * Null, empty or whitespace only.
   */
  static public boolean isBlank(String txt)
  {
    return TextUtils.isBlank(txt, true);
  }

  /**
   * Null gives "", otherwise the trimmed text.
   */
  static public String trim(String txt)
  {
    return txt == null ? "" : txt.trim();
  }

  /**
   * Trims and collapses every run of whitespace into one space; null gives "".
   */
  static public String normalize(String txt)
  {
    return trim(txt).replaceAll("\\s+", " ");
  }

  /**
   * Drops control characters (tabs, line breaks) that come in with pasted text; null gives "".
   */
  static public String sanitize(String txt)
  {
    return txt == null ? "" : txt.replaceAll("\\p{Cntrl}", "");
  }

  static public boolean isNullOrBlank(String txt)
  {
    return TextUtils.isBlank(txt, false);
  }

  static public boolean isNotBlank(String txt)
  {
    return !TextUtils.isBlank(txt, false);
  }

  static public String nullToEmpty(String obj)
  {
    if (obj == null)
      return "";
    return obj;
  }

  /**
   * Returns the number of lines in the string, as determined by whether "\n" delimits the tokens in the string.
   * The string is broken into tokens, with the token delimiter being the new line character (\n). The number
   * of tokens found is returned.
   * If string is null, 0 is returned.
   * Test cases :
   * 1. n == null -- > return 0
   * 2. n = "asdf\rasd" --> return 1
   * 3. n = "asdf\nasd" --> return 2
   */
  public static int countLines(String n)
  {
    if (n == null)
      return 0;
    // Runs of newlines give no empty tokens: "a\n\nb\n" counts 2 and "" counts 0.
    return new StringTokenizer(n, "\n").countTokens();
  }

  /**
   * Returns a string representing a stack trace so that error logs can easily
   * show the entire stack trace based on an exception.
   *
   * @param t
   *          The throwable containing the stack.
   * @return The stack trace.
   */
  public static String stackTraceToString(Throwable t)
  {
    StringBuffer strBuffer = new StringBuffer();
    StackTraceElement[] elements = t.getStackTrace();

    for (int i = 0; i < elements.length; ++i)
    {
      // One line per frame as class.method.line; the message and any cause are left out.
      strBuffer.append(elements[i].getClassName() + "." + elements[i].getMethodName() + "."
          + elements[i].getLineNumber() + "\n");
    }

    return strBuffer.toString();
  }

  private static final int MAX_DIGITS = 14;

  private static final String[] TENS_NAMES =
      {"", " ten", " twenty", " thirty", " forty", " fifty", " sixty", " seventy", " eighty", " ninety"};

  private static final String[] SCALE_NAMES = {"", " thousand", " million", " billion", " trillion", " quadrillion", " quintillion"};

  private static final String[] ONES_NAMES =
      {"", " one", " two", " three", " four", " five", " six", " seven", " eight", " nine", " ten", " eleven", " twelve", " thirteen", " fourteen",
          " fifteen", " sixteen", " seventeen", " eighteen", " nineteen"};

  /**
   * Words for 0..999, each word with a leading space; 0 gives "". Example: 215 leaves remainder
   * 15, giving " fifteen", then n = 2 gives " two hundred fifteen".
   */
  private static String hundredsToWords(int n)
  {
    int remainder = n % 100;
    String wordValue = "";

    // Below 20 the ones table covers the whole remainder, so dividing by 100 leaves just the
    // hundreds digit.
    if (remainder < 20)
    {
      wordValue = ONES_NAMES[remainder];
      n /= 100;
    } else {
      wordValue = ONES_NAMES[remainder % 10];
      // Two divisions by 10 drop ones and tens: 357 gives " seven", then tens digit 5 adds "
      // fifty", leaving n = 3.
      n /= 10;

      wordValue = TENS_NAMES[n % 10] + wordValue;

      n /= 10;

    }

    if (n == 0)
      return wordValue;

    return ONES_NAMES[n] + " hundred" + wordValue;
  }

  // Convert an integer to words
  public static String toWords(int n)
  {
    // Zero needs its own word because the loop adds nothing for an all-zero group.
    if (n == 0)
      return "zero";

    String prefix = "";
    if (n < 0)
    {
      n = -n;
      prefix = "negative";
    }

    String wordValue = "";
    int i = 0;
    // Takes three digits at a time from the low end, so each group gets the scale name for its
    // position: 1002003 gives " one million" + " two thousand" + " three".
    do
    {
      int remainder = n % 1000;
      // Zero groups are skipped, so 1000000 reads "one million" with no "thousand".
      if (remainder != 0)
      {
        String wordsForHundreds = hundredsToWords(remainder);
        wordValue = wordsForHundreds + SCALE_NAMES[i] + wordValue;
      }

      i++;
      n /= 1000;

    } while (n > 0);

    // trim drops the leading space that every table word carries.
    return (prefix + wordValue).trim();
  }

  public static String trimLeading(String s)
  {
    return s.replaceAll("^\\s+", "");
  }

  public static String removeWhitespace(String original)
  {
    return original.replaceAll("\\s+", "");
  }

  public static String bytesToHexString(byte[] byteArray)
  {
    StringBuilder builder = new StringBuilder();
    for (byte b : byteArray)
    {
      builder.append("0x" + String.format("%02X", b));
      builder.append(", ");
    }
    if (builder.length() == 0)
      return "";
    // Removes the last ", " separator; an empty array gives "".
    return builder.substring(0, builder.length() - 2);
  }

  public static String rot12(String txt)
  {
    return rotate(txt, 12);
  }

  public static String rot14(String txt)
  {
    return rotate(txt, 14);
  }

  public static String rotate(String txt, int n)
  {
    // Java's % keeps the sign, so adding 26 keeps the shift positive: n = -30 gives -4 + 26 = 22.
    // The later % 26 brings the sum back into range.
    int offset = n % 26 + 26;
    StringBuilder builder = new StringBuilder();
    for (char c : txt.toCharArray())
    {
      // Only letters move; digits, spaces and punctuation are copied as they are.
      if (Character.isLetter(c))
      {
        if (Character.isUpperCase(c))
          builder.append((char) ('A' + (c - 'A' + offset) % 26));
        else
          builder.append((char) ('a' + (c - 'a' + offset) % 26));
      } else
        builder.append(c);
    }
    return builder.toString();
  }

}
