/*
 * Stand-in for the JFreeReport classic 0.8.9 class of this name (not served by any registry).
 * Only the members the project calls, written from its callers; see org.jfree.report.ReportLayouter.
 */
package org.jfree.report.modules.gui.base;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.jfree.report.JFreeReport;
import org.jfree.report.ReportLayouter;
import org.jfree.report.ReportProcessingException;
import org.jfree.report.modules.gui.print.PrintUtil;

/** Shows the report's pages one below the other, with a Print button (printer dialog). */
public class PreviewFrame extends JFrame {
  private final List<ReportLayouter.Page> pages;

  public PreviewFrame(JFreeReport report) {
    super(report.getName() == null ? "Print Preview" : report.getName());
    try {
      pages = ReportLayouter.layout(report);
    } catch (ReportProcessingException e) {
      // A layout failure leaves this constructor as an unchecked IllegalStateException wrapping
      // the ReportProcessingException, whereas the JFreeReport constructor declares and throws
      // ReportProcessingException itself.
      throw new IllegalStateException(e.getMessage(), e);
    }
    final PageFormat format = ReportLayouter.getPageFormat(report);
    JPanel sheets = new JPanel();
    sheets.setLayout(new BoxLayout(sheets, BoxLayout.Y_AXIS));
    sheets.setBackground(Color.gray);
    for (ReportLayouter.Page page : pages) {
      BufferedImage image = new BufferedImage((int) format.getWidth(), (int) format.getHeight(), BufferedImage.TYPE_INT_RGB);
      Graphics2D g = image.createGraphics();
      g.setColor(Color.white);
      g.fillRect(0, 0, image.getWidth(), image.getHeight());
      ReportLayouter.paint(page, pages.size(), g);
      g.dispose();
      sheets.add(new JLabel(new ImageIcon(image)));
    }
    JButton print = new JButton("Print");
    print.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPrintable(PrintUtil.printable(pages), format);
        try {
          if (job.printDialog()) {
            job.print();
          }
        } catch (PrinterException x) {
          JOptionPane.showMessageDialog(PreviewFrame.this, x.getMessage(), "Print", JOptionPane.ERROR_MESSAGE);
        }
      }
    });
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
    buttons.add(print);
    buttons.add(new JLabel(pages.size() + (pages.size() == 1 ? " page" : " pages")));
    JScrollPane scroll = new JScrollPane(sheets);
    scroll.getVerticalScrollBar().setUnitIncrement(16);
    scroll.setPreferredSize(new Dimension((int) format.getWidth() + 40, 700));
    getContentPane().add(buttons, BorderLayout.NORTH);
    getContentPane().add(scroll, BorderLayout.CENTER);
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
  }

  public int getPageCount() {
    return pages.size();
  }
}
