/*
 * Part of the stand-in for JFreeReport classic 0.8.9 (not served by any registry): lays a report
 * out into pages and paints a page on any Graphics2D (screen preview, printer, PDF).
 *
 * Order: on every page the page header at the top and the page footer at the bottom; once the
 * report header; the item band for each row of the query's table, each row followed by the item
 * band's sub-reports; once the report footer. A band that does not fit on the page starts a new
 * one. Fields in header bands read the first row, in footer bands the last row.
 */
package org.jfree.report;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.print.PageFormat;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.table.TableModel;

import org.jfree.report.style.ElementStyleKeys;
import org.jfree.report.style.StyleKey;

public final class ReportLayouter {

  /** One laid-out page: text and images at paper coordinates in points. */
  public static final class Page {
    final List<Object[]> ops = new ArrayList<Object[]>();
  }

  private final JFreeReport master;
  private final PageFormat format;
  private final List<Page> pages = new ArrayList<Page>();
  private Page page;
  private double cursorY;
  private double bottom;

  private ReportLayouter(JFreeReport master) {
    this.master = master;
    this.format = master.getPageDefinition().getPageFormat(0);
  }

  public static List<Page> layout(JFreeReport report) throws ReportProcessingException {
    ReportLayouter layouter = new ReportLayouter(report);
    try {
      TableModel data = report.getDataFactory().queryData(report.getQuery(), new MapDataRow(new HashMap<String, Object>()));
      layouter.run(report, data, new HashMap<String, Object>());
    } catch (RuntimeException e) {
      throw new ReportProcessingException("Report could not be processed: " + e.getMessage(), e);
    }
    return layouter.pages;
  }

  public static PageFormat getPageFormat(JFreeReport report) {
    return report.getPageDefinition().getPageFormat(0);
  }

  private void run(ReportBase report, TableModel data, Map<String, Object> params) {
    if (page == null) {
      newPage(data, params);
    }
    int rows = data == null ? 0 : data.getRowCount();
    emit(report.getReportHeader(), data, rows > 0 ? 0 : -1, params);
    for (int row = 0; row < rows; row++) {
      emit(report.getItemBand(), data, row, params);
      for (SubReport sub : report.getItemBand().getSubReports()) {
        runSubReport(sub, data, row, params);
      }
    }
    emit(report.getReportFooter(), data, rows - 1, params);
  }

  private void runSubReport(SubReport sub, TableModel data, int row, Map<String, Object> params) {
    Map<String, Object> subParams = new HashMap<String, Object>();
    for (Map.Entry<String, String> p : sub.getInputParameters().entrySet()) {
      subParams.put(p.getValue(), lookup(p.getKey(), data, row, params));
    }
    TableModel subData = master.getDataFactory().queryData(sub.getQuery(), new MapDataRow(subParams));
    run(sub, subData, subParams);
  }

  private Object lookup(String name, TableModel data, int row, Map<String, Object> params) {
    int column = data == null ? -1 : findColumn(data, name);
    if (column >= 0 && row >= 0) {
      return data.getValueAt(row, column);
    }
    if (params.containsKey(name)) {
      return params.get(name);
    }
    return master.getProperty(name);
  }

  private static int findColumn(TableModel data, String name) {
    for (int i = 0; i < data.getColumnCount(); i++) {
      if (name.equals(data.getColumnName(i))) {
        return i;
      }
    }
    return -1;
  }

  private void newPage(TableModel data, Map<String, Object> params) {
    page = new Page();
    pages.add(page);
    cursorY = format.getImageableY();
    bottom = format.getImageableY() + format.getImageableHeight();
    Band footer = master.getPageFooter();
    double footerHeight = height(footer, format.getImageableWidth());
    bottom -= footerHeight;
    int row = data == null || data.getRowCount() == 0 ? -1 : 0;
    place(footer, format.getImageableX(), bottom, format.getImageableWidth(), data, row, params);
    place(master.getPageHeader(), format.getImageableX(), cursorY, format.getImageableWidth(), data, row, params);
    cursorY += height(master.getPageHeader(), format.getImageableWidth());
  }

