/*
 * Stand-in for the JFreeReport classic 0.8.9 class of this name (not served by any registry).
 * Only the members the project calls, written from its callers; see org.jfree.report.ReportLayouter.
 */
package org.jfree.report;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Runs inside the master's item band, once per master row: its query goes to the master's data
 * factory, and each input parameter copies a master value (column of the current row, else master
 * property) under the sub-report's name for it. Only its report header, item band and report
 * footer print.
 */
public class SubReport extends ReportBase {
  private final Map<String, String> inputParameters = new LinkedHashMap<String, String>();
  private final Map<String, Object> properties = new LinkedHashMap<String, Object>();

  public void addInputParameter(String outerName, String innerName) {
    inputParameters.put(outerName, innerName);
  }

  public Map<String, String> getInputParameters() {
    return inputParameters;
  }

  /** A report property of the sub-report, as JFreeReport.setProperty keeps it for the master. */
  public void setProperty(String name, Object value) {
    if (value == null) {
      properties.remove(name);
    } else {
      properties.put(name, value);
    }
  }
}
