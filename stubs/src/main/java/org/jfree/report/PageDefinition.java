/*
 * Stand-in for the JFreeReport classic 0.8.9 class of this name (not served by any registry).
 * Only the members the project calls, written from its callers; see org.jfree.report.ReportLayouter.
 */
package org.jfree.report;

import java.awt.print.PageFormat;

/** One page format for every page; getWidth is the printable width in points. */
public class PageDefinition {
  private final PageFormat format;

  public PageDefinition(PageFormat format) {
    this.format = format;
  }

  public PageFormat getPageFormat(int page) {
    return format;
  }

  public float getWidth() {
    return (float) format.getImageableWidth();
  }

  public float getHeight() {
    return (float) format.getImageableHeight();
  }
}
