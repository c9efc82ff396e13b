/*
 * Stand-in for the JFreeReport classic 0.8.9 class of this name (not served by any registry).
 * Only the members the project calls, written from its callers; see org.jfree.report.ReportLayouter.
 */
package org.jfree.report;

import java.util.ArrayList;
import java.util.List;

/** An element holding other elements, positioned relative to the band's own top left. */
public class Band extends Element {
  private final List<Element> elements = new ArrayList<Element>();

  public void addElement(Element element) {
    elements.add(element);
  }

  public void removeElement(Element element) {
    elements.remove(element);
  }

  public Element getElement(int index) {
    return elements.get(index);
  }

  /** The first direct child with this name, or null. */
  public Element getElement(String name) {
    for (Element e : elements) {
      if (name.equals(e.getName())) {
        return e;
      }
    }
    return null;
  }

  public Element[] getElementArray() {
    return elements.toArray(new Element[elements.size()]);
  }

  public int getElementCount() {
    return elements.size();
  }
}
