/*
 * Stand-in for the JFreeReport classic 0.8.9 class of this name (not served by any registry).
 * Only the members the project calls, written from its callers; see org.jfree.report.ReportLayouter.
 */
package org.jfree.report.modules.gui.print;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.List;

import org.jfree.report.JFreeReport;
import org.jfree.report.ReportLayouter;
import org.jfree.report.ReportProcessingException;

/** Prints a report on the default printer without a dialog. */
public final class PrintUtil {

  private PrintUtil() {
  }

  public static void printDirectly(JFreeReport report) throws PrinterException, ReportProcessingException {
    PrinterJob job = PrinterJob.getPrinterJob();
    job.setPrintable(printable(ReportLayouter.layout(report)), ReportLayouter.getPageFormat(report));
    job.print();
  }

  /** The laid-out pages as a Printable, shared with the preview's print button. */
  public static Printable printable(final List<ReportLayouter.Page> pages) {
    return new Printable() {
      public int print(Graphics g, PageFormat format, int index) {
        if (index >= pages.size()) {
          return NO_SUCH_PAGE;
        }
        ReportLayouter.paint(pages.get(index), pages.size(), (Graphics2D) g);
        return PAGE_EXISTS;
      }
    };
  }
}