  private void emit(Band band, TableModel data, int row, Map<String, Object> params) {
    if (!band.isVisible() || band.getElementCount() == 0) {
      return;
    }
    double width = format.getImageableWidth();
    double h = height(band, width);
    if (cursorY + h > bottom && cursorY > format.getImageableY() + height(master.getPageHeader(), width)) {
      newPage(data, params);
    }
    place(band, format.getImageableX(), cursorY, width, data, row, params);
    cursorY += h;
  }

  private static double number(Element e, StyleKey key, StyleKey fallback, double otherwise) {
    Object v = e.getStyle().getStyleProperty(key);
    if (v == null && fallback != null) {
      v = e.getStyle().getStyleProperty(fallback);
    }
    return v instanceof Number ? ((Number) v).doubleValue() : otherwise;
  }

  private static double x(Element e) {
    return number(e, ElementStyleKeys.POS_X, null, 0);
  }

  private static double y(Element e) {
    return number(e, ElementStyleKeys.POS_Y, null, 0);
  }

  private static double width(Element e, double bandWidth) {
    return number(e, ElementStyleKeys.WIDTH, ElementStyleKeys.MIN_WIDTH, bandWidth - x(e));
  }

  private static double height(Element e, double bandWidth) {
    if (e instanceof Band) {
      double own = number(e, ElementStyleKeys.HEIGHT, ElementStyleKeys.MIN_HEIGHT, -1);
      if (own >= 0) {
        return own;
      }
      double max = 0;
      for (Element child : ((Band) e).getElementArray()) {
        if (child.isVisible()) {
          max = Math.max(max, y(child) + height(child, width(e, bandWidth)));
        }
      }
      return max;
    }
    double fallback = e instanceof TextElement
        ? e.getStyle().getFontDefinitionProperty().getFontSize() * 1.4 : 50;
    return number(e, ElementStyleKeys.HEIGHT, ElementStyleKeys.MIN_HEIGHT, fallback);
  }

  private void place(Band band, double left, double top, double bandWidth, TableModel data, int row,
      Map<String, Object> params) {
    if (!band.isVisible()) {
      return;
    }
    for (Element e : band.getElementArray()) {
      if (!e.isVisible()) {
        continue;
      }
      double ex = left + x(e);
      double ey = top + y(e);
      double ew = width(e, bandWidth);
      double eh = height(e, bandWidth);
      if (e instanceof Band) {
        place((Band) e, ex, ey, ew, data, row, params);
      } else if (e instanceof ImageElement) {
        ImageElement image = (ImageElement) e;
        Object value = image.isFromField() ? lookup(image.getValue(), data, row, new HashMap<String, Object>())
            : (params.containsKey(image.getValue()) ? params.get(image.getValue()) : master.getProperty(image.getValue()));
        if (value instanceof Image) {
          page.ops.add(new Object[] {value, ex, ey, ew, eh});
        }
      } else if (e instanceof TextElement) {
        TextElement text = (TextElement) e;
        String value = text(text, data, row, params);
        page.ops.add(new Object[] {value, ex, ey, ew, eh, text.getStyle().getFontDefinitionProperty().getFont(),
            text.getAlign(), TextElement.PAGE.equals(text.getSource()) ? pages.size() : 0});
      }
    }
  }

