/*
 * Stand-in for the JFreeReport classic 0.8.9 class of this name (not served by any registry).
 * Only the members the project calls, written from its callers; see org.jfree.report.ReportLayouter.
 */
package org.jfree.report;

import org.jfree.report.style.ElementStyleSheet;

/** A named, positioned piece of a band; position and size live in its style sheet. */
public class Element {
  private String name;
  private boolean visible = true;
  private final ElementStyleSheet style = new ElementStyleSheet();

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public boolean isVisible() {
    return visible;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  public ElementStyleSheet getStyle() {
    return style;
  }
}
