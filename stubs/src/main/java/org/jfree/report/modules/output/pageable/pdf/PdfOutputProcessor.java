/*
 * Stand-in for the JFreeReport classic 0.8.9 class of this name (not served by any registry).
 * Only the members the project calls, written from its callers; see org.jfree.report.ReportLayouter.
 */
package org.jfree.report.modules.output.pageable.pdf;

import java.awt.print.PageFormat;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Properties;

import org.apache.fop.svg.PDFDocumentGraphics2D;
import org.apache.xmlgraphics.java2d.GraphicContext;
import org.jfree.report.ReportLayouter;

/** Writes laid-out pages as a PDF document (through Apache FOP's PDF Graphics2D). */
public class PdfOutputProcessor {
  private final OutputStream out;

  public PdfOutputProcessor(Properties configuration, OutputStream out) {
    this.out = out;
  }

  public void write(List<ReportLayouter.Page> pages, PageFormat format) throws IOException {
    PDFDocumentGraphics2D g = new PDFDocumentGraphics2D(false);
    g.setGraphicContext(new GraphicContext());
    g.setupDocument(out, (int) format.getWidth(), (int) format.getHeight());
    for (int i = 0; i < pages.size(); i++) {
      if (i > 0) {
        g.nextPage();
      }
      ReportLayouter.paint(pages.get(i), pages.size(), g);
    }
    g.finish();
    out.flush();
  }
}