  private String text(TextElement text, TableModel data, int row, Map<String, Object> params) {
    String source = text.getSource();
    if (TextElement.LABEL.equals(source)) {
      return text.getValue();
    }
    if (TextElement.PAGE.equals(source)) {
      return "";
    }
    if (TextElement.SUM.equals(source)) {
      String sum = sum(data, text.getValue(), text.getSubtract());
      return text.isCents() ? amount(sum.replace(",", "")) : sum;
    }
    Object value;
    if (TextElement.FIELD.equals(source)) {
      int column = data == null ? -1 : findColumn(data, text.getValue());
      value = column >= 0 && row >= 0 ? data.getValueAt(row, column) : null;
    } else {
      value = params.containsKey(text.getValue()) ? params.get(text.getValue()) : master.getProperty(text.getValue());
    }
    if (text.isCents() && value instanceof Number) {
      return amount(value.toString());
    }
    if (text.getFormat() != null && value instanceof Number) {
      return new DecimalFormat(text.getFormat()).format(value);
    }
    return value == null ? "" : value.toString();
  }

  /** An amount in cents as text, shown as units with two decimals. */
  private static String amount(String cents) {
    return new DecimalFormat("#,##0.00").format(Double.parseDouble(cents) / 100);
  }

  /**
   * Sums the numeric cells of a column; text cells count by their digits, sign and point. Cells
   * of any other type (a model's own subtotal rows) are left out. With subtract "column=value",
   * the rows whose column holds that value are subtracted.
   */
  static String sum(TableModel data, String columnName, String subtract) {
    int column = data == null ? -1 : findColumn(data, columnName);
    int split = subtract.indexOf('=');
    int byColumn = split < 0 || data == null ? -1 : findColumn(data, subtract.substring(0, split));
    String byValue = subtract.substring(split + 1);
    double total = 0;
    for (int row = 0; column >= 0 && row < data.getRowCount(); row++) {
      Object v = data.getValueAt(row, column);
      boolean minus = byColumn >= 0 && byValue.equals(String.valueOf(data.getValueAt(row, byColumn)));
      if (v instanceof Number) {
        total += (minus ? -1 : 1) * ((Number) v).doubleValue();
      } else if (v instanceof String) {
        String s = v.toString().trim();
        boolean negative = (s.startsWith("-") || s.startsWith("(")) != minus;
        s = s.replaceAll("[^0-9.]", "");
        if (!s.isEmpty()) {
          try {
            total += (negative ? -1 : 1) * Double.parseDouble(s);
          } catch (NumberFormatException e) {
            // a text cell without a number adds nothing
          }
        }
      }
    }
    return new DecimalFormat("#,##0.00").format(total);
  }

  /** Paints one laid-out page; pageCount fills in the page numbers. */
  public static void paint(Page page, int pageCount, Graphics2D g) {
    g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    g.setColor(Color.black);
    for (Object[] op : page.ops) {
      int x = (int) Math.round((Double) op[1]);
      int y = (int) Math.round((Double) op[2]);
      int w = (int) Math.round((Double) op[3]);
      int h = (int) Math.round((Double) op[4]);
      if (op[0] instanceof Image) {
        Image image = (Image) op[0];
        int iw = image.getWidth(null);
        int ih = image.getHeight(null);
        double scale = Math.min((double) w / iw, (double) h / ih);
        g.drawImage(image, x, y, (int) (iw * scale), (int) (ih * scale), null);
        continue;
      }
      String text = (String) op[0];
      int pageNumber = (Integer) op[7];
      if (pageNumber > 0) {
        text = "Page " + pageNumber + " of " + pageCount;
      }
      g.setFont((Font) op[5]);
      FontMetrics fm = g.getFontMetrics();
      while (text.length() > 0 && fm.stringWidth(text) > w) {
        text = text.substring(0, text.length() - 1);
      }
      int tx = x;
      if ("right".equals(op[6])) {
        tx = x + w - fm.stringWidth(text);
      } else if ("center".equals(op[6])) {
        tx = x + (w - fm.stringWidth(text)) / 2;
      }
      g.drawString(text, tx, y + fm.getAscent());
    }
  }

  private static final class MapDataRow implements DataRow {
    private final Map<String, Object> values;

    MapDataRow(Map<String, Object> values) {
      this.values = values;
    }

    public Object get(String name) {
      return values.get(name);
    }
  }
}
