/*
 * Stand-in for the JFreeReport classic 0.8.9 class of this name (not served by any registry).
 * Only the members the project calls, written from its callers; see org.jfree.report.ReportLayouter.
 */
package org.jfree.report;

import java.util.HashMap;

import javax.swing.table.TableModel;

/** Serves table models registered under query names. */
public class TableDataFactory implements DataFactory {
  private final HashMap<String, TableModel> tables = new HashMap<String, TableModel>();

  public TableDataFactory() {
  }

  public TableDataFactory(String name, TableModel table) {
    addTable(name, table);
  }

  public void addTable(String name, TableModel table) {
    tables.put(name, table);
  }

  public TableModel queryData(String query, DataRow parameters) {
    TableModel table = tables.get(query);
    if (table == null) {
      throw new IllegalArgumentException("No table registered for query " + query);
    }
    return table;
  }
}
