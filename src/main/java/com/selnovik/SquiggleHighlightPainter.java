/*
 * Highlight painter that draws a wavy underline, red by default, under a range of text in a text
 * component. paint maps the range's start and end offsets to screen rectangles. It then draws the
 * wave along the first line, along any full lines in between, and along the last line, using
 * drawZigzag for each run.
 */
package com.selnovik;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.plaf.TextUI;
import javax.swing.text.BadLocationException;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

public class SquiggleHighlightPainter
    implements Highlighter.HighlightPainter
{
    protected Color color;

    public SquiggleHighlightPainter(Color newColor)
    {
        color = newColor;
    }

    public SquiggleHighlightPainter()
    {
        this(Color.red);
    }

    public Color getColor()
    {
        return color;
    }

    @Override
    public void paint(Graphics g, int startOffset, int endOffset, Shape shape, JTextComponent component)
    {
        TextUI ui = component.getUI();
        try
        {
            Rectangle startRect = ui.modelToView(component, startOffset);
            Rectangle endRect = ui.modelToView(component, endOffset);
            Rectangle bounds = shape.getBounds();
            int startX = startRect.x;
            int endX = endRect.x;
            int startY = startRect.y;
            int endY = endRect.y;
            // The wave sits 3 pixels above the bottom of the line box, leaving room for its
            // 2-pixel height.
            int startBaseline = startY + startRect.height - 3;
            int endBaseline = endY + endRect.height - 3;
            g.setColor(color);
            if(startY == endY)
            {
                drawZigzag(g, startX, endX, startBaseline);
            } else
            {
                drawZigzag(g, startX, bounds.x + bounds.width, startBaseline);
                // Middle lines step by the first line's height. Example: with start y 0, height 16
                // and end y 48, waves are drawn at 29 and 45, then at 61 for the last line.
                for(int y = startBaseline + 1 + startRect.height; y < endY; y += startRect.height)
                    drawZigzag(g, bounds.x, bounds.x + bounds.width, y - 1);

                drawZigzag(g, bounds.x, endX, endBaseline);
            }
        }
        catch(BadLocationException badlocationexception) { }
    }

    public void setColor(Color newColor)
    {
        color = newColor;
    }

    protected void drawZigzag(Graphics g, int startX, int endX, int y)
    {
        // Each pass draws a down stroke and an up stroke, 2 pixels each, with x clamped to endX.
        // Example: from 10 to 17 at y 13, the strokes run 10 to 12, 12 to 14, 14 to 16 and 16 to
        // 17.
        for(int x = startX; x < endX; x += 2)
        {
            g.drawLine(x, y, Math.min((x + 3) - 1, endX), y + 3 - 1);
            x += 2;
            g.drawLine(x, y + 3 - 1, Math.min((x + 3) - 1, endX), y);
        }

    }
}
