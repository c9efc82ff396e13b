package com.selnovik;

import java.awt.Color;
import java.awt.Paint;

import org.jfree.chart.renderer.xy.XYBarRenderer;
import org.jfree.data.xy.XYDataset;

/**
 * Bar renderer that paints bars at or above zero green and bars below zero red, whatever the
 * series.
 */
public class PositiveNegativeBarRenderer extends XYBarRenderer {

  public PositiveNegativeBarRenderer(double margin) {
    super(margin);
  }

  @Override
  public Paint getItemPaint(int series, int item) {
    XYDataset dataset = getPlot().getDataset();
    return dataset.getYValue(series, item) < 0 ? Color.red : new Color(0, 128, 0);
  }
}
