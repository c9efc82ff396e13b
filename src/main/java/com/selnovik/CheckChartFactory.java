/*
 * Turns a list of checks into chart images, each 900 by 300. The monthly bar and line charts first
 * total the check amounts per calendar month in a HashMap keyed by JFreeChart Month. They then
 * build a time-series dataset from those totals and style the plot. The pie charts leave the
 * grouping to a LedgerGrouper and plot each group's total. Every method is static and keeps no
 * state between calls.
 */
package com.selnovik;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.DateTickUnit;
import org.jfree.chart.axis.DateTickUnitType;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.labels.StandardXYToolTipGenerator;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.StandardXYItemRenderer;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.Range;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.data.time.Month;
import org.jfree.data.time.TimePeriodAnchor;
import org.jfree.data.time.TimeSeriesCollection;
import org.joda.time.LocalDate;

public class CheckChartFactory extends ReportHelper {

	/**
	 * These are the series indexes and month step sizes passed to JFreeChart and to the chart
	 * helpers.
	 */
	public static final int
			INDEX_ZERO = 0, INDEX_ONE = 1, OFFSET_ZERO = 0, OFFSET_ONE = 1;

	/**
	 * Totals are kept in cents. Two checks in the same month and year, of 1000 and 500 cents, end
	 * up under one Month key with a total of 1500. An empty list gives an empty map.
	 */
	private static HashMap<Month, MoneyAmount> groupChecksByMonth
			(List<Check> checks) {
		final HashMap<Month, MoneyAmount> monthTotals
				= new HashMap<Month, MoneyAmount>();
		for (final Check check : checks) {
			final Month month = new Month (check.getDate ()
					.getMonthOfYear (), check.getDate ().getYear ());
			addCheckToMonth (monthTotals, check, month);
		}
		return monthTotals;
	}

	private static void addCheckToMonth (HashMap<Month, MoneyAmount>
			monthTotals, Check check, Month month) {
		// The first check of a month creates and stores its total, and later checks in that month
		// add to the same MoneyAmount.
		MoneyAmount total = monthTotals.get (month);
		if (total == null) {
			total = new MoneyAmount ();
			monthTotals.put (month, total);
		}
		total.addCents (check.getAmount ());
	}

	public static BufferedImage createMonthlyChecksChart (List<Check> checks) {
		final HashMap<Month, MoneyAmount> monthTotals =
				groupChecksByMonth (checks);

		final TimeSeriesCollection dataset = createMonthlyCollection (monthTotals,
				"Checks");

		final String timeAxis = "Date";
		final String valueAxis = "Amount";
		final JFreeChart
				chart = createMonthlyBarChart (dataset, timeAxis, valueAxis);
		final XYPlot plot = styleXYPlot (chart);
		styleBarRenderer (plot, Color.black);
		// INDEX_ONE is passed with the dataset to configureMonthAxis, which sets up the date axis
		// for the bars.
		configureMonthAxis (plot, dataset, INDEX_ONE);
		return chart.createBufferedImage (900, 300);
	}

	public static BufferedImage createChecksTimeSeriesChart (List<Check>
			checks) {
		final HashMap<Month, MoneyAmount> monthTotals =
				groupChecksByMonth (checks);
		final TimeSeriesCollection dataset = new TimeSeriesCollection (
				toMonthlySeries ("Checks", monthTotals));
		// Each month's point is placed at the first instant of its month, not at the middle of the
		// month.
		dataset.setXPosition (TimePeriodAnchor.START);
		// This runs before the axis is sized, so any points it adds count toward the domain bounds
		// read below.
		fillMissingMonths (dataset);
		final String timeAxis = "Date";
		final String valueAxis = "Amount";

		final JFreeChart chart = ChartFactory.createTimeSeriesChart (null,
				timeAxis, valueAxis, dataset, false, false, false);
		chart.setBackgroundPaint (Color.white);
		final XYPlot plot = styleXYPlot (chart);
		// Draws both connecting lines and point shapes, with tooltips. Series 0 is black with a
		// stroke of width 3.
		final XYItemRenderer renderer = new StandardXYItemRenderer (StandardXYItemRenderer
				.LINES
				+ StandardXYItemRenderer.SHAPES, new StandardXYToolTipGenerator
				());
		renderer.setBaseStroke (new BasicStroke (3));
		renderer.setSeriesPaint (INDEX_ZERO, Color.BLACK);
		plot.setRenderer (renderer);
		final DateAxis domainAxis = (DateAxis) plot.getDomainAxis ();
		// One tick per month, labelled with the short month name and a four-digit year.
		domainAxis.setTickUnit (new DateTickUnit (DateTickUnitType.MONTH,
				OFFSET_ONE, new SimpleDateFormat ("MMM-yyyy")));
		final LocalDate now = LocalDate.now ();
		// The axis spans the data months with 15 days either side, or 15 days either side of today
		// when there is no data. Whether ticks are auto-selected then depends on hasManyTicks over
		// that window.
		final Range range = dataset.getDomainBounds (false);
		// The bounds are milliseconds since the epoch and are turned into a LocalDate in the
		// default time zone.
		final LocalDate low = range == null ? now : new LocalDate ((long) range.getLowerBound ());
		final LocalDate high = range == null ? now : new LocalDate ((long) range.getUpperBound ());
		domainAxis.setMinimumDate (low.minusDays (15).toDate ());
		domainAxis.setMaximumDate (high.plusDays (15).toDate ());
		domainAxis.setAutoTickUnitSelection (hasManyTicks (dataset,
				INDEX_ONE, domainAxis.getMinimumDate (), domainAxis
				.getMaximumDate ()));
		final NumberAxis rangeAxis = (NumberAxis) plot.getRangeAxis ();
		// The value axis always takes in zero, even when every monthly total is far above it.
		rangeAxis.setAutoRangeIncludesZero (true);
		return chart.createBufferedImage (900, 300);
	}

	public static BufferedImage createPayeesPieChart (List<Check> checks) {
		return createGroupedPieChart (checks, new CodeTypeLedgerGrouper (),
				"Payees");
	}

	public static BufferedImage createAccountsPieChart (List<Check> checks) {
		return createGroupedPieChart (checks, new TenantLedgerGrouper (),
				"Accounts");
	}

	public static BufferedImage createPieChart (List<Check> checks, String
		title) {
		return createGroupedPieChart (checks, new CodeLedgerGrouper (), title);
	}

	/**
	 * Each group's label becomes a slice key, so groups with equal labels collide.
	 * DefaultPieDataset.setValue replaces the value of an existing key, which leaves the last
	 * group iterated as the only slice for that label. Slices follow HashMap key order, which is
	 * not fixed.
	 */
	public static BufferedImage createGroupedPieChart (List<Check> checks,
			LedgerGrouper grouper, String title) {
		final DefaultPieDataset dataset = new DefaultPieDataset ();
		final HashMap<Object, MoneyAmount> codeTotals =
				grouper.groupRows (checks);

		for (final Object code : codeTotals.keySet ()) {
			final MoneyAmount moneyAmount = codeTotals.get (code);
			dataset.setValue (moneyAmount.getLabel (), MoneyUtils.toDollars
					(moneyAmount.getCents ()));
		}
		final JFreeChart chart = createTitledPieChart (title, dataset);
		return chart.createBufferedImage (900, 300);
	}

}
