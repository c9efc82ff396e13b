/*
 * Stand-in for the JFreeReport classic 0.8.9 class of this name (not served by any registry).
 * Only the members the project calls, written from its callers; see org.jfree.report.ReportLayouter.
 */
package org.jfree.report.modules.parser.base;

import java.io.File;
import java.io.IOException;

import org.jfree.report.JFreeReport;
import org.jfree.report.ReportParser;
import org.jfree.resourceloader.ResourceException;

/** Reads a master report definition file (format: see ReportParser). */
public class ReportGenerator {
  private static final ReportGenerator INSTANCE = new ReportGenerator();

  public static ReportGenerator getInstance() {
    return INSTANCE;
  }

  public JFreeReport parseReport(File file) throws IOException, ResourceException {
    return (JFreeReport) ReportParser.parse(file, false);
  }
}
