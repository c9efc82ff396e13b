/*
 * Finds the installed fonts that render sensibly at 14 points on a given component, and offers
 * small Font helpers. getUsableFonts resizes every installed font to 14 points and keeps those
 * that pass isUsable; getFontNames maps that result to names. The metrics come from the component
 * passed in, so the same font can pass on one component and fail on another.
 */
package com.selnovik;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GraphicsEnvironment;
import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FontUtils {

  public static final Font blackoakFont = new Font("BlackoakStd", Font.PLAIN, 10);
  public static final Font tahomaFont = new Font("Tahoma", Font.PLAIN, 11);

  public static final Integer[] fontSizes = new Integer[] { 8, 9, 10, 11, 12, 14,
    16, 18, 20, 22, 24, 26, 36 };

  /**
   * Allowed line height in pixels at 14 points is 10 to 20, inclusive.
   */
  private static final int MIN_HEIGHT = 10;
  private static final int MAX_HEIGHT = 20;
  private static final int MIN_STRING_WIDTH = 5;

  private static Logger logger = LoggerFactory.getLogger(FontUtils.class);

  public static Vector<String> getFontNames(Component component) {
    Vector<Font> usableFonts = getUsableFonts(component);
    Vector<String> fontNames = new Vector<String>(usableFonts.size());
    for (Font f : usableFonts) {
      fontNames.add(f.getName());
    }
    return fontNames;
  }

  public static Vector<Font> getUsableFonts(Component component) {
    Font[] fonts = GraphicsEnvironment
        .getLocalGraphicsEnvironment().getAllFonts();
    Vector<Font> usableFonts = new Vector<Font>();
    for (int i = 0; i < fonts.length; i++) {
      logger.debug(fonts[i].getName());
      Font f = fonts[i].deriveFont(14.0F);
      if (isUsable(f, component)) {
        usableFonts.add(f);
      }
    }
    return usableFonts;
  }

  private static boolean isUsable(Font f, Component component) {
    FontMetrics metrics = component.getFontMetrics(f);
    int height = metrics.getHeight();
    // Try a simple height check first.
    if (height > MAX_HEIGHT || height < MIN_HEIGHT) return false;

    // A ten-letter sample no wider than 5 pixels rejects the font.
    if (metrics.stringWidth("abcdefghij") <= MIN_STRING_WIDTH) {
      return false;
    }

    if (!f.canDisplay('a')) return false;

    return true;
  }

  /**
   * Builds a new Font from the name, style and size only, so other attributes are lost; a negative
   * i shrinks the font.
   */
  public static Font increaseSize(Font nf, int i) {
    return new Font(nf.getName(), nf.getStyle(), nf.getSize() + i);
  }

  public static Font deriveStyle(Font font, int style) {
    return font.deriveFont(style);
  }

}
