/*
 * Stand-in for the JFreeReport classic 0.8.9 class of this name (not served by any registry).
 * Only the members the project calls, written from its callers; see org.jfree.report.ReportLayouter.
 */
package org.jfree.report.layout;

import org.jfree.report.style.ElementStyleKeys;
import org.jfree.report.style.StyleKey;

public final class StaticLayoutManager {
  public static final StyleKey ABSOLUTE_POS = ElementStyleKeys.ABSOLUTE_POS;

  private StaticLayoutManager() {
  }
}
