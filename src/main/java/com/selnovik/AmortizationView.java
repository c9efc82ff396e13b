/*
 * Holds the mortgage input panel above an output area with a bar chart and the amortization table,
 * and ties the two together. recalculate reads the validated inputs, hands them to the table model
 * and refreshes the table. It then redraws the chart from the table's yearly principal-paid and
 * loan-balance maps. The chart is rendered to a 900x300 image, shown in an image panel and also
 * passed back to the input panel for its printed or emailed report.
 */
package com.selnovik;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import javax.swing.JPanel;
import javax.swing.table.TableModel;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.DateTickMarkPosition;
import org.jfree.chart.axis.DateTickUnit;
import org.jfree.chart.axis.DateTickUnitType;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.ClusteredXYBarRenderer;
import org.jfree.data.time.TimePeriodAnchor;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.time.Year;
import org.joda.time.LocalDate;

import com.drarara.ui.UiContext;

public class AmortizationView extends JPanel {
  private AmortizationPanel2 inputPanel;
  private AmortizationTableModel amortizationTable;
  private ImagePanel chartPanel;

  public AmortizationView(UiContext context) {
    // The input panel receives this view so its Calculate button can call recalculate and its
    // reports can read getTableModel.
    inputPanel = new AmortizationPanel2(this, context);
    amortizationTable = new AmortizationTableModel(context);
    
    setLayout(new BorderLayout());

    chartPanel = new ImagePanel();
    // The chart area starts with zero size, so nothing shows until updateChart gives it a height
    // of 300.
    chartPanel.setSize(0, 0);
    chartPanel.setBackground(Color.WHITE);
    chartPanel.setPreferredSize(new Dimension(0, 0));
   
    JPanel outputArea = new JPanel(new BorderLayout(0, 0));
    outputArea.add(chartPanel, BorderLayout.NORTH);
    outputArea.add(amortizationTable);
    outputArea.setBackground(Color.red);
    
    add(inputPanel, BorderLayout.NORTH);
    add(outputArea);
  }

  protected void recalculate() {
    // These parses rely on the input panel having validated the texts already; a blank or
    // malformed value would throw here.
    double amount = Double.parseDouble(inputPanel.getMortgageAmount());
    double rate = Double.parseDouble(inputPanel.getInterestRate());
    int years = Integer.parseInt(inputPanel.getTermYears());
    String country = inputPanel.getCountry();
    LocalDate date = inputPanel.getFirstPaymentDate();
    amortizationTable.setLoanParameters(amount, rate, years, date, country);
    // updateChart reads the yearly maps that getRows fills, so it has to come after the table has
    // refreshed with the new parameters.
    amortizationTable.refresh();
    updateChart();
  }

  protected TableModel getTableModel() {
    // Null until the table panel has built its sortable model.
    return amortizationTable.getSortableModel();
  }

  private void updateChart() {
    HashMap<Year, MoneyAmount> monthlyBalances = amortizationTable.getYearlyPrincipalBalances();
    // monthlyBalances holds year-keyed totals. The first series is cumulative principal and the
    // second is the remaining balance, which the renderer colours as series 0 and 1.
    TimeSeries principalPaid = ReportHelper.toYearlySeries("Principal", monthlyBalances);
    TimeSeries loanBalance = ReportHelper.toYearlySeries("Loan", amortizationTable.getYearlyLoanBalances());

    TimeSeriesCollection dataset = new TimeSeriesCollection();
    dataset.addSeries(principalPaid);
    dataset.addSeries(loanBalance);
    // Each year's bars are anchored at the middle of the year.
    dataset.setXPosition(TimePeriodAnchor.MIDDLE);

    int dateSeparationFactor = monthlyBalances.size() / 30;

    if (dateSeparationFactor <= 0) {
      dateSeparationFactor = 1;
    }

    JFreeChart chart = ReportHelper.createMonthlyBarChart(dataset, "Date", "Amount");
    
    XYPlot plot = ReportHelper.styleXYPlot(chart);
    configureRenderer(plot);
    configureDomainAxis(plot, dataset);

    // The image is drawn at a fixed 900x300, while the panel takes the view's current width and a
    // height of 300.
    chartPanel.setImage(chart.createBufferedImage(900, 300));
    chartPanel.setPreferredSize(new Dimension(getWidth(), 300));
    inputPanel.setChartImage(chartPanel.getImage());
    
    // validate lays the view out again so the new preferred height takes effect, then repaint
    // redraws it.
    validate();
    repaint();
  }

  protected static void configureDomainAxis(XYPlot plot, TimeSeriesCollection dataset) {
    DateAxis dateaxis = (DateAxis) plot.getDomainAxis();

    dateaxis.setTickMarkPosition(DateTickMarkPosition.MIDDLE);

    // set min max
    Date min = dateaxis.getMinimumDate();
    Date max = dateaxis.getMaximumDate();
    // Widens the axis by one year on each side so the first and last bars aren't cut off at the
    // plot edges; data from 2024 to 2053 gets an axis from 2023 to 2054.
    dateaxis.setMinimumDate(new LocalDate(min).minusYears(1).toDate());
    dateaxis.setMaximumDate(new LocalDate(max).plusYears(1).toDate());

    dateaxis.setTickUnit(new DateTickUnit(DateTickUnitType.YEAR, 1, new SimpleDateFormat("yyyy")));
    // Ticks are fixed one year apart and labelled with the year, and automatic tick selection is
    // switched on when hasManyTicks returns true for this range.
    dateaxis.setAutoTickUnitSelection(ReportHelper.hasManyTicks(dataset, 2, min, max));
  }

  protected static void configureRenderer(XYPlot plot) {
    // A bar margin of 0.25, with bars not centred on the period's start value.
    ClusteredXYBarRenderer renderer = new ClusteredXYBarRenderer(0.25, false);
    plot.setRenderer(renderer);
    renderer.setDrawBarOutline(false);
    renderer.setSeriesPaint(0, UiColors.CHART_PRIMARY);
    renderer.setSeriesPaint(1, UiColors.CHART_SECONDARY);
  }
}
