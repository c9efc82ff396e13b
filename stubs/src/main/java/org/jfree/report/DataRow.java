/*
 * Stand-in for the JFreeReport classic 0.8.9 class of this name (not served by any registry).
 * Only the members the project calls, written from its callers; see org.jfree.report.ReportLayouter.
 */
package org.jfree.report;

/** Named values visible to a query: a sub-report's input parameters. */
public interface DataRow {
  Object get(String name);
}
