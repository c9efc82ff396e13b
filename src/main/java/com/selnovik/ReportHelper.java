/*
 * Builds the charts and report objects used for printable reports. Money sums keyed by JFreeChart
 * Month or Year become time series, then bar or pie charts, and the styled plots are rendered to
 * images of one fixed size. Monthly data usually flows through createMonthlyCollection, optionally
 * fillMissingMonths, then createMonthlyBarChart, styleXYPlot, a bar renderer and
 * configureMonthAxis. Templates are looked up in one reports directory chosen at class load, and a
 * template missing there is first copied out of the bundled resources. buildReport parses a
 * template, binds a table model as the "default" query and stores parameters, logo and chart image
 * as report properties.
 */
package com.selnovik;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

import javax.swing.table.TableModel;

import lombok.SneakyThrows;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.DateTickMarkPosition;
import org.jfree.chart.axis.DateTickUnit;
import org.jfree.chart.axis.DateTickUnitType;
import org.jfree.chart.labels.StandardPieSectionLabelGenerator;
import org.jfree.chart.plot.MultiplePiePlot;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.ClusteredXYBarRenderer;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.data.time.Month;
import org.jfree.data.time.TimePeriodAnchor;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.time.TimeSeriesDataItem;
import org.jfree.data.time.Year;
import org.jfree.report.Band;
import org.jfree.report.Element;
import org.jfree.report.JFreeReport;
import org.jfree.report.TableDataFactory;
import org.jfree.report.layout.StaticLayoutManager;
import org.jfree.report.modules.parser.base.ReportGenerator;
import org.jfree.resourceloader.ResourceException;
import org.jfree.util.TableOrder;
import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReportHelper {
  private static Logger LOG = LoggerFactory.getLogger(ReportHelper.class);

  /**
   * Pie charts with more legend entries than this get no section labels, and the user sees a
   * warning (see applyPieLabels).
   */
  public static final int MAX_LEGEND_ITEMS = 20;

  /**
   * Every chart image built here uses this width and CHART_HEIGHT, in pixels.
   */
  public static final int CHART_WIDTH = 900;
  public static final int CHART_HEIGHT = 300;
  /**
   * Above this count a monthly axis stops forcing one tick per month and lets the axis choose its
   * own spacing.
   */
  private static final int MAX_TICK_ITEMS = 10;

  public static final String REPORTS_DIR_NAME = "reports";

  /**
   * Computed once at class load; reportsPathPrefix below reads this field, so this declaration
   * must stay above it.
   */
  public static final String reportsDirectory = resolveReportsDirectory();

  public static final String reportsPathPrefix = reportsDirectory + File.separator;

  /**
   * A local install takes precedence over a network install, and the data directory is used when
   * neither flag is set; the "reports" folder is appended to whichever base is chosen.
   */
  private static String resolveReportsDirectory() {
    if (AppSettings.isLocalInstall()) {
      return FileUtil.localInstallDirectory + File.separator + REPORTS_DIR_NAME;
    }

    if (AppSettings.isNetworkInstall()) {
      return FileUtil.networkInstallDirectory + File.separator + REPORTS_DIR_NAME;
    }

    return AppSettings.getDataDirectory() + File.separator + REPORTS_DIR_NAME;
  }

  protected static void styleBarRenderer(XYPlot plot, Color color) {
    // The 0.25 margin narrows each bar; false means bars span their whole period instead of being
    // centered on its start value.
    ClusteredXYBarRenderer rend = new ClusteredXYBarRenderer(0.25, false);
    plot.setRenderer(rend);
    rend.setDrawBarOutline(false);

    // Only series 0 gets the given color; any further series keep the renderer's default paints.
    rend.setSeriesPaint(0, color);
  }

  /**
   * Apply our custom {@link PositiveNegativeBarRenderer} to the rendering of the bars in the
   * given plot.
   *
   * @param plot The plot whose renderer/painter to change.
   */
  public static void applyBarRenderer(XYPlot plot) {
    // Uses the same 0.25 bar margin as styleBarRenderer, but coloring is left to the custom
    // renderer.
    PositiveNegativeBarRenderer rend = new PositiveNegativeBarRenderer(0.25);
    plot.setRenderer(rend);
    rend.setDrawBarOutline(false);
  }

  /**
   * Gives the chart's XY plot a white, outline-free background with light gray grid lines and no
   * crosshairs. The plot is returned so callers can keep configuring it; the chart must hold an
   * XYPlot or getXYPlot fails.
   */
  public static XYPlot styleXYPlot(JFreeChart chart) {
    XYPlot plot = chart.getXYPlot();
    plot.setOutlinePaint(Color.white);
    plot.setOutlineVisible(false);
    plot.setBackgroundPaint(Color.white);
    plot.setDomainGridlinePaint(Color.LIGHT_GRAY);
    plot.setRangeGridlinePaint(Color.LIGHT_GRAY);
    plot.setDomainCrosshairVisible(false);
    plot.setRangeCrosshairVisible(false);
    return plot;
  }

  /**
   * Returns true if the months between min and max, or the item count of any of the first
   * seriesCount series of the collection, exceed {@link #MAX_TICK_ITEMS}; false otherwise.
   */
  public static boolean hasManyTicks(TimeSeriesCollection collection,
      int seriesCount, Date min, Date max) {
    // Dates are reduced to days, so only the calendar span counts and not the time of day.
    LocalDate startDate = new LocalDate(min);
    LocalDate endDate = new LocalDate(max);

    if (DateUtils.monthsBetween(startDate, endDate) > MAX_TICK_ITEMS) {
      return true;
    }

    // Only the first seriesCount series are checked. For example, a series holding 12 monthly
    // items returns true even when the date span itself is short.
    for (int i = 0; i < seriesCount; i++) {
      if (collection.getItemCount(i) > MAX_TICK_ITEMS) {
        return true;
      }
    }

    return false;
  }

  protected static void configureMonthAxis(XYPlot plot, TimeSeriesCollection collection,
      int tickMonths) {
    // The cast requires a DateAxis, which is what the date-based bar chart from
    // createMonthlyBarChart provides.
    DateAxis domAxis = (DateAxis) plot.getDomainAxis();
    // Sets one tick per month, labeled like "Jan-2021" and placed mid-month, to line up with bars
    // anchored by TimePeriodAnchor.MIDDLE in createMonthlyCollection.
    domAxis.setTickUnit(new DateTickUnit(DateTickUnitType.MONTH, 1,
        new SimpleDateFormat("MMM-yyyy")));
    domAxis.setTickMarkPosition(DateTickMarkPosition.MIDDLE);
    // Reads the axis range, so the plot must already carry its data; only series 0 is counted.
    boolean manyTicks = hasManyTicks(collection, 1,
        domAxis.getMinimumDate(), domAxis.getMaximumDate());
    // When there are many ticks, automatic selection overrides the fixed one-month unit so labels
    // don't crowd; otherwise every month is labeled.
    domAxis.setAutoTickUnitSelection(manyTicks);
  }

  public static JFreeChart createMonthlyBarChart(TimeSeriesCollection collection,
      String xAxisLabel, String yAxisLabel) {
    // The true argument makes the x axis a date axis. Legend, tooltips and URLs are all off, and
    // no title is set.
    JFreeChart chart = ChartFactory.createXYBarChart(
        null,
        xAxisLabel,
        true,
        yAxisLabel,
        collection,
        PlotOrientation.VERTICAL,
        false,
        false, false);

    chart.setBackgroundPaint(Color.white);
    return chart;
  }

  /**
   * Each map entry becomes one point in dollars. HashMap order doesn't matter, because the time
   * series keeps its items sorted by period.
   */
  public static TimeSeries toMonthlySeries(String name, HashMap<Month, MoneyAmount> monthlyYearSums) {
    TimeSeries series = new TimeSeries(name, Month.class);

    Set<Month> set = monthlyYearSums.keySet();
    for (Month month : set) {
      // skip entries in the year 1800
      if (month.getYearValue() == 1800) {
        continue;
      }

      double moneyAmountInDollars = monthlyYearSums.get(month).toDollars();
      series.add(month, moneyAmountInDollars);
    }

    return series;
  }

  /**
   * Yearly counterpart of toMonthlySeries, with the same year filter and the same dollar
   * conversion.
   */
  public static TimeSeries toYearlySeries(String name, HashMap<Year, MoneyAmount> yearlySums) {
    TimeSeries series = new TimeSeries(name, Year.class);

    Set<Year> set = yearlySums.keySet();
    for (Year year : set) {
      // skip entries in the year 1800
      if (year.getYear() == 1800) {
        continue;
      }

      double moneyAmountInDollars = yearlySums.get(year).toDollars();
      series.add(year, moneyAmountInDollars);
    }

    return series;
  }

  /**
   * Sums the months of each calendar year. For example, Jan 2021 = 10 and Mar 2021 = 5 give one
   * entry for 2021 holding 15. A null or empty map gives an empty map, never null.
   */
  public static HashMap<Year, MoneyAmount> groupByYear(HashMap<Month, MoneyAmount> monthlyYearSums) {
    HashMap<Year, MoneyAmount> yearlySums = new HashMap<Year, MoneyAmount>();
    if (monthlyYearSums == null || monthlyYearSums.size() <= 0) {
      return yearlySums;
    }

    Set<Month> set = monthlyYearSums.keySet();
    for (Month month : set) {
      Year year = month.getYear();
      if (!yearlySums.containsKey(year)) {
        // The first month seen for a year creates a new MoneyAmount from its dollar value. Later
        // months add into that new object, not into the caller's monthly entries.
        yearlySums.put(year, new MoneyAmount(monthlyYearSums.get(month).toDollars()));
      } else {
        // add the MoneyAmount
        yearlySums.get(year).addDollars(monthlyYearSums.get(month).toDollars());
      }
    }

    return yearlySums;
  }

  /**
   * Inserts zero-valued months into the gaps between consecutive items of each series, so the bar
   * chart shows empty months. No months are added before the first item or after the last. Every
   * period must be a Month, or the casts fail.
   */
  protected static void fillMissingMonths(TimeSeriesCollection collection) {
    List<TimeSeries> serieses = collection.getSeries();

    for (TimeSeries series : serieses) {
      List<TimeSeriesDataItem> tsdis = series.getItems();

      ArrayList<TimeSeriesDataItem> dataItemsToAdd = new ArrayList<TimeSeriesDataItem>();

      if (tsdis.size() <= 0) {
        continue;
      }

      // Items are compared in pairs (i, i+1), so a series with a single item gets no fillers.
      int tsdisSizeMinusOne = tsdis.size() - 1;
      // For items Nov 2020 and Feb 2021, scanning starts at Dec 2020, adds Dec 2020 and Jan 2021
      // at 0.0, and stops on reaching Feb 2021; adjacent months add nothing.
      for (int i = 0; i < tsdisSizeMinusOne; i++) {
        int currentMonth = ((Month) tsdis.get(i).getPeriod()).getMonth();
        int currentYear = ((Month) tsdis.get(i).getPeriod()).getYearValue();

        int nextMonth = ((Month) tsdis.get(i + 1).getPeriod()).getMonth();
        int nextYear = ((Month) tsdis.get(i + 1).getPeriod()).getYearValue();

        // go to next month
        currentMonth++;
        // Wraps past December into January of the next year, e.g. Dec 2020 steps to Jan 2021.
        if (currentMonth > 12) {
          currentYear++;
          currentMonth = 1;
        }

        // as long as there isn't an entry for the next tsdi (time series
        // data item)
        while ((currentMonth != nextMonth) || (currentYear != nextYear)) {
          // add items to new list, a concurrent mod exception will be thrown
          // if try adding directly to the original list
          dataItemsToAdd.add(new TimeSeriesDataItem(new Month(currentMonth, currentYear), 0.0d));

          // go to next month
          currentMonth++;
          if (currentMonth > 12) {
            currentYear++;
            currentMonth = 1;
          }
        }
      }

      // Fillers are added only after the scan, because the scan reads tsdis by index; series.add
      // keeps items sorted, so each filler lands between its neighbors.
      for (TimeSeriesDataItem item : dataItemsToAdd) {
        series.add(item);
      }
    }
  }

  /**
   * Wraps the monthly series alone in a new collection. MIDDLE places each bar's x value at the
   * middle of its month, matching the axis ticks.
   */
  protected static TimeSeriesCollection createMonthlyCollection(HashMap<Month, MoneyAmount> monthlyYearSums, String name) {
    TimeSeries series = toMonthlySeries(name, monthlyYearSums);

    TimeSeriesCollection tsc = new TimeSeriesCollection();
    tsc.addSeries(series);
    tsc.setXPosition(TimePeriodAnchor.MIDDLE);
    return tsc;
  }

  /**
   * Same as the options variant, with no legend, tooltips, URLs or title.
   */
  public static BufferedImage createMultiplePieImage(DefaultCategoryDataset dataset) {
    return createMultiplePieImageWithOptions(dataset, false, false, false, null);
  }

  public static BufferedImage createMultiplePieImageWithOptions(DefaultCategoryDataset dataset,
      boolean legend, boolean tooltips, boolean urls, String title) {
    // BY_ROW draws one pie per dataset row, using that row's columns as slices.
    JFreeChart multiPieChart = ChartFactory.createMultiplePieChart(
        title,
        dataset,
        TableOrder.BY_ROW,
        legend,
        tooltips,
        urls);
    multiPieChart.setBackgroundPaint(Color.white);
    multiPieChart.setBorderVisible(false);

    MultiplePiePlot mpp = (MultiplePiePlot) multiPieChart.getPlot();

    // The inner template chart's plot is the one styled, because the multiple plot draws every pie
    // from it.
    PiePlot pie = (PiePlot) mpp.getPieChart().getPlot();
    // Zero-valued slices are left out entirely.
    pie.setIgnoreZeroValues(true);
    pie.setOutlinePaint(Color.white);
    pie.setOutlineVisible(false);
    // Explodes only a slice whose key is "Two"; datasets without that key are unaffected.
    pie.setExplodePercent("Two", 0.20);
    pie.setInteriorGap(0.02);

    applyPieLabels(pie);
    pie.setMaximumLabelWidth(0.20);

    return multiPieChart.createBufferedImage(CHART_WIDTH, CHART_HEIGHT);
  }

  /**
   * Labels each slice as "key (percentage)" when the legend has at most MAX_LEGEND_ITEMS entries.
   * With 21 or more, it shows a warning dialog and removes all labels.
   */
  private static void applyPieLabels(PiePlot pie) {
    int size = pie.getLegendItems().getItemCount();
    if (size <= MAX_LEGEND_ITEMS) {
      pie.setLabelGenerator(new StandardPieSectionLabelGenerator("{0} ({2})"));
    } else {
      MessageDialogs.showValidationWarning("At least one pie chart has too many groups therefore "
          + "will not have labels.", "Pie chart has too much data");
      pie.setLabelGenerator(null);
    }
  }

  /**
   * Untitled pie chart with legend, tooltips and URLs all off.
   */
  public static JFreeChart createPieChart(DefaultPieDataset dataset) {
    return createPieChartWithOptions(dataset, false, false, false);
  }

  public static JFreeChart createTitledPieChart(String title, DefaultPieDataset dataset) {
    return createTitledPieChartWithOptions(dataset, false, false, false, title);
  }

  /**
   * Untitled variant; all four pie-chart builders here end in createTitledPieChartWithOptions.
   */
  public static JFreeChart createPieChartWithOptions(DefaultPieDataset dataset, boolean legend,
      boolean tooltips, boolean urls) {

    return createTitledPieChartWithOptions(dataset, legend, tooltips, urls, null);
  }

  public static JFreeChart createTitledPieChartWithOptions(DefaultPieDataset dataset, boolean legend,
      boolean tooltips, boolean urls, String title) {

    JFreeChart pieChart = ChartFactory.createPieChart(
        title,
        dataset,
        legend,
        tooltips,
        urls);
    pieChart.setBackgroundPaint(Color.white);
    pieChart.setBorderVisible(false);

    PiePlot pie = (PiePlot) pieChart.getPlot();
    pie.setIgnoreZeroValues(true);
    pie.setOutlinePaint(Color.white);
    pie.setOutlineVisible(false);
    pie.setExplodePercent("Two", 0.20);
    pie.setInteriorGap(0.02);
    pie.setMaximumLabelWidth(0.20);
    applyPieLabels(pie);

    // Makes the plot background white as well, so the chart area and plot area match.
    pie.setBackgroundPaint(Color.white);

    return pieChart;
  }

  /**
   * Renders at the shared CHART_WIDTH by CHART_HEIGHT size.
   */
  public static BufferedImage chartToImage(JFreeChart chart) {
    return chart.createBufferedImage(CHART_WIDTH, CHART_HEIGHT);
  }

  /**
   * Creates a pie chart with the described datapoints and returns it as an image.
   *
   * @param chartName The name of the chart.
   * @param data The data which occupies the chart. The entry key is the label for a section, and the
   *     value is a MoneyAmount.
   * @return A freshly-created bufferedimage containing the pie chart.
   */
  public static BufferedImage createPieImage(String chartName, HashMap data, ObjectStrings os) {
    // Each value must be a MoneyAmount. Keys become slice names through ObjectStrings.toText, so
    // two keys with the same text collapse into one slice holding whichever value is set last.
    DefaultPieDataset dpds = new DefaultPieDataset();
    for (Object key : data.keySet()) {
      double value = ((MoneyAmount) data.get(key)).toDollars();
      dpds.setValue(ObjectStrings.toText(key), value);
    }

    JFreeChart pc = createTitledPieChart(chartName, dpds);
    return pc.createBufferedImage(CHART_WIDTH, CHART_HEIGHT);
  }

  /**
   * Get the absolute location of the given field in the current report.
   *
   * @param pas The element we're to dig into.
   * @return The location of the given object.
   */
  public static Point2D.Double getAbsolutePosition(Element pas) {
    // Reads the position from the element's style under StaticLayoutManager.ABSOLUTE_POS. Returns
    // null when none is set; otherwise returns a new Point2D.Double with the same coordinates.
    Object styProp = pas.getStyle().getStyleProperty(StaticLayoutManager.ABSOLUTE_POS);

    Point2D pos = (Point2D) styProp;
    return pos == null ? null : new Point2D.Double(pos.getX(), pos.getY());
  }

  public static void setAbsolutePosition(Element pas, float x, float y) {
    // Stored as a float point; getAbsolutePosition reads it back as double coordinates.
    pas.getStyle().setStyleProperty(StaticLayoutManager.ABSOLUTE_POS, new Point2D.Float(x, y));
  }

  /**
   * Lombok's SneakyThrows lets checked exceptions leave without a throws clause. Here any parse
   * failure is logged and rethrown as a ChartException carrying the code string and the cause.
   */
  @SneakyThrows
  public static JFreeReport parseReport2(File templateFile) {
    ReportGenerator reportGenerator = ReportGenerator.getInstance();
    try {
      return reportGenerator.parseReport(templateFile);
    } catch (Exception e) {
      LOG.error(e.getMessage(), e);
      throw new ChartException("0906031027pm", e);
    }
  }

  /**
   * This getter and the four below all read the paper of page format 0 in the report's page
   * definition.
   */
  public static double getPaperHeight(JFreeReport rep) {
    return rep.getPageDefinition().getPageFormat(0).getPaper().getHeight();
  }

  public static double getPaperWidth(JFreeReport rep) {
    return rep.getPageDefinition().getPageFormat(0).getPaper().getWidth();
  }

  public static double getImageableX2(JFreeReport rep) {
    return rep.getPageDefinition().getPageFormat(0).getPaper().getImageableX();
  }

  public static double getImageableWidth2(JFreeReport rep) {
    return rep.getPageDefinition().getPageFormat(0).getPaper().getImageableWidth();
  }

  public static double getImageableY2(JFreeReport rep) {
    return rep.getPageDefinition().getPageFormat(0).getPaper().getImageableY();
  }

  /**
   * Order matters: the template is parsed first, then the table model is registered under
   * "default" and that name is selected as the query, so the report reads its rows from model.
   */
  public static JFreeReport buildReport(File reportFile, TableModel model, Hashtable<String, String> paramsData,
      boolean showComments, boolean commentsInFooter, BufferedImage image) {
    JFreeReport rep = parseReport2(reportFile);
    rep.setDataFactory(new TableDataFactory("default", model));
    rep.setQuery("default");

    // Comment fields are hidden only when showComments is false, and commentsInFooter says where
    // the template placed them. The header case expects element 1 of the report header to be a
    // Band holding elements named commentsLabel, commentsColon and commentsValue.
    if (!showComments) {
      if (!commentsInFooter) {
        ((Band) rep.getReportHeader().getElement(1)).getElement("commentsLabel")
            .setVisible(false);
        ((Band) rep.getReportHeader().getElement(1)).getElement("commentsColon")
            .setVisible(false);
        ((Band) rep.getReportHeader().getElement(1)).getElement("commentsValue")
            .setVisible(false);
      } else {
        rep.getReportFooter().getElement("commentsLabel").setVisible(false);
        rep.getReportFooter().getElement("commentsColon").setVisible(false);
        rep.getReportFooter().getElement("commentsValue").setVisible(false);
      }
    }

    // Each parameter becomes a report property under its own key; a null table adds none.
    if (paramsData != null) {
      Hashtable<String, String> table = paramsData;
      Enumeration<String> enumer = table.keys();
      while (enumer.hasMoreElements()) {
        String key = enumer.nextElement();
        String value = table.get(key);
        rep.setProperty(key, value);
      }
    }

    // The logo property is always set, possibly to null; the graph property is set only when an
    // image is given.
    setReportLogo(rep);

    if (image != null) {
      setReportGraph(rep, image);
    }

    return rep;

  }

  public static void setReportLogo(JFreeReport rep) {
    BufferedImage reportImage = ReportHelper.getReportLogo();
    rep.setProperty("reportLogo", reportImage);
  }

  /**
   * Reads the reportLogo and reportLogoImageType preferences and builds the image with
   * SettingsParser.createBlankImage. A reportLogo of -1 means no logo and returns null.
   */
  @SneakyThrows
  public static BufferedImage getReportLogo() {
    try {
      BufferedImage reportLogoResource = null;
      PreferenceService settings = ServiceLocator.getServiceInjector()
          .getInstance(PreferenceService.class);
      Hashtable hashtable = settings.getPreferences
          (new String[] { "reportLogo", "reportLogoImageType" });
      // A missing or non-numeric value makes parseInt throw NumberFormatException, which is an
      // IllegalArgumentException, so the default logo is returned below.
      int choiceId = Integer.parseInt((String) hashtable
          .get("reportLogo"));

      if (choiceId == -1) {
        return null;
      }

      int imageType = Integer.parseInt((String) hashtable
          .get("reportLogoImageType"));
      reportLogoResource = SettingsParser.createBlankImage(choiceId, imageType);

      return reportLogoResource;
    } catch (ServiceException w) {
      LOG.error(w.getMessage(), w);
      return ImageUtil.getDefaultLogo();
    } catch (IllegalArgumentException x) {
      LOG.error(x.getMessage(), x);
      return ImageUtil.getDefaultLogo();
    } catch (DataException | WarningException | ConfigurationException y) {
      LOG.error(y.getMessage(), y);
      throw y;
    } catch (Exception z) {
      LOG.error(z.getMessage(), z);
      ErrorReporter.reportMessage("0205090127am", z);
      return null;
    }
  }

  public static void setReportGraph(JFreeReport rep, BufferedImage image) {
    rep.setProperty("reportGraph", image);
  }

  /**
   * Loads the given report and returns it.
   *
   * @param name The relative name of the report file.
   * @return A new parsed JFreeReport for the given report name.
   */
  @SneakyThrows
  public static JFreeReport loadReport(String name) {
    // A missing template is turned into an IOException, so both lookup and parse failures leave as
    // one ChartException whose message includes the cause's text.
    try {
      File reportFile = findReportFile(name);
      if (reportFile == null) {
        throw new IOException("Cannot find report template " + name);
      }
      ReportGenerator reportGenerator = ReportGenerator.getInstance();
      return reportGenerator.parseReport(reportFile);
    } catch (ResourceException | IOException resourcex) {
      LOG.error(resourcex.getMessage(), resourcex);
      throw new ChartException("1103131251am - " + resourcex.getMessage(), resourcex);
    }
  }

  /**
   * The path is the reports directory followed by reportName. The bundled copy is installed first;
   * if the file still doesn't exist, or is a directory, the user is told and null is returned.
   */
  public static File findReportFile(String reportName) {
    String filename = reportsPathPrefix + reportName;
    File file = new File(filename);
    installShippedReport(reportName, file);
    if (file != null && file.exists() && !file.isDirectory()) {
      return file;
    }

    ErrorReporter.reportMessage("Error code 0726090407pm: Cannot find report template " + reportName, false);
    return null;
  }

  /**
   * The definitions ship in the jar under reports/; one missing from the reports directory is
   * copied there on first use, so templates edited in that directory are kept.
   */
  private static void installShippedReport(String reportName, File file) {
    if (file.exists()) {
      return;
    }
    // Looks up "/reports/" plus the name on the class path; when nothing is bundled under that
    // name, in is null and no file is written.
    try (java.io.InputStream in = ReportHelper.class.getResourceAsStream("/" + REPORTS_DIR_NAME + "/" + reportName)) {
      if (in != null) {
        // Creates the reports directory if needed; Files.copy then writes the file, which the
        // exists check above showed to be absent.
        file.getParentFile().mkdirs();
        java.nio.file.Files.copy(in, file.toPath());
      }
    } catch (IOException e) {
      // Copy failures are only logged; findReportFile then finds no file and reports the template
      // as missing.
      LOG.error(e.getMessage(), e);
    }
  }
}
