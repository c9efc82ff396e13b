/*
 * Stand-in for the JFreeReport classic 0.8.9 class of this name (not served by any registry).
 * Only the members the project calls, written from its callers; see org.jfree.report.ReportLayouter.
 */
package org.jfree.report.modules.output.pageable.base;

import java.io.IOException;

import org.jfree.report.JFreeReport;
import org.jfree.report.ReportLayouter;
import org.jfree.report.ReportProcessingException;
import org.jfree.report.modules.output.pageable.pdf.PdfOutputProcessor;

/** Lays the report out and hands the pages to the output processor. */
public class PageableReportProcessor {
  private final JFreeReport report;
  private final PdfOutputProcessor output;

  public PageableReportProcessor(JFreeReport report, PdfOutputProcessor output) {
    this.report = report;
    this.output = output;
  }

  public void processReport() throws ReportProcessingException {
    try {
      output.write(ReportLayouter.layout(report), ReportLayouter.getPageFormat(report));
    } catch (IOException e) {
      throw new ReportProcessingException("Cannot write the report: " + e.getMessage(), e);
    }
  }
}
