/*
 * Stand-in for the JFreeReport classic 0.8.9 class of this name (not served by any registry).
 * Only the members the project calls, written from its callers; see org.jfree.report.ReportLayouter.
 */
package org.jfree.report.style;

/** Position and size keys, in points relative to the band, set as Float values. */
public final class ElementStyleKeys {
  public static final StyleKey POS_X = new StyleKey("x");
  public static final StyleKey POS_Y = new StyleKey("y");
  public static final StyleKey WIDTH = new StyleKey("width");
  public static final StyleKey HEIGHT = new StyleKey("height");
  public static final StyleKey MIN_WIDTH = new StyleKey("min-width");
  public static final StyleKey MAX_WIDTH = new StyleKey("max-width");
  public static final StyleKey MIN_HEIGHT = new StyleKey("min-height");
  public static final StyleKey MAX_HEIGHT = new StyleKey("max-height");
  public static final StyleKey ABSOLUTE_POS = new StyleKey("absolute-pos");
  public static final StyleKey FONT = new StyleKey("font");

  private ElementStyleKeys() {
  }
}
