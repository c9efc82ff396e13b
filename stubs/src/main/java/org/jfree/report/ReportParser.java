/*
 * Part of the stand-in for JFreeReport classic 0.8.9 (not served by any registry): reads the
 * project's report definition files. The format is this stand-in's own, plain XML:
 *
 *   <report name="..." orientation="portrait|landscape" margin="36">
 *     <page-header> <report-header> <items> <report-footer> <page-footer>  (bands, all optional)
 *   </report>
 *
 * A band holds elements positioned in points relative to the band (x, y, width, height; a band
 * may also set height): <label>text</label>, <field key="column"/>, <property key="name"/>,
 * <sum key="column"/>, <page/>, <image key="name" from="property|field"/> and nested
 * <band>...</band>. Text elements take size, bold, italic, font and align (left|center|right);
 * a field or sum of amounts in cents takes cents="true", a field of numbers may take a
 * java.text.DecimalFormat pattern as format (format="#,##0.00"); a sum takes
 * subtract="column=value" to subtract the rows whose column holds that value; every element may
 * take a name.
 */
package org.jfree.report;

import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;

import org.jfree.report.style.ElementStyleKeys;
import org.jfree.report.style.FontDefinition;
import org.jfree.resourceloader.ResourceException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class ReportParser {

  private ReportParser() {
  }

  public static ReportBase parse(File file, boolean subReport) throws IOException {
    if (file == null) {
      throw new ResourceException("No report definition file given");
    }
    Document doc;
    try {
      doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
    } catch (IOException e) {
      throw e;
    } catch (Exception e) {
      throw new ResourceException("Cannot parse report definition " + file + ": " + e.getMessage(), e);
    }
    org.w3c.dom.Element root = doc.getDocumentElement();
    ReportBase report = subReport ? new SubReport() : new JFreeReport();
    if (root.hasAttribute("name")) {
      report.setName(root.getAttribute("name"));
    }
    if (report instanceof JFreeReport) {
      ((JFreeReport) report).setPageDefinition(pageDefinition(root));
    }
    NodeList children = root.getChildNodes();
    for (int i = 0; i < children.getLength(); i++) {
      Node n = children.item(i);
      if (n.getNodeType() != Node.ELEMENT_NODE) {
        continue;
      }
      org.w3c.dom.Element e = (org.w3c.dom.Element) n;
      String tag = e.getTagName();
      if ("page-header".equals(tag)) {
        fillBand(report.getPageHeader(), e);
      } else if ("report-header".equals(tag)) {
        fillBand(report.getReportHeader(), e);
      } else if ("items".equals(tag)) {
        fillBand(report.getItemBand(), e);
      } else if ("report-footer".equals(tag)) {
        fillBand(report.getReportFooter(), e);
      } else if ("page-footer".equals(tag)) {
        fillBand(report.getPageFooter(), e);
      } else {
        throw new ResourceException("Unknown band <" + tag + "> in " + file);
      }
    }
    return report;
  }

  private static PageDefinition pageDefinition(org.w3c.dom.Element root) {
    double margin = number(root, "margin", 36);
    Paper paper = new Paper();
    paper.setSize(612, 792);
    PageFormat format = new PageFormat();
    if ("landscape".equals(root.getAttribute("orientation"))) {
      // A landscape page is the letter sheet turned: 792 wide, 612 high.
      paper.setSize(792, 612);
    }
    paper.setImageableArea(margin, margin, paper.getWidth() - 2 * margin, paper.getHeight() - 2 * margin);
    format.setPaper(paper);
    return new PageDefinition(format);
  }

  private static void fillBand(Band band, org.w3c.dom.Element node) {
    position(band, node);
    NodeList children = node.getChildNodes();
    for (int i = 0; i < children.getLength(); i++) {
      Node n = children.item(i);
      if (n.getNodeType() == Node.ELEMENT_NODE) {
        band.addElement(element((org.w3c.dom.Element) n));
      }
    }
  }

  private static Element element(org.w3c.dom.Element e) {
    String tag = e.getTagName();
    Element element;
    if ("band".equals(tag)) {
      Band band = new Band();
      fillBand(band, e);
      element = band;
    } else if ("image".equals(tag)) {
      ImageElement image = new ImageElement();
      image.setValue(e.getAttribute("key"));
      image.setFromField("field".equals(e.getAttribute("from")));
      element = image;
      position(element, e);
    } else {
      TextElement text = new TextElement();
      if ("label".equals(tag)) {
        text.setSource(TextElement.LABEL);
        text.setValue(e.getTextContent());
      } else if ("field".equals(tag) || "property".equals(tag) || "sum".equals(tag)) {
        text.setSource(tag);
        text.setValue(e.getAttribute("key"));
      } else if ("page".equals(tag)) {
        text.setSource(TextElement.PAGE);
      } else {
        throw new ResourceException("Unknown element <" + tag + ">");
      }
      if (e.hasAttribute("align")) {
        text.setAlign(e.getAttribute("align"));
      }
      text.setCents("true".equals(e.getAttribute("cents")));
      if (e.hasAttribute("format")) {
        text.setFormat(e.getAttribute("format"));
      }
      text.setSubtract(e.getAttribute("subtract"));
      String font = e.hasAttribute("font") ? e.getAttribute("font") : "SansSerif";
      text.getStyle().setFontDefinitionProperty(new FontDefinition(font, (int) number(e, "size", 10),
          "true".equals(e.getAttribute("bold")), "true".equals(e.getAttribute("italic")), false, false));
      element = text;
      position(element, e);
    }
    if (e.hasAttribute("name")) {
      element.setName(e.getAttribute("name"));
    }
    return element;
  }

  private static void position(Element element, org.w3c.dom.Element e) {
    if (e.hasAttribute("x")) {
      element.getStyle().setStyleProperty(ElementStyleKeys.POS_X, (float) number(e, "x", 0));
    }
    if (e.hasAttribute("y")) {
      element.getStyle().setStyleProperty(ElementStyleKeys.POS_Y, (float) number(e, "y", 0));
    }
    if (e.hasAttribute("width")) {
      element.getStyle().setStyleProperty(ElementStyleKeys.MIN_WIDTH, (float) number(e, "width", 0));
    }
    if (e.hasAttribute("height")) {
      element.getStyle().setStyleProperty(ElementStyleKeys.MIN_HEIGHT, (float) number(e, "height", 0));
    }
  }

  private static double number(org.w3c.dom.Element e, String attribute, double fallback) {
    String s = e.getAttribute(attribute);
    return s.isEmpty() ? fallback : Double.parseDouble(s);
  }
}
