/*
 * Stand-in for the JFreeReport classic 0.8.9 class of this name (not served by any registry).
 * Only the members the project calls, written from its callers; see org.jfree.report.ReportLayouter.
 */
package org.jfree.report;

import javax.swing.table.TableModel;

/** Answers a report's named queries with table data. */
public interface DataFactory {
  TableModel queryData(String query, DataRow parameters);
}
