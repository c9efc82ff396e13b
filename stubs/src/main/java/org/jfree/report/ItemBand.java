/*
 * Stand-in for the JFreeReport classic 0.8.9 class of this name (not served by any registry).
 * Only the members the project calls, written from its callers; see org.jfree.report.ReportLayouter.
 */
package org.jfree.report;

import java.util.ArrayList;
import java.util.List;

/** Printed once per data row; its sub-reports run after each row with that row's parameters. */
public class ItemBand extends Band {
  private final List<SubReport> subReports = new ArrayList<SubReport>();

  public void addSubReport(SubReport report) {
    subReports.add(report);
  }

  public SubReport[] getSubReports() {
    return subReports.toArray(new SubReport[subReports.size()]);
  }
}
