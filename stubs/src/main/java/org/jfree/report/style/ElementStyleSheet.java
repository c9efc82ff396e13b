/*
 * Stand-in for the JFreeReport classic 0.8.9 class of this name (not served by any registry).
 * Only the members the project calls, written from its callers; see org.jfree.report.ReportLayouter.
 */
package org.jfree.report.style;

import java.util.HashMap;

/** Style values of one element. */
public class ElementStyleSheet {
  private final HashMap<StyleKey, Object> values = new HashMap<StyleKey, Object>();

  public Object getStyleProperty(StyleKey key) {
    return values.get(key);
  }

  public void setStyleProperty(StyleKey key, Object value) {
    if (value == null) {
      values.remove(key);
    } else {
      values.put(key, value);
    }
  }

  /** The element's font, SansSerif 10 when none is set. */
  public FontDefinition getFontDefinitionProperty() {
    FontDefinition font = (FontDefinition) values.get(ElementStyleKeys.FONT);
    return font != null ? font : new FontDefinition("SansSerif", 10, false, false, false, false);
  }

  public void setFontDefinitionProperty(FontDefinition font) {
    setStyleProperty(ElementStyleKeys.FONT, font);
  }
}
