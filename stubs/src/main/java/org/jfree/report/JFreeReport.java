/*
 * Stand-in for the JFreeReport classic 0.8.9 class of this name (not served by any registry).
 * Only the members the project calls, written from its callers; see org.jfree.report.ReportLayouter.
 */
package org.jfree.report;

import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.util.HashMap;
import java.util.Properties;

/** A master report: bands, page format, properties and the data factory its query goes to. */
public class JFreeReport extends ReportBase {
  private DataFactory dataFactory = new TableDataFactory();
  private final HashMap<String, Object> properties = new HashMap<String, Object>();
  private final Properties configuration = new Properties();
  private PageDefinition pageDefinition;

  public JFreeReport() {
    PageFormat format = new PageFormat();
    Paper paper = new Paper();
    paper.setSize(612, 792);
    paper.setImageableArea(36, 36, 540, 720);
    format.setPaper(paper);
    pageDefinition = new PageDefinition(format);
  }

  public DataFactory getDataFactory() {
    return dataFactory;
  }

  public void setDataFactory(DataFactory dataFactory) {
    this.dataFactory = dataFactory;
  }

  public void setProperty(String name, Object value) {
    if (value == null) {
      properties.remove(name);
    } else {
      properties.put(name, value);
    }
  }

  public Object getProperty(String name) {
    return properties.get(name);
  }

  public Properties getConfiguration() {
    return configuration;
  }

  public PageDefinition getPageDefinition() {
    return pageDefinition;
  }

  public void setPageDefinition(PageDefinition pageDefinition) {
    this.pageDefinition = pageDefinition;
  }
}
