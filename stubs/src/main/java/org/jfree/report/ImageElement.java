/*
 * Stand-in for the JFreeReport classic 0.8.9 class of this name (not served by any registry).
 * Only the members the project calls, written from its callers; see org.jfree.report.ReportLayouter.
 */
package org.jfree.report;

/** An image read from a report property (or sub-report parameter) or from a data column. */
public class ImageElement extends Element {
  private boolean fromField;
  private String value;

  public boolean isFromField() {
    return fromField;
  }

  public void setFromField(boolean fromField) {
    this.fromField = fromField;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }
}
