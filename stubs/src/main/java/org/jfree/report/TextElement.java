/*
 * Stand-in for the JFreeReport classic 0.8.9 class of this name (not served by any registry).
 * Only the members the project calls, written from its callers; see org.jfree.report.ReportLayouter.
 */
package org.jfree.report;

/**
 * Text drawn from one source: a fixed label, a data column (field), a report property or
 * sub-report parameter (property), the page number (page: "Page n of m"), or the sum of a numeric
 * column over all rows (sum).
 */
public class TextElement extends Element {
  public static final String LABEL = "label";
  public static final String FIELD = "field";
  public static final String PROPERTY = "property";
  public static final String PAGE = "page";
  public static final String SUM = "sum";

  private String source = LABEL;
  private String value = "";
  private String align = "left";
  private boolean cents;
  private String format;
  private String subtract = "";

  public String getSource() {
    return source;
  }

  public void setSource(String source) {
    this.source = source;
  }

  /** The label text, or the column / property name the text is read from. */
  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public String getAlign() {
    return align;
  }

  public void setAlign(String align) {
    this.align = align;
  }

  /** Whether numbers from the field or sum are amounts in cents, shown as "1,234.56". */
  public boolean isCents() {
    return cents;
  }

  public void setCents(boolean cents) {
    this.cents = cents;
  }

  /** The java.text.DecimalFormat pattern numbers from the field are shown in, or null. */
  public String getFormat() {
    return format;
  }

  public void setFormat(String format) {
    this.format = format;
  }

  /** For a sum, "column=value": the rows whose column holds that value are subtracted. */
  public String getSubtract() {
    return subtract;
  }

  public void setSubtract(String subtract) {
    this.subtract = subtract;
  }
}
