/*
 * Stand-in for the JFreeReport classic 0.8.9 class of this name (not served by any registry).
 * Only the members the project calls, written from its callers; see org.jfree.report.ReportLayouter.
 */
package org.jfree.report.style;

import java.awt.Font;

/** Font name, size in points and style flags of a text element. */
public class FontDefinition {
  private final String fontName;
  private final int fontSize;
  private final boolean bold;
  private final boolean italic;
  private final boolean underline;
  private final boolean strikeThrough;

  public FontDefinition(String fontName, int fontSize, boolean bold, boolean italic,
      boolean underline, boolean strikeThrough) {
    this.fontName = fontName;
    this.fontSize = fontSize;
    this.bold = bold;
    this.italic = italic;
    this.underline = underline;
    this.strikeThrough = strikeThrough;
  }

  public String getFontName() {
    return fontName;
  }

  public int getFontSize() {
    return fontSize;
  }

  public boolean isBold() {
    return bold;
  }

  public boolean isItalic() {
    return italic;
  }

  public boolean isUnderline() {
    return underline;
  }

  public boolean isStrikeThrough() {
    return strikeThrough;
  }

  public Font getFont() {
    return new Font(fontName, (bold ? Font.BOLD : 0) | (italic ? Font.ITALIC : 0), fontSize);
  }
}
