/*
 * Stand-in for the JFreeReport classic 0.8.9 class of this name (not served by any registry).
 * Only the members the project calls, written from its callers; see org.jfree.report.ReportLayouter.
 */
package org.jfree.report;

public class ReportProcessingException extends Exception {
  public ReportProcessingException(String message) {
    super(message);
  }

  public ReportProcessingException(String message, Throwable cause) {
    super(message, cause);
  }
}
