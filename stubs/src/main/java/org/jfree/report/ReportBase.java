/*
 * Stand-in for the JFreeReport classic 0.8.9 class of this name (not served by any registry).
 * Only the members the project calls, written from its callers; see org.jfree.report.ReportLayouter.
 */
package org.jfree.report;

/** The bands and query shared by master and sub-reports. */
public abstract class ReportBase {
  private String name;
  private String query;
  private final Band reportHeader = new Band();
  private final Band reportFooter = new Band();
  private final Band pageHeader = new Band();
  private final Band pageFooter = new Band();
  private final ItemBand itemBand = new ItemBand();

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getQuery() {
    return query;
  }

  public void setQuery(String query) {
    this.query = query;
  }

  public Band getReportHeader() {
    return reportHeader;
  }

  public Band getReportFooter() {
    return reportFooter;
  }

  public Band getPageHeader() {
    return pageHeader;
  }

  public Band getPageFooter() {
    return pageFooter;
  }

  public ItemBand getItemBand() {
    return itemBand;
  }
}
